/*
 * Builds a full-screen pager over the album list, one ImageView per page created on demand and
 * removed when the pager drops it. showPage keeps the counter and the tick button in line with the
 * shared selection set whenever the page or the selection changes. toggleSelect writes straight
 * into that shared set, and selectionChanged records whether finish() reports a result.
 */
package com.welvidor.framework.photoview;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.framework.R;
import com.welvidor.framework.albums.AlbumActivity;
import com.welvidor.framework.albums.AlbumDataHelper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.photoview.transformer.ImageBean;
import com.welvidor.framework.utils.util.GlideProxy;

import java.util.List;

/**
 * Pages through the album's pictures (AlbumDataHelper.browserImgs), starting at the extra
 * "photos_browser_index", and ticks or unticks the shown one in AlbumDataHelper.mSelectedImage
 * (at most AlbumActivity.maxSelectNum). Finishes with result AlbumDataHelper.Browser_Call_Code
 * when the selection changed.
 */
public class AlbumBrowserActivity extends FrameActivity {

    private List<ImageBean> images;
    private ViewPager vpBrowser;
    private TextView tvIndex;
    private TextView tvSelect;
    /**
     * Set by any successful tick or untick, even if a later toggle undoes it; an add refused at
     * the limit leaves it unchanged.
     */
    private boolean selectionChanged;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_framework_album_browser);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Read before the adapter is set; getCount uses its size, so the list must not change
        // while the pager shows it.
        images = AlbumDataHelper.getImageBeanList();
        vpBrowser = (ViewPager) findViewById(R.id.vp_framework_album_browser);
        tvIndex = (TextView) findViewById(R.id.tv_framework_album_browser_index);
        tvSelect = (TextView) findViewById(R.id.tv_framework_album_browser_select);
        findViewById(R.id.tv_framework_album_browser_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelect(vpBrowser.getCurrentItem());
            }
        });

        vpBrowser.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the ImageViews themselves, so the object returned by instantiateItem
                // is compared directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Added here because PagerAdapter expects instantiateItem to attach the page to
                // the container itself.
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                GlideProxy.loadImgForUrlPlaceHolder(page, images.get(position).getPath(),
                        R.drawable.framework_album_placeholder);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpBrowser.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // With no images, showPage's images.get would fail, so the screen closes at once.
        if (images.isEmpty()) {
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        int index = extras != null ? extras.getInt("photos_browser_index", 0) : 0;
        // Clamps the extra into range: with 5 images, 9 becomes 4 and -2 becomes 0.
        index = Math.max(0, Math.min(index, images.size() - 1));
        vpBrowser.setCurrentItem(index, false);
        // onPageSelected does not fire when the item is already current, e.g. index 0 at start, so
        // the first page is shown here directly.
        showPage(index);
    }

    private void showPage(int position) {
        // 1-based for display: position 0 of 5 images shows 1/5.
        tvIndex.setText((position + 1) + "/" + images.size());
        boolean selected = AlbumDataHelper.mSelectedImage.contains(images.get(position).getPath());
        tvSelect.setSelected(selected);
        tvSelect.setText(selected ? R.string.framework_album_browser_selected
                : R.string.framework_album_browser_select);
    }

    private void toggleSelect(int position) {
        String path = images.get(position).getPath();
        if (AlbumDataHelper.mSelectedImage.contains(path)) {
            AlbumDataHelper.mSelectedImage.remove(path);
        } else if (AlbumDataHelper.mSelectedImage.size() < AlbumActivity.maxSelectNum) {
            AlbumDataHelper.mSelectedImage.add(path);
        } else {
            showWarmToast("最多选择" + AlbumActivity.maxSelectNum + "张!");
            return;
        }
        selectionChanged = true;
        showPage(position);
    }

    @Override
    public void finish() {
        if (selectionChanged) {
            // Set before super.finish() so it is delivered; without a change no result is set and
            // the caller receives RESULT_CANCELED.
            setResult(AlbumDataHelper.Browser_Call_Code);
        }
        super.finish();
    }
}
