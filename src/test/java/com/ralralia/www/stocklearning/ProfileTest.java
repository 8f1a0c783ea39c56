/*
 * Robolectric tests for the profile editing screen, ModifiedDataActivity. Each test starts logged
 * out and registers a fresh account through the app before opening the screen. The first test
 * seeds a fake media store with two blank PNGs and walks the album picker, where the smaller
 * picture is refused. It then follows the chosen picture through the crop request until the user's
 * avatar path points at the test server. The second test checks the required-field and email
 * rules, fills the pickers through their dialogs and saves, then reloads the profile from the
 * server and opens the screen again to check that each picked value came back. The tap, waitFor
 * and registerThroughApp helpers and the server field are inherited from AppTest.
 */
package com.ralralia.www.stocklearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.ModifiedDataActivity;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.welvidor.framework.albums.AlbumActivity;
import com.welvidor.framework.db.entity.UserDetailBean;
import com.welvidor.framework.view.ItemsSimpleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    /**
     * Runs before each test so that no session from an earlier test carries over; each test
     * registers its own account.
     */
    @Before
    public void loggedOut() {
        UserManagerHelper.clearUserInfos();
        // Makes Robolectric throw when an activity is started whose intent no manifest entry
        // resolves, so the album and crop intents must name real activities.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** A picture taken on the device: a row in the media store and its file. */
    static String addPicture(String name, int size) throws IOException {
        // Inserts a media-store row and then writes a real file at the path the provider hands
        // back, so code that reads the picture from its DATA path finds an image of the given
        // size.
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        String path;
        // The DATA column holds the file path the provider chose for the new row; the cursor must
        // contain that one row, or the test fails here.
        try (Cursor c = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            path = c.getString(0);
        }
        File f = new File(path);
        // ImageIO.write does not create missing directories, so the provider's folder is made
        // first.
        f.getParentFile().mkdirs();
        // A blank RGB square of size by size pixels; only its dimensions matter to the album's
        // size check.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", f);
        return path;
    }

    /**
     * Asks the grid's adapter for the cell at pos directly, without laying out the grid, and then
     * taps the image view inside that cell.
     */
    static void pickInAlbum(GridView grid, int pos) {
        View cell = grid.getAdapter().getView(pos, null, grid);
        tap(cell.findViewById(com.welvidor.framework.R.id.id_item_image));
    }

    @Test
    public void theAlbumListsTheDevicePicturesAndTheChosenOneGoesThroughTheCropToTheServer() throws IOException {
        // Registers a fake provider under the MediaStore authority, so the inserts below and the
        // album's query use the same in-memory store; it is shut down at the end of the test.
        FakeMediaProvider media = Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        String small = addPicture("small.png", 100);
        String big = addPicture("big.png", 400);
        registerThroughApp("13933330011", "secret123");
        ModifiedDataActivity act = Robolectric.setupActivity(ModifiedDataActivity.class);

        // Tapping the avatar row starts the album, but Robolectric only records that start, so the
        // album is built from the recorded intent by hand.
        tap(act.findViewById(R.id.item_modified_data_1));
        Intent albumIntent = shadowOf(act).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        GridView grid = album.findViewById(com.welvidor.framework.R.id.gv_framework_album);
        ListAdapter cells = grid.getAdapter();
        List<Object> items = new ArrayList<>();
        // Copies every adapter item into a list, so that indexOf can find each picture by its path
        // string.
        for (int i = 0; i < cells.getCount(); i++) items.add(cells.getItem(i));
        // Three items: the camera entry first, then the two inserted pictures.
        assertEquals(3, items.size());
        assertEquals(AlbumActivity.CAMERA_TAG, items.get(0));

        // The 100-pixel picture is refused with a too-small toast and the album stays open; the
        // 400-pixel picture is accepted and the album finishes.
        pickInAlbum(grid, items.indexOf(small));
        assertEquals("图片太小了!", ShadowToast.getTextOfLatestToast());
        assertFalse(album.isFinishing());
        pickInAlbum(grid, items.indexOf(big));
        assertTrue(album.isFinishing());

        // Picking a picture leads the profile screen to start the crop for a result, and the
        // crop's data URI must point at an existing file.
        ShadowActivity.IntentForResult cropStart = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, cropStart.requestCode);
        Intent crop = cropStart.intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        File source = new File(crop.getData().getPath());
        assertTrue(source.isFile());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the crop screen (android-crop) saves its square and returns
        Files.copy(source.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Delivers the crop result with its output URI; the wait ends only once the stored avatar
        // path lies under the test server's avatar route.
        shadowOf(act).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        waitFor(() -> UserManagerHelper.getInstance().getUserDetailInfo().getAvatar_path().startsWith(server.baseUrl() + "/avatar/"));
        media.shutdown();
    }

    /**
     * Taps a profile row to open its wheel dialog and may move the right wheel first; a null pos
     * confirms the wheel's initial selection.
     */
    static void pick(ModifiedDataActivity act, int item, Integer pos) {
        tap(act.findViewById(item));
        Dialog picker = ShadowDialog.getLatestDialog();
        if (pos != null) ((WheelPicker) picker.findViewById(R.id.main_wheel_right)).setSelectedItemPosition(pos);
        tap(picker.findViewById(R.id.tv_dialog_picker_sure));
    }

    /**
     * Reads the text that a row shows as its chosen value.
     */
    static String shows(Activity act, int item) {
        return ((ItemsSimpleView) act.findViewById(item)).getGuideTvStrContent();
    }

    @Test
    public void savingTheProfileNeedsTheRequiredFieldsAndKeepsWhatWasPicked() {
        registerThroughApp("13933330012", "secret123");
        ModifiedDataActivity act = Robolectric.setupActivity(ModifiedDataActivity.class);
        // Saving while the required fields are empty only shows a toast and keeps the screen open.
        tap(act.findViewById(R.id.tv_modified_data));
        assertEquals("*为必填项,请填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        ((ItemsSimpleView) act.findViewById(R.id.item_modified_data_4)).getEditTextView().setText("张三");
        // Sets gender to position 0, age to position 2 and job to position 3, and leaves the city
        // at its initial choice; the reload below expects the matching array entries.
        pick(act, R.id.item_modified_data_5, 0);
        pick(act, R.id.item_modified_data_6, 2);
        pick(act, R.id.item_modified_data_7, null);
        pick(act, R.id.item_modified_data_12, 3);
        // The city is read back from its row, because the test does not fix its initial value.
        String city = shows(act, R.id.item_modified_data_7);
        ItemsSimpleView email = act.findViewById(R.id.item_modified_data_11);
        // An address with nothing after the at sign is refused with the email error toast, and the
        // screen stays open.
        email.getEditTextView().setText("zhang@");
        tap(act.findViewById(R.id.tv_modified_data));
        assertEquals("请输入正确的Email地址 ！", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        email.getEditTextView().setText("zhang@example.com");
        tap(act.findViewById(R.id.tv_modified_data));
        // With a valid email the save reaches the server, and the screen finishes once the save
        // succeeds.
        waitFor(act::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Keeps a reference to the current bean, so the wait can tell when refreshUserDetailInfo
        // has replaced it with one loaded from the server. The second screen then shows the
        // server's data.
        UserDetailBean saved = UserManagerHelper.getInstance().getUserDetailInfo();
        UserManagerHelper.refreshUserDetailInfo(act);
        waitFor(() -> UserManagerHelper.getInstance().getUserDetailInfo() != saved);
        ModifiedDataActivity again = Robolectric.setupActivity(ModifiedDataActivity.class);
        String[] ages = again.getResources().getStringArray(R.array.ageArrays);
        String[] jobs = again.getResources().getStringArray(R.array.jobArrays);
        assertEquals("女", shows(again, R.id.item_modified_data_5));
        assertEquals(ages[2], shows(again, R.id.item_modified_data_6));
        assertEquals(city, shows(again, R.id.item_modified_data_7));
        assertEquals(jobs[3], shows(again, R.id.item_modified_data_12));
        assertEquals("张三", ((ItemsSimpleView) again.findViewById(R.id.item_modified_data_4)).getEditContent());
        assertEquals("zhang@example.com", ((ItemsSimpleView) again.findViewById(R.id.item_modified_data_11)).getEditContent());
    }
}
