/*
 * Lists TeachClassBean items through BaseQuickAdapter with a single layout, scaling each inflated
 * row with AutoUtils before it is bound. convert fills the cover, status badge, level, name,
 * teacher and price, plus a line whose content depends on the class status. Tapping anywhere on
 * the row opens the class info screen through DataHelper.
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

public class RecommedClassAdapter extends BaseQuickAdapter<TeachClassBean, BaseViewHolder> {

    public RecommedClassAdapter(List<TeachClassBean> data) {
        super(R.layout.layout_recommed_class_item, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // The row is inflated by the base adapter and then passed through AutoUtils.auto, so its
        // design-unit sizes are scaled to the screen before convert sets any values.
        View view = super.getItemView(layoutResId, parent);
        AutoUtils.auto(view);
        return view;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeachClassBean item) {
        ImageView img = helper.getView(R.id.teach_img);
        GlideProxy.loadUrlWithXlc(img, item.getCover());
        // The status badge takes both its background and its text from the bean, so the two always
        // match.
        helper.setBackgroundRes(R.id.teach_class_img, item.getStatusRes());
        helper.setText(R.id.teach_class_img, item.getStatusStr());
        helper.setText(R.id.teach_class_type, item.getLevelStr());
        helper.setText(R.id.teach_class_name, item.getName());
        helper.setText(R.id.teach_teacher_name, "讲师: " + item.getTeacherName());
        // The symbol is drawn at 20 auto-sized pixels, and the bold style follows the amount's
        // append.
        helper.setText(R.id.teach_money, new SpanUtils().append("¥").setFontSize(DensityUtils.getAutoSizePx(20)).append(item.getoMoney() + "").setBold().create());
        // Status 0 clears the line so a recycled row does not show old text. Status 1 shows the
        // sign-up count with the remaining count in red. Statuses 2 and 3 show the start date and
        // the sign-up count. Any other status leaves the previous item's text in place.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.time_and_nums, "");
                break;
            case 1:
                // The escaped character, with spaces around it, separates the two parts of the
                // line.
                helper.setText(R.id.time_and_nums, new SpanUtils().append("已报名: " + item.getSignCount() + " \u4e28 剩余名额: ").
                        append(item.getRemindCount() + "").setForegroundColor(Helper.getResColor(R.color.red_EB3434)).create());
                break;
            case 2:
                helper.setText(R.id.time_and_nums, "开班时间: " + DataHelper.getClassDateFormat(item.getStime()) + " \u4e28 人数: " + item.getSignCount());
                break;
            case 3:
                helper.setText(R.id.time_and_nums, "开班时间: " + DataHelper.getClassDateFormat(item.getStime()) + " \u4e28 人数: " + item.getSignCount());
                break;
        }
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is looked up from the row view's own context when the tap happens.
                DataHelper.openClassInfoAct(ContextHelper.getRequiredActivity(helper.convertView.getContext()), item);
            }
        });

    }
}
