/*
 * Shows package cards. Each card has its cover, its name, the current price in large bold type,
 * the original price struck through, and a label that reads full or apply depending on isfull.
 * Tapping a card starts PackageDetailActivity with the whole PackageDetailBean passed as the
 * Parcelable extra "package_detail".
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.graphics.Color;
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

public class HomePackageAdapter extends MultiRecycleTypesAdapter<PackageDetailBean> {
    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_package, parent, false), viewType);
    }

    @Override
    protected void fillData(FrameViewHolder holder, int position, PackageDetailBean data, int viewType) {
        GlideProxy.loadUrlWithXlc(holder.getImageView(R.id.iv_pic_home_package), data.getCover());
        // The current price is built as a spanned string: the currency sign at auto-size 20 and
        // the amount from getoMoney at 36, both bold.
        holder.setText(R.id.tv_name_home_package, data.getName())
                .setText(R.id.tv_new_price_home_package, new SpanUtils()
                        .append("¥").setFontSize(DensityUtils.getAutoSizePx(20)).setBold()
                        .append(data.getoMoney() + "").setFontSize(DensityUtils.getAutoSizePx(36)).setBold()
                        .create());

        // setFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing. The next line turns anti-aliasing back on, so it must come after this
        // one.
        holder.getTextView(R.id.tv_old_price_home_package).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.getTextView(R.id.tv_old_price_home_package).getPaint().setAntiAlias(true);
        // The struck-through text is the label "原价: " followed by getaMoney.
        holder.setText(R.id.tv_old_price_home_package, "原价: " + data.getaMoney());

        // A full package gets a transparent shape with a gray outline and gray text. Otherwise the
        // label is white with an outline and text in Helper.getSelectedColor. Both branches set
        // background, text and color.
        if (data.isfull()) {
            holder.getView(R.id.tv_buy_home_package).setBackground(SelectorUtil.getShape(Color.TRANSPARENT,
                    DensityUtils.dp2px(3), 1, Helper.getResColor(R.color.gray_divider_line999999)));
            holder.setText(R.id.tv_buy_home_package, "已满员");
            holder.getTextView(R.id.tv_buy_home_package).setTextColor(Helper.getResColor(R.color.gray_divider_line999999));
        } else {
            holder.getView(R.id.tv_buy_home_package).setBackground(SelectorUtil.getShape(Color.WHITE,
                    DensityUtils.dp2px(3), 1, Helper.getSelectedColor()));
            holder.setText(R.id.tv_buy_home_package, "立即报名");
            holder.getTextView(R.id.tv_buy_home_package).setTextColor(Helper.getSelectedColor());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key "package_detail" must match the key under which PackageDetailActivity
                // reads the bean.
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("package_detail", data);
                ContextHelper.getRequiredActivity(holder.getViewContext()).startAct(PackageDetailActivity.class, mBundle);
            }
        });
    }

    @Override
    public int getTypeForPosition(int position) {
        // One view type for all rows.
        return 0;
    }
}
