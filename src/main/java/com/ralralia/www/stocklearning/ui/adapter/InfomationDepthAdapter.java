/*
 * Renders InformationBean items in a depth news list through the quick adapter with one layout.
 * Each row shows the title, an optional source, a formatted time, the hot value and a cover with a
 * gray placeholder. Items of any other type leave the row's views untouched. As in
 * AutoBaseQuickAdapter, each new item view is passed through AutoUtils.auto at creation.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InfomationDepthAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    public InfomationDepthAdapter(List<T> data) {
        super(R.layout.layout_depth_item, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        AutoUtils.auto(view);
        return view;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item instanceof InformationBean) {
            InformationBean bean = (InformationBean) item;
            // The first_line view shows only for the row at layout position 0.
            helper.setVisible(R.id.first_line, helper.getLayoutPosition() == 0);
            // zhiding shows only when sort is above zero; a sort of 0 or less hides it.
            helper.setVisible(R.id.zhiding, bean.getSort()>0);
            // TextUtils.isEmpty treats null and "" alike, so the source view is hidden for both.
            helper.setVisible(R.id.depth_source, !TextUtils.isEmpty(bean.getSource()));
            helper.setText(R.id.depth_content, bean.getTitle());
            helper.setText(R.id.depth_source, bean.getSource());
            // The news time ntime is formatted by DateUtils.getDephTime.
            helper.setText(R.id.depth_time, DateUtils.getDephTime(bean.getNtime()));
            helper.setText(R.id.depth_focus, bean.getHot());

            final ImageView img = helper.getView(R.id.depth_img);
            // The gray placeholder drawable fills the image while the cover URL loads.
            GlideProxy.loadImgForUrlPlaceHolder(img, bean.getCover(), R.drawable.background_deep_gray);
        }
    }
}
