/*
 * Binds InformationBean items to one article-row layout for a RecyclerView and opens the article
 * detail screen when a row is tapped. Every position reports view type 0, so
 * createCustomViewHolder always inflates the same layout, and fillData fills it from the bean. The
 * click handler sends the adapter's whole data list together with the tapped position, so the
 * detail screen gets the full list and a starting index.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.ui.act.ArticleDetailActivity;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

import java.util.ArrayList;

public class InformationDepthAdapter extends MultiRecycleTypesAdapter<InformationBean> {
    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_depth_item, parent, false), viewType);
    }

    @Override
    protected void fillData(FrameViewHolder holder, final int position, InformationBean bean, int viewType) {
        // The top line shows only for the row at layout position 0. Because visibility is set on
        // every bind, a recycled holder that moves further down hides the line again.
        holder.setVisible(R.id.first_line, holder.getLayoutPosition() == 0);
        // The pin marker shows only when sort is above zero; a sort of 0 or below hides it.
        holder.setVisible(R.id.zhiding, bean.getSort() > 0);
        holder.setVisible(R.id.depth_source, !TextUtils.isEmpty(bean.getSource()));
        holder.setText(R.id.depth_content, bean.getTitle());
        holder.setText(R.id.depth_source, bean.getSource());
        holder.setText(R.id.depth_time, DateUtils.getDephTime(bean.getNtime()));
        holder.setText(R.id.depth_focus, bean.getHot());
        ImageView img = holder.getView(R.id.depth_img);
        GlideProxy.loadImgForUrlPlaceHolder(img, bean.getCover(), R.drawable.background_deep_gray);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle sendBundle = new Bundle();
                // The cast needs getDatas to return an ArrayList of Parcelable items. The key must
                // match the one ArticleDetailActivity reads.
                sendBundle.putParcelableArrayList("artical_dats", (ArrayList<? extends Parcelable>) getDatas());
                // The position was captured when the row was bound, and the detail screen uses it
                // as an index into the list sent above.
                sendBundle.putInt("index", position);
                getRequiredActivity(v).startAct(ArticleDetailActivity.class, sendBundle);
            }
        });

    }

    @Override
    public int getTypeForPosition(int position) {
        return 0;
    }
}
