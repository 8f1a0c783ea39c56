/*
 * Adds full-screen extras to the shared control layer: the top bar shows and hides with the bottom
 * bar, and back is reported to the host. The definition button cycles through the keys of the URL
 * map given to setQualityMaps. Each tap picks the next definition in ascending order, wrapping to
 * the first, hands the host a TCVideoQulity with that URL and relabels the button.
 */
package com.ralralia.www.stocklearning.ui.view.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.view.video.TCVideoQulity;
import com.welvidor.framework.db.entity.VideoUrlBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Control layer of the player in full screen: a top bar with back and the lesson title, the shared
 * bottom bar, and a definition button that steps through the definitions the video offers.
 */
public class VodControllerLarge extends VodControllerBase {
    private View mTopBar;
    private TextView mTvTitle;
    private TextView mTvQuality;
    /**
     * Definition keys (0 original, 10 smooth, 20 SD, 30 HD, 40 full HD), ascending.
     */
    private List<Integer> mDefinitions = new ArrayList<>();
    private Map<Integer, VideoUrlBean> mQualityMaps;
    private int mCurrentDefinition;

    public VodControllerLarge(Context context) {
        this(context, null);
    }

    public VodControllerLarge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControllerLarge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The play mode is set before the shared setup, so show and hide report the full-screen
        // mode to the host.
        mPlayMode = SuperPlayerConst.PLAYMODE_FULLSCREEN;
        LayoutInflater.from(context).inflate(R.layout.view_vod_controller_large, this);
        initCommonViews();
        mTopBar = findViewById(R.id.ll_vod_controller_top);
        mTvTitle = (TextView) findViewById(R.id.tv_vod_controller_title);
        mTvQuality = (TextView) findViewById(R.id.tv_vod_controller_quality);
        findViewById(R.id.tv_vod_controller_back).setOnClickListener(this);
        mTvQuality.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back and definition taps are handled here; play, replay and layer taps fall through
        // to the base class.
        if (v.getId() == R.id.tv_vod_controller_back) {
            if (mVodController != null) {
                mVodController.onBackPress(SuperPlayerConst.PLAYMODE_FULLSCREEN);
            }
        } else if (v == mTvQuality) {
            selectNextQuality();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void setBarsVisibility(int visibility) {
        super.setBarsVisibility(visibility);
        mTopBar.setVisibility(visibility);
    }

    public void updateTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * @param qualityMaps the video's URLs by definition; null means none
     */
    public void setQualityMaps(Map<Integer, VideoUrlBean> qualityMaps) {
        mQualityMaps = qualityMaps;
        mDefinitions.clear();
        if (qualityMaps != null) {
            mDefinitions.addAll(qualityMaps.keySet());
            Collections.sort(mDefinitions);
        }
        // The button is shown only when there is more than one definition to switch between.
        mTvQuality.setVisibility(mDefinitions.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Records and labels the current definition only; it does not switch the stream itself.
     */
    public void setCurrentQualtiy(int definition) {
        mCurrentDefinition = definition;
        mTvQuality.setText(getQualityName(definition));
    }

    private void selectNextQuality() {
        if (mDefinitions.isEmpty() || mVodController == null) {
            return;
        }
        // Picks the next definition with wrap-around; e.g. keys [10, 20, 30] with current 30 give
        // index 0 and key 10. A current key that is not in the list gives indexOf -1, so index 0.
        int index = (mDefinitions.indexOf(mCurrentDefinition) + 1) % mDefinitions.size();
        TCVideoQulity quality = new TCVideoQulity();
        quality.index = index;
        quality.definition = mDefinitions.get(index);
        quality.name = getQualityName(quality.definition);
        quality.title = quality.name;
        // The key comes from the map's own key set, so the lookup finds an entry as long as the
        // map has not changed since setQualityMaps.
        quality.url = mQualityMaps.get(quality.definition).getUrl();
        mVodController.onQualitySelect(quality);
        setCurrentQualtiy(quality.definition);
    }

    private static String getQualityName(int definition) {
        switch (definition) {
            case 0:
                return "原画";
            case 10:
                return "流畅";
            case 20:
                return "标清";
            case 30:
                return "高清";
            case 40:
                return "超清";
            default:
                // Keys outside the five known definitions get a generic label.
                return "清晰度";
        }
    }
}
