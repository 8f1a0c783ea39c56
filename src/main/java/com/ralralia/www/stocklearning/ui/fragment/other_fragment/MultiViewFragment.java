/*
 * Shows one image loaded from a URL given at creation, and closes the hosting activity when the
 * background is tapped. newInstance stores the URL in the arguments bundle. initViews reads it
 * back and hands it to GlideProxy, which shows a dark gray placeholder in its place.
 */
package com.ralralia.www.stocklearning.ui.fragment.other_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.util.GlideProxy;

public class MultiViewFragment extends FrameFragment {

    public static final String MULTI_VIEW_URL = "multi_view_url";
    private String mUrl;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.r_bg)
    RelativeLayout r_bg;

    public static MultiViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(MULTI_VIEW_URL, url);
        MultiViewFragment fragment = new MultiViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.r_bg)
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.r_bg:
                // The whole activity is finished, not just this fragment removed, so a tap
                // anywhere on the background leaves the screen.
                getActivity().finish();
                break;
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {
        return inflater.inflate(R.layout.fragment_multiview_layout,container,false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This relies on the arguments set by newInstance. If the key is absent, getString yields
        // null.
        mUrl = getArguments().getString(MULTI_VIEW_URL);
        GlideProxy.loadImgForUrlPlaceHolder(img,mUrl,R.drawable.background_deep_gray);
    }

}
