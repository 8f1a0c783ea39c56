package com.ralralia.www.stocklearning.ui.view.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ralralia.www.stocklearning.R;

/**
 * Control layer of the player in window mode: the class cover (iv_video_pic) until playback
 * starts, the shared bottom bar and a full-screen button.
 */
public class VodControllerSmall extends VodControllerBase {
    private ImageView mIvCover;

    public VodControllerSmall(Context context) {
        this(context, null);
    }

    public VodControllerSmall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControllerSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before the layout is built, because show() and hide() report this mode to the host.
        mPlayMode = SuperPlayerConst.PLAYMODE_WINDOW;
        LayoutInflater.from(context).inflate(R.layout.view_vod_controller_small, this);
        initCommonViews();
        mIvCover = (ImageView) findViewById(R.id.iv_video_pic);
        findViewById(R.id.tv_vod_controller_fullscreen).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The full-screen button only asks the host to switch modes; other clicks go to the base
        // class.
        if (v.getId() == R.id.tv_vod_controller_fullscreen) {
            if (mVodController != null) {
                mVodController.onRequestPlayMode(SuperPlayerConst.PLAYMODE_FULLSCREEN);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Shows (View.VISIBLE) or hides (View.GONE) the cover picture.
     */
    public void changeThumPic(int visibility) {
        mIvCover.setVisibility(visibility);
    }

    /**
     * Stops the pending hide and progress updates when the player is destroyed.
     */
    public void destoryView() {
        // This removes every post on mHandler, including auto-hide and the progress loop.
        // isShowing is left as it is, and a later show() starts both again.
        mHandler.removeCallbacksAndMessages(null);
    }
}
