/*
 * Shows TeachClassBean rows with BaseQuickAdapter in a layout that AutoUtils scales at inflation.
 * Each row gets a rounded placeholder cover, status badge, level, name, teacher, suitability text,
 * price and a status-dependent line. Tapping the inner container opens the class info screen
 * through DataHelper, using the adapter's own context.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.advanced.SpanUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TeachClassAdapter extends BaseQuickAdapter<TeachClassBean, BaseViewHolder> {


    public TeachClassAdapter(List<TeachClassBean> data) {
        super(R.layout.layout_teach_item, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        AutoUtils.auto(view);
        return view;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeachClassBean item) {
        // Only the teach_all_linear container is clickable, and it gets the activity from
        // BaseQuickAdapter's mContext rather than from the view.
        helper.getView(R.id.teach_all_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataHelper.openClassInfoAct(ContextHelper.getRequiredActivity(mContext), item);
            }
        });
        ImageView img = helper.getView(R.id.teach_img);
        // The cover loads with rounded corners, and the gray placeholder shows until the image
        // arrives.
        GlideProxy.loadImgForUrlPlaceHolderConner(img, item.getCover(), R.drawable.background_deep_gray);
        helper.setBackgroundRes(R.id.teach_class_img, item.getStatusRes());
        helper.setText(R.id.teach_class_img, item.getStatusStr());
        helper.setText(R.id.teach_class_type, item.getLevelStr());
        helper.setText(R.id.teach_class_name, item.getName());
        helper.setText(R.id.teach_teacher_name, "讲师: " + item.getTeacherName());
        // The suitability text is set on every bind, so each row shows its own bean's value.
        helper.setText(R.id.teach_adjust_des, item.getSuit());
        helper.setText(R.id.teach_money, new SpanUtils().append("¥").setFontSize(DensityUtils.getAutoSizePx(20)).append(item.getoMoney() + "").setBold().create());
        // Status 0 clears the line, 1 shows the sign-up count and a red remaining count, and 2
        // shows the start date with the sign-up count. Other values leave the earlier text. Here
        // the separator character has no surrounding spaces.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.time_and_nums, "");
                break;
            case 1:
                helper.setText(R.id.time_and_nums, new SpanUtils().append("已报名: " + item.getSignCount() + "\u4e28剩余名额: ").
                        append(item.getRemindCount() + "").setForegroundColor(Helper.getResColor(R.color.red_EB3434)).create());
                break;
            case 2:
                helper.setText(R.id.time_and_nums,
                        "开班时间: " + DataHelper.getClassDateFormat(item.getStime()) + "\u4e28人数: " + item.getSignCount());
                break;
            case 3:
                // Status 3 shows how many times the class has opened and the study count, instead
                // of a start date.
                helper.setText(R.id.time_and_nums,
                        "开课次数: " + item.getOpenCount() + "\u4e28人数: " + item.getStudyCount());
                break;
        }

    }
}
