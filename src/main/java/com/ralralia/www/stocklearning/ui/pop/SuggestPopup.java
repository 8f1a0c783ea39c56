/*
 * Feedback popup with two star ratings, free text and a phone field, posted together with the
 * current class and video to the add_user_value endpoint. The caller must pass the class and video
 * through setClassDetail and setVideoDetail before confirm is tapped, because the request reads
 * videoData.getId(). Confirm only sends once both ratings are at least 1.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.view.ratingbar.ScaleRatingBar;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.ToastUtil;

import io.reactivex.Observable;

public class SuggestPopup extends BasePopu {


    private ScaleRatingBar contentRatingBar;
    private ScaleRatingBar teacherRatingBar;
    private EditText edContent;
    private EditText edPhone;
    private TeachClassBean classData;
    private VideoBean videoData;

    public SuggestPopup(FrameActivity act) {
        super(act, R.layout.layout_pop_ask_suggest, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void init() {
        findViewsId(R.id.tv_pop_common_cancel, true);
        findViewsId(R.id.tv_pop_common_sure, true);
        // Shares the common cancel/confirm bar layout and relabels its confirm button.
        setText(R.id.tv_pop_common_sure, "确认");
        edContent = ViewBindHelper.findViews(getContentView(), R.id.ed_suggest_pop_content);
        edPhone = ViewBindHelper.findViews(getContentView(), R.id.ed_suggest_pop_phone);
        contentRatingBar = ViewBindHelper.findViews(getContentView(), R.id.rating_bar_pop_content);
        teacherRatingBar = ViewBindHelper.findViews(getContentView(), R.id.rating_bar_pop_evaluate);
        // Both inputs get the same light gray background with 4 dp rounded corners.
        edContent.setBackground(SelectorUtil.getShape(Color.parseColor("#FFF5F5F5"), DensityUtils.dp2px(4), 0, 0));
        edPhone.setBackground(SelectorUtil.getShape(Color.parseColor("#FFF5F5F5"), DensityUtils.dp2px(4), 0, 0));
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns when the text passes 250 characters. The text is neither cut nor
                // blocked, so longer input is still submitted.
                if (s.length() > 250) {
                    ToastUtil.showToast("输入内容超出限制！");
                }
            }
        });
    }


    /**
     * Stored as given and passed to the parameter map when the feedback is sent.
     */
    public void setClassDetail(TeachClassBean cls) {
        classData = cls;
    }

    public void setVideoDetail(VideoBean video) {
        videoData = video;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_common_cancel:
                dismiss();
                break;
            case R.id.tv_pop_common_sure:
                getAddSuggest();
                break;
            default:
                break;

        }
    }

    /**
     * Validates the content rating first and then the teacher rating, each needing at least 1
     * star. The first failing check shows its toast and nothing is sent.
     */
    public void getAddSuggest() {
        if (contentRatingBar.getRating() < 1) {
            ToastUtil.showToast("请先对内容进行评价!");
        } else if (teacherRatingBar.getRating() < 1) {
            ToastUtil.showToast("请先对导师进行评价!");
        } else {
            final String actions = "/sd/add_user_value.sduds";
            // Ratings are cast to int, which drops any fraction, so 3.5 stars is sent as 3. A null
            // videoData throws here.
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions,
                    MapParamsHelper.getAddSuggestMap(actions, classData, videoData.getId(), edContent.getText().toString(),
                            (int) contentRatingBar.getRating(), (int) teacherRatingBar.getRating(), edPhone.getText().toString()));
            // The success toast appears whenever the response arrives. Failures go to the
            // JsonCallBack default handling.
            NetHelper.doObservable(obs, new JsonCallBack<String>() {
                @Override
                public void onSuccessData(String data) {
                    ToastUtil.showToast("感谢您的宝贵评价");
                }

                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                }
            });
            // Dismisses right after starting the request rather than waiting for the response.
            dismiss();
        }
    }


}
