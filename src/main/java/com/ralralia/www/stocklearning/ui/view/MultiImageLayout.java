/*
 * Lays out a list of image URLs as a grid of rounded image tiles that share space equally, puts a
 * ConnerHoleView over it, and opens MultiViewActivity at the tapped tile. loadMultiPics drives
 * everything: it rebuilds the shared layout params and the view tree, stores the list, then picks
 * a one-, two- or three-row builder by list size. Each builder adds horizontal rows inside
 * mRootView, tags every tile with its list index and loads its URL through GlideProxy. onClick
 * later reads that index tag together with the stored list, so both must stay in step with the
 * tiles on screen.
 */
package com.ralralia.www.stocklearning.ui.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.act.MultiViewActivity;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.view.roundedview.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiImageLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * After loadMultiPics this holds the caller's list reference, not a copy. onClick casts it to
     * ArrayList, so callers pass an ArrayList.
     */
    private List<String> mPicUrls = new ArrayList<>();
    /**
     * Created in the field initializer, which runs after the super constructor, so getContext() is
     * already set. The same instance is reused and emptied on every load.
     */
    private LinearLayout mRootView = new LinearLayout(getContext());
    /**
     * Spacing is computed once by AutoUtils from 4. It is used as every tile margin and as the
     * hole view's inset, so the two line up.
     */
    private int spaceWH = AutoUtils.getPercentWidthSize(4);
    /**
     * Shared by every row: the width fills the root and the height is 0 with weight 1, so rows
     * split mRootView's height evenly. For example, three rows each get a third.
     */
    LinearLayout.LayoutParams llLp;
    /**
     * Shared by every tile: the width is 0 with weight 1, so tiles split a row evenly. One tile
     * fills its row and three tiles get a third each, less spaceWH margins on all four sides.
     */
    LinearLayout.LayoutParams imgLp;

    public MultiImageLayout(Context context) {
        this(context, null);
    }

    public MultiImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MultiImageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * urls must be non-null, since createMulti calls size() on it. initMulti must run first
     * because it clears the previous tiles and creates the params the builders apply, so a repeat
     * call rebuilds the grid for the new list.
     */
    public void loadMultiPics(List<String> urls) {
        initMulti();
        this.mPicUrls = urls;
        createMulti();
    }

    // up to 2 pictures in one row, up to 6 in two rows, otherwise three rows
    private void createMulti() {
        // An empty list takes this branch and yields one empty row.
        if (mPicUrls.size() < 3) {
            create1line();
        } else if (mPicUrls.size() < 7) {
            create2line();
        } else {
            create3line();
        }
    }

    /**
     * Params are built before any view. The root is added before the hole view, so the hole view
     * is the later child of this RelativeLayout and draws on top of the tiles.
     */
    private void initMulti() {
        initImageLayoutParam();
        initLinerLayoutParam();
        initRootView();
        initConnerView();
    }

    private void initRootView() {
        // mRootView and the hole view of an earlier load are taken off first, so a repeat call
        // does not add mRootView to this layout a second time.
        removeAllViews();
        mRootView.removeAllViews();
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRootView.setLayoutParams(rlp);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        addView(mRootView);
    }

    /**
     * The hole view matches the parent but is inset by spaceWH on each side, the same as a tile's
     * margin, and is given a round radius of 4.
     */
    private void initConnerView() {
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ConnerHoleView holeView = new ConnerHoleView(getContext());
        holeView.setRoundRadius(4);
        rlp2.setMargins(spaceWH, spaceWH, spaceWH, spaceWH);
        holeView.setLayoutParams(rlp2);
        addView(holeView);
    }

    private void create1line() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(llLp);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mPicUrls.size(); i++) {
            RoundedImageView img = new RoundedImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setOnClickListener(this);
            // The tag is the tile's index in mPicUrls, which onClick sends as the start position.
            img.setTag(i);
            img.setLayoutParams(imgLp);
            linearLayout.addView(img);
            GlideProxy.loadImgForUrlNormal(img, mPicUrls.get(i), R.drawable.icon_loading_video, 0);
        }
        mRootView.addView(linearLayout);
    }

    private void create2line() {
        LinearLayout L1 = new LinearLayout(getContext());
        LinearLayout L2 = new LinearLayout(getContext());
        L1.setOrientation(LinearLayout.HORIZONTAL);
        L2.setOrientation(LinearLayout.HORIZONTAL);
        L1.setLayoutParams(llLp);
        L2.setLayoutParams(llLp);
        mRootView.addView(L1);
        mRootView.addView(L2);
        // Only sizes 3 to 6 reach here. 3 or 4 images put 2 on the first row and 5 or 6 put 3, so
        // 3 is 2+1, 4 is 2+2, 5 is 3+2 and 6 is 3+3.
        int maxHor;
        if (mPicUrls.size() > 4) {
            maxHor = 3;
        } else {
            maxHor = 2;
        }
        for (int i = 0; i < mPicUrls.size(); i++) {
            RoundedImageView img = new RoundedImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setTag(i);
            img.setOnClickListener(this);
            img.setLayoutParams(imgLp);
            // Indices below maxHor go to the top row and all others to the second.
            if (i < maxHor) {
                L1.addView(img);
            } else {
                L2.addView(img);
            }
            GlideProxy.loadImgForUrlNormal(img, mPicUrls.get(i), R.drawable.icon_loading_video, 0);
        }
    }

    private void create3line() {
        LinearLayout L1 = new LinearLayout(getContext());
        LinearLayout L2 = new LinearLayout(getContext());
        LinearLayout L3 = new LinearLayout(getContext());
        L1.setOrientation(LinearLayout.HORIZONTAL);
        L2.setOrientation(LinearLayout.HORIZONTAL);
        L3.setOrientation(LinearLayout.HORIZONTAL);
        L1.setLayoutParams(llLp);
        L2.setLayoutParams(llLp);
        L3.setLayoutParams(llLp);
        mRootView.addView(L1);
        mRootView.addView(L2);
        mRootView.addView(L3);
        for (int i = 0; i < mPicUrls.size(); i++) {
            RoundedImageView img = new RoundedImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setTag(i);
            img.setOnClickListener(this);
            img.setLayoutParams(imgLp);
            // The first two rows take indices 0-2 and 3-5, and every index from 6 on goes to the
            // third row. So 7 images are laid out 3+3+1 and 10 would be 3+3+4.
            if (i < 3) {
                L1.addView(img);
            } else if (i < 6) {
                L2.addView(img);
            } else {
                L3.addView(img);
            }
            GlideProxy.loadImgForUrlNormal(img, mPicUrls.get(i), R.drawable.icon_loading_video, 0);
        }
    }

    private void initImageLayoutParam() {
        imgLp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        imgLp.weight = 1;
        imgLp.setMargins(spaceWH, spaceWH, spaceWH, spaceWH);
    }

    private void initLinerLayoutParam() {
        llLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        llLp.weight = 1;
    }

    @Override
    public void onClick(View v) {
        // Passes the full URL list and the tapped index to MultiViewActivity under the keys
        // multi_view_flag and pos_flag. The (int) cast relies on the builders having set every
        // tile tag to an Integer.
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList("multi_view_flag", (ArrayList<String>) mPicUrls);
        mBundle.putInt("pos_flag", (int) v.getTag());
        // Starts MultiViewActivity through the host activity that ContextHelper resolves from this
        // view's context.
        ContextHelper.getRequiredActivity(getContext()).startAct(MultiViewActivity.class, mBundle);
    }
}
