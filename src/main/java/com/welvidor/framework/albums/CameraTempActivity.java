package com.welvidor.framework.albums;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.welvidor.framework.base.AlbumEntityEBus;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameActivityStack;
import com.welvidor.framework.utils.sp.SavePreference;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Takes one photo with the device's camera app for the album. The photo's path is kept under the
 * preference "CameraPhoto" while the camera runs; when a photo was taken it is posted as an
 * AlbumEntityEBus&lt;String&gt; with typeEvent 0x02 and the album is closed too.
 */
public class CameraTempActivity extends FrameActivity {

    private static final String KEY_CAMERA_PHOTO = "CameraPhoto";
    /**
     * typeEvent that lets receivers tell a camera photo apart from album picks.
     */
    private static final int TYPE_CAMERA = 0x02;
    private static final int REQUEST_CAMERA = 0x3301;
    private static final String FILE_PROVIDER_AUTHORITY = "com.top.stocklearning.fileprovider";

    private boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate so it is already known if initData runs from there. A
        // recreated screen must not start the camera a second time.
        restored = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
    }

    @Override
    public void initData() {
        super.initData();
        if (restored) {
            // the camera is already open; its result comes to onActivityResult
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a camera app the screen shows a toast and closes, and nothing is posted.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showWarmToast("没有可用的相机");
            finish();
            return;
        }
        // a path the app's FileProvider shares (res/xml/file_paths.xml: cache-path new_app/)
        File dir = new File(getCacheDir(), "new_app");
        // The folder has to exist before the camera app writes the file. The result of mkdirs is
        // not checked.
        dir.mkdirs();
        // The timestamp gives every shot a new file name.
        File photo = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        // Kept in preferences, not in a field, so the path survives if the process is killed while
        // the camera is open.
        SavePreference.save(getApplicationContext(), KEY_CAMERA_PHOTO, photo.getAbsolutePath());
        Uri uri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, and the screen stays open.
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        String path = SavePreference.getStr(getApplicationContext(), KEY_CAMERA_PHOTO);
        // An OK result alone is not enough: the file must also exist and be non-empty. A missing
        // file has length 0.
        if (resultCode == Activity.RESULT_OK && path != null && new File(path).length() > 0) {
            EventBus.getDefault().post(new AlbumEntityEBus<String>(new String[]{path}, TYPE_CAMERA));
            // The photo is the final choice, so the album closes as well.
            FrameActivityStack.create().finishActivity(AlbumActivity.class);
        } else {
            // After a cancelled or failed shot, the stored path is removed.
            SavePreference.remove(getApplicationContext(), KEY_CAMERA_PHOTO);
        }
        // The screen closes whatever the outcome.
        finish();
    }
}
