/*
 * Binds PackageDetailBean items into one store-card layout showing cover, name, sign-up counts,
 * current and struck-through old price, and a button whose text and colors depend on how many
 * places remain. Every position reports view type 0. Tapping a card passes the bean to
 * PackageDetailActivity.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.PackageDetailBean;
import com.ralralia.www.stocklearning.ui.act.PackageDetailActivity;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.advanced.SpanUtils;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

public class PackageStorePageAdapter extends MultiRecycleTypesAdapter<PackageDetailBean> {
    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_store, parent, false), viewType);
    }

    @Override
    protected void fillData(final FrameViewHolder holder, int position, final PackageDetailBean data, int viewType) {
        // This red is used for the highlighted counts and for the open-state button.
        int colorsId = Helper.getResColor(R.color.red_EB3434);
        GlideProxy.loadUrlWithXlc(holder.getImageView(R.id.iv_pic_item_package_store), data.getCover());
        holder.setText(R.id.tv_name_item_package_store, data.getName());
        // Each setForegroundColor call follows a number's append, so the color is aimed at the two
        // counts rather than their labels.
        holder.setText(R.id.tv_count_item_package_store,
                new SpanUtils().append("已报名: ").append("" + data.getAllSignCount()).setForegroundColor(colorsId)
                        .append(" | 剩余名额: ").append("" + data.getRemindCount()).setForegroundColor(colorsId).create());
        // The currency symbol is drawn at 24 auto-sized pixels and the amount at 36, both in bold.
        holder.setText(R.id.tv_price_item_package_store,
                new SpanUtils().append("¥").setFontSize(DensityUtils.getAutoSizePx(24)).setBold().
                        append("" + data.getoMoney()).setFontSize(DensityUtils.getAutoSizePx(36)).setBold().create());
        // Paint.setFlags replaces every flag on the paint, so anti-aliasing has to be turned back
        // on in the next line after the strike-through is set.
        holder.getTextView(R.id.tv_old_price_item_package_store).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.getTextView(R.id.tv_old_price_item_package_store).getPaint().setAntiAlias(true);
        holder.setText(R.id.tv_old_price_item_package_store, "原价: ¥" + data.getaMoney());
        // Any remaining count above zero shows the open label with a red outline and red text. A
        // count of 0 or below switches to the full label in gray; for example, 3 gives red and 0
        // gives gray.
        if (data.getRemindCount() > 0) {
            holder.setText(R.id.tv_btn_package_store, "立即报名");
            // Both the background and the text color are set in each branch, so a recycled card
            // never keeps the other state's style.
            holder.getView(R.id.tv_btn_package_store).setBackground(SelectorUtil.getShape(0,
                    DensityUtils.dp2px(4), 1, Helper.getResColor(R.color.red_EB3434)));
            holder.getTextView(R.id.tv_btn_package_store).setTextColor(Helper.getResColor(R.color.red_EB3434));
        } else {
            holder.setText(R.id.tv_btn_package_store, "已满员");
            holder.getView(R.id.tv_btn_package_store).setBackground(SelectorUtil.getShape(0,
                    DensityUtils.dp2px(4), 1, Helper.getResColor(R.color.gray_divider_line999999)));
            holder.getTextView(R.id.tv_btn_package_store).setTextColor(Helper.getResColor(R.color.gray_divider_line999999));
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // The whole bean goes into the bundle as a Parcelable under "package_detail",
                // which is the key the receiving screen must read.
                mBundle.putParcelable("package_detail", data);
                ContextHelper.getRequiredActivity(holder.getViewContext()).startAct(PackageDetailActivity.class, mBundle);
            }
        });

    }

    @Override
    public int getTypeForPosition(int position) {
        return 0;
    }
}
