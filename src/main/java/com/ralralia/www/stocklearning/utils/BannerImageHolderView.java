/*
 * Binds one BannerBean to one banner page for the carousel: createView makes the page's ImageView
 * and UpdateUI loads the ad's picture into it. UpdateUI also sets a tap handler that starts
 * BannerWebActivity with the url and title under the extras "Base_url" and "titleView".
 */
package com.ralralia.www.stocklearning.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ralralia.www.stocklearning.ui.act.BannerWebActivity;
import com.welvidor.framework.bean.BannerBean;
import com.welvidor.framework.utils.util.GlideProxy;

/**
 * One banner page: the ad's picture; a tap opens the ad's url, if it has one, in BannerWebActivity.
 */
public class BannerImageHolderView implements Holder<BannerBean> {

    /**
     * Set by createView, so UpdateUI must only run after it on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final BannerBean data) {
        GlideProxy.loadUrlWithXlc(imageView, data.getPic_path());
        // The listener is replaced on every bind, so a reused page opens the ad it now shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ad with no url ignores taps.
                if (TextUtils.isEmpty(data.getUrl())) {
                    return;
                }
                Intent intent = new Intent(context, BannerWebActivity.class);
                intent.putExtra("Base_url", data.getUrl());
                intent.putExtra("titleView", data.getTitle());
                context.startActivity(intent);
            }
        });
    }
}
