/*
 * Shows class cards on the home list. Each card has its cover, a status badge, the level in bold
 * followed by the name, the signed-up and remaining counts, the price, the target group, and an
 * apply label. The label's text and colors depend on whether places remain. Tapping a card opens
 * the class info screen with that TeachClassBean.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.advanced.SpanUtils;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

public class HomeHotClassAdapter extends MultiRecycleTypesAdapter<TeachClassBean> {


    @Override
    public int getTypeForPosition(int position) {
        return 0;
    }

    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_class, parent, false), viewType);
    }

    @Override
    protected void fillData(FrameViewHolder holder, int position, TeachClassBean data, int viewType) {
        // The red color is resolved once per bind and reused for both counts in the message line.
        int colorsId = holder.getViewContext().getResources().getColor(R.color.red_EB3434);
        GlideProxy.loadUrlWithXlc(holder.getImageView(R.id.iv_home_class_pic), data.getCover());
        // The badge background comes from getStatusRes, while the badge text is the fixed "预报" for
        // every item.
        holder.setBackgroundRes(R.id.tv_home_class_status, data.getStatusRes());
        holder.setText(R.id.tv_home_class_status, "预报");
        // In the SpanUtils chain each setter styles the part appended just before it, so only the
        // level string is bold. The name follows after two spaces.
        holder.setText(R.id.tv_home_class_title, new SpanUtils().append(data.getLevelStr()).setBold().append("  " + data.getName()).create());
        // Only the two numbers are red. With signCount 12 and remindCount 3 the line reads "已报名:
        // 12 | 剩余名额: 3", with 12 and 3 colored.
        holder.setText(R.id.tv_home_class_msg,
                new SpanUtils().append("已报名: ").append(data.getSignCount() + "").setForegroundColor(colorsId)
                        .append(" | 剩余名额: ").append(data.getRemindCount() + "").setForegroundColor(colorsId)
                        .create());
        // The currency sign is drawn at auto-size 24 and the amount at 36, both bold.
        holder.setText(R.id.tv_home_class_price, new SpanUtils()
                .append("¥").setFontSize(DensityUtils.getAutoSizePx(24)).setBold()
                .append(data.getoMoney() + "").setFontSize(DensityUtils.getAutoSizePx(36)).setBold()
                .create());
        // A remaining count above zero shows "立即报名" with a red outline and red text. Zero or below
        // shows "已满员" in gray, so remindCount 0 marks the class full. Both branches set text,
        // background and color so that recycled rows are fully reset.
        if (data.getRemindCount() > 0) {
            holder.setText(R.id.tv_home_class_apply, "立即报名");
            holder.getView(R.id.tv_home_class_apply).setBackground(SelectorUtil.getShape(
                    Color.TRANSPARENT, DensityUtils.dp2px(4), 1, Helper.getResColor(R.color.red_EB3434)));
            holder.getTextView(R.id.tv_home_class_apply).setTextColor(Helper.getResColor(R.color.red_EB3434));
        } else {
            holder.setText(R.id.tv_home_class_apply, "已满员");
            holder.getView(R.id.tv_home_class_apply).setBackground(SelectorUtil.getShape(
                    Color.TRANSPARENT, DensityUtils.dp2px(4), 1, Helper.getResColor(R.color.gray_divider_line999999)));
            holder.getTextView(R.id.tv_home_class_apply).setTextColor(Helper.getResColor(R.color.gray_divider_line999999));
        }

        holder.setText(R.id.tv_home_class_people, "适用人群: " + data.getSuit());

        // The listener captures this row's bean and resolves the Activity from the clicked view's
        // context.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataHelper.openClassInfoAct(ContextHelper.getRequiredActivity(v.getContext()), data);
            }
        });
    }
}
