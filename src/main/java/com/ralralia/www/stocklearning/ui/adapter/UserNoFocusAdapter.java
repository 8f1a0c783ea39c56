/*
 * Binds each TeacherBean to one row of layout_hint_focus_item: a rounded background, a follow
 * button set up by UserFollowHelper with the teacher's id, the avatar loaded through GlideProxy,
 * and the name and title texts. Avatar taps go to the adapter's child-click listener rather than
 * being handled here.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeacherBean;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.view.roundedview.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class UserNoFocusAdapter extends AutoBaseQuickAdapter<TeacherBean, BaseViewHolder> {
    public UserNoFocusAdapter(List<TeacherBean> data) {
        super(R.layout.layout_hint_focus_item, data);
    }

    @Override
    protected void convertHelper(BaseViewHolder helper, TeacherBean item) {
        // The background is built from the white colour resource, a translucent grey, 1, and 4
        // design pixels scaled to the screen width by AutoUtils.
        helper.getView(R.id.no_focus_bg).setBackground(SelectorUtil.getDrawable(mContext.getResources().getColor(R.color.real_white),
                Color.parseColor("#73C1C1C1"),
                1,
                AutoUtils.getPercentWidthSize(4)));

        // The name is put on the button's tag before UserFollowHelper sets the button up.
        helper.getView(R.id.hint_focus_btn).setTag(item.getName());
        UserFollowHelper.initFocusBtnPub(helper.getView(R.id.hint_focus_btn), item.getId());

        RoundedImageView img = helper.getView(R.id.avatar);
        GlideProxy.loadUrlWithXlc(img, item.getAvatarPath());
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.zhicheng, item.getTitle());

        helper.addOnClickListener(R.id.avatar);
    }
}
