/*
 * Shows an image loaded from the ER_WEI_MA url extra, plus one of two title and instruction text
 * sets chosen by the Friend_Type extra, each with a matching local title icon. initViews loads the
 * url image over a gray placeholder; initData picks the texts and records a statistics event.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.GlideProxy;

public class AddFriendActivity extends FrameActivity {
    @Bind(R.id.title_Iv)
    ImageView titleIv;
    @Bind(R.id.title_Tv)
    TextView titleTv;
    @Bind(R.id.erweima)
    ImageView erweima;
    @Bind(R.id.bottom_Tv)
    TextView bottomTv;
    public static final String ER_WEI_MA = "ERWEIMA";
    public static final String Friend_Type = "f_Type";
    /**
     * 0 selects the first text set and any other value selects the second. getInt returns 0 for an
     * absent key, so a missing type gives the first set.
     */
    private int friendType = 0;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_add_friend_new_layout);
    }

    @Override
    public void initViews() {
        String url = getIntent().getStringExtra(ER_WEI_MA);
        GlideProxy.loadImgForUrlPlaceHolder(erweima, url, R.drawable.background_deep_gray);
    }

    @Override
    public void initData() {
        friendType = getIntent().getExtras().getInt(Friend_Type);
        if (friendType == 0) {
            titleTv.setText("学习、分享、讨论、成大牛");
            bottomTv.setText("打开微信，扫码添加学委");
            // An empty url is passed, so the given drawable is what ends up in titleIv.
            GlideProxy.loadImgForUrlPlaceHolder(titleIv, "", R.drawable.icon_xuewei_im);
        } else {
            titleTv.setText("价值信息，课后辅导，测试辅助，贴心陪读");
            bottomTv.setText("打开微信，扫码添加班主任");
            GlideProxy.loadImgForUrlPlaceHolder(titleIv, "", R.drawable.title);
        }
        DataHelper.doStatisticsActivityEvent(EnumHelper.getActEvent(EnumHelper.AddFriend));
    }
}
