/*
 * Checks the avatar screen end to end. A picked picture is uploaded and becomes the user's avatar,
 * a failed upload is reported, the next visit loads the stored avatar, and saving writes the shown
 * picture into the gallery. The picture is StandIn's cover/101.png, so its colour COVER_101
 * identifies it both in the loaded image and in the saved file. Gallery is registered under the
 * media store authority just before saving, and it writes into the file held in Gallery.picture.
 * NATIVE graphics mode gives bitmaps real pixels for these colour checks.
 */
package com.midato.asmr;

import static com.midato.asmr.Accounts.tap;
import static com.midato.asmr.Accounts.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.midato.asmr.bean.CipBean;
import com.midato.asmr.dbhelper.CipDBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalPortraitTest {
    private static final int COVER_101 = 0xff3a6ea5; // the colour of the stand-in's picture cover/101.png

    /** The device's gallery (its media store), as far as saving one picture needs it. */
    public static class Gallery extends ContentProvider {
        /**
         * Must be set before the screen saves. openFile opens it in whatever mode the caller asks
         * for.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @After
    public void close() throws Exception {
        Accounts.closeAll();
        StandIn.disconnect();
    }

    /**
     * Reads the whole body of a path under StandIn.URL into memory.
     */
    private static byte[] download(String path) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(StandIn.URL + path).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** Taps an entry of the menu that the picture, the more icon and the title bar open. */
    private static void menu(Activity activity, int entry) {
        // Every call opens a fresh menu from the more icon and taps the entry in the latest popup.
        tap(activity.findViewById(R.id.more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(entry));
    }

    @Test
    public void picksUploadsAndSetsTheAvatarThenSavesThePicture() throws Exception {
        Accounts.signIn(13900000401L);
        byte[] png = download("cover/101.png");
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), png);
        PersonalPortrait activity = Accounts.open(PersonalPortrait.class);
        ArrayList<String> result = new ArrayList<>(Collections.singletonList(picked.getPath()));

        // an upload that can't reach the server is reported
        CipBean cip = CipDBHelper.getCipBean();
        String saddr = cip.getSaddr();
        // Pointing the upload host at port 1 on the local machine makes the first upload fail.
        cip.setSaddr("https://127.0.0.1:1");
        CipDBHelper.insertCipBean(cip);
        menu(activity, R.id.tv_take_pic);
        // Answers the started picker as if a picture was chosen. The select_result extra holds the
        // picked file's path.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", result));
        StandIn.waitFor(() -> "头像上传失败".equals(toast()));
        // Restores the saved upload host before the second, successful attempt.
        cip.setSaddr(saddr);
        CipDBHelper.insertCipBean(cip);

        menu(activity, R.id.tv_take_pic);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1003, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", result));
        // The server stores the avatar as a path under /avatar/. Dropping the leading slash makes
        // that path relative to StandIn.URL, and its bytes must equal the uploaded file.
        StandIn.waitFor(() -> Accounts.user().getAvatar().startsWith("/avatar/"));
        assertArrayEquals(png, download(Accounts.user().getAvatar().substring(1)));

        // the next visit shows the stored avatar from the server
        activity = Accounts.open(PersonalPortrait.class);
        ImageView head = activity.findViewById(R.id.image_heard);
        // Pixel (0,0) must be the cover colour, which shows that the picture loaded is the one
        // from the server.
        StandIn.waitFor(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(0, 0) == COVER_101);

        Gallery.picture = File.createTempFile("gallery", ".jpg");
        // The provider is registered only now, so the earlier steps never reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        menu(activity, R.id.tv_save_photo);
        assertEquals("保存成功", toast());
        Bitmap picture = BitmapFactory.decodeFile(Gallery.picture.getPath());
        // The saved picture is as wide as the head view on screen.
        assertEquals(head.getWidth(), picture.getWidth());
        int center = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Masking with 0xf0f0f0 keeps the top four bits of each colour channel and drops alpha, so
        // small shifts from compression still match. For example, 0xff3a6ea5 becomes 0x3060a0.
        assertEquals(COVER_101 & 0xf0f0f0, center & 0xf0f0f0);
    }
}
