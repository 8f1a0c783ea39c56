/*
 * Sets up a ConvenientBanner carousel of BannerBean pages, loads its data from the network and
 * pauses or resumes auto-turning. getBannerData installs an empty adapter if there is none,
 * requests the ad action, and rebuilds the pages through initBanner when data arrives.
 * controlBannerScroll toggles turning only for banners with more than one page, matching what
 * initBanner started. turnTime is the shared interval.
 */
package com.ralralia.www.stocklearning.utils.helper;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.utils.BannerImageHolderView;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.bean.BannerBean;
import com.welvidor.framework.utils.helper.ContextHelper;

import java.util.ArrayList;
import java.util.List;

public class BannerComHelper {

    /**
     * Interval in milliseconds passed to startTurning: 6000 means one page every six seconds.
     */
    private static final int turnTime = 6000;

    public static void initBanner(ConvenientBanner bannerPoster, List<BannerBean> bannerList) {
        // A null list becomes an empty list, so setPages always receives a non-null page source.
        bannerPoster.setPages(new CBViewHolderCreator<BannerImageHolderView>() {
            @Override
            public BannerImageHolderView createHolder() {
                return new BannerImageHolderView();
            }
        }, bannerList == null ? new ArrayList<BannerBean>() : bannerList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // With zero or one page there is no indicator, no auto-turning and swiping is off. With
        // two or more, the indicator drawables are set, turning starts and swiping is enabled.
        if (bannerList == null || bannerList.size() <= 1) {
            bannerPoster.setManualPageable(false);
        } else {
            bannerPoster.setPageIndicator(new int[]{R.drawable.icon_page_indicator_normal1, R.drawable.icon_page_indicator_press1});
            bannerPoster.startTurning(turnTime);
            bannerPoster.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            bannerPoster.setManualPageable(true);
        }
    }

    public static void getBannerData(final ConvenientBanner bannerView,String type) {
        // Gives the banner an adapter before the asynchronous request returns. controlBannerScroll
        // then sees a count of 0 and does nothing in the meantime.
        if (bannerView.getViewPager().getAdapter() == null)
            initBanner(bannerView, new ArrayList<BannerBean>());
        String actions = "/sd/get_ad.sdlvd";
        NetHelper.getJsonDataWithParams(actions, MapParamsHelper.getBannerParams(actions, type), new JsonCallBack<BannerBean>() {
            @Override
            public void onSuccessList(List<BannerBean> data) {
                if (bannerView.getViewPager().getAdapter() != null) {
                    bannerView.getViewPager().removeAllViews();
                }
                initBanner(bannerView, data);
            }

            // A failed request is ignored, so the banner keeps its current pages (empty on a first
            // load).
            @Override
            public void onFailure(String error) {

            }
        }, ContextHelper.getRequiredActivity(bannerView.getContext()));
    }

    public static void controlBannerScroll(boolean visible, ConvenientBanner bannerView) {
        // A null view or a missing adapter is skipped. The count above one mirrors initBanner,
        // since single-page banners never started turning.
        if (bannerView != null && bannerView.getViewPager().getAdapter() != null && bannerView.getViewPager().getAdapter().getCount() > 1)
            if (visible)
                bannerView.startTurning(turnTime);
            else
                bannerView.stopTurning();
    }
}
