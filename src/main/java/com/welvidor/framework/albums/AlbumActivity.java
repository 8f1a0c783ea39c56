package com.welvidor.framework.albums;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.kotlin.album.MyAdapter;
import com.welvidor.framework.R;
import com.welvidor.framework.base.AlbumEntityEBus;
import com.welvidor.framework.base.FrameActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Picture picker over the device's media store: a grid of all pictures, newest first, after a
 * camera tile (CameraTempActivity). Extras: "MAX_Length" (most pictures to choose, default 1),
 * "filterMinWidth"/"filterMinHeight" (smallest size in pixels a chosen picture may have).
 * With one picture a tap chooses it; otherwise pictures are ticked and the done button returns
 * them. The chosen paths are posted as an AlbumEntityEBus&lt;String&gt; on EventBus, not as an
 * activity result; INTENT_CLASS tells the receivers which screen asked.
 */
public class AlbumActivity extends FrameActivity {

    /**
     * Simple class name of the screen that opened the album, set by that screen.
     */
    public static String INTENT_CLASS;
    /**
     * Most pictures that may be chosen in the album now open.
     */
    public static int maxSelectNum = 1;
    /**
     * Folder key of the list of all pictures (items are full paths).
     */
    public static final String ALL_IMG = "ALL_IMG";
    /**
     * Item of the camera tile at the head of the list of all pictures.
     */
    public static final String CAMERA_TAG = "CAMERA_TAG";

    private int filterMinWidth;
    private int filterMinHeight;
    private final ArrayList<String> images = new ArrayList<>();
    private MyAdapter adapter;
    private TextView tvDone;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_framework_album);
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // maxSelectNum is static, so it keeps the value set by the album opened last.
        maxSelectNum = extras.getInt("MAX_Length", 1);
        filterMinWidth = extras.getInt("filterMinWidth", 0);
        filterMinHeight = extras.getInt("filterMinHeight", 0);
        // The selection lives in static AlbumDataHelper state. It is cleared here so picks from an
        // earlier album do not carry over.
        AlbumDataHelper.mSelectedImage.clear();

        tvDone = (TextView) findViewById(R.id.tv_framework_album_done);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts whatever is ticked. The button is disabled while nothing is ticked.
                String[] paths = AlbumDataHelper.mSelectedImage.toArray(new String[0]);
                EventBus.getDefault().post(new AlbumEntityEBus<String>(paths));
                finish();
            }
        });

        adapter = new MyAdapter(this, images, R.layout.item_framework_album_grid, ALL_IMG);
        ((GridView) findViewById(R.id.gv_framework_album)).setAdapter(adapter);
        refreshTitleBtn();
    }

    @Override
    public void initData() {
        super.initData();
        images.clear();
        // The camera tile is always item 0, so picture items start at index 1.
        images.add(CAMERA_TAG);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows with an empty path are skipped.
                    if (!TextUtils.isEmpty(path)) {
                        images.add(path);
                    }
                }
            } finally {
                // The cursor is closed even if reading a row throws.
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Whether the picture at path is at least filterMinWidth x filterMinHeight pixels (false when
     * it cannot be read).
     */
    public boolean isFilterSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An unreadable file leaves the size at 0 or below and is rejected. With the default
        // minimums of 0, every readable picture passes.
        return options.outWidth >= filterMinWidth && options.outHeight >= filterMinHeight
                && options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Shows the number of ticked pictures on the done button (hidden when one picture is
     * chosen by a tap).
     */
    public void refreshTitleBtn() {
        int count = AlbumDataHelper.mSelectedImage.size();
        // With one allowed picture, a tap chooses it and the button is hidden.
        tvDone.setVisibility(maxSelectNum == 1 ? View.GONE : View.VISIBLE);
        // The string receives the ticked count and then maxSelectNum as format arguments.
        tvDone.setText(getString(R.string.framework_album_done, count, maxSelectNum));
        tvDone.setEnabled(count > 0);
    }

    /**
     * Redraws the grid and the done button after the photo browser changed the selection.
     */
    public void browserRefreshView() {
        adapter.notifyDataSetChanged();
        refreshTitleBtn();
    }
}
