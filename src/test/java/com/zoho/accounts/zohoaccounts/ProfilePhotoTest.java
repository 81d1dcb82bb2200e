/*
 * Runs a picked image through the profile-photo pipeline in two result steps. The first result
 * hands ImageLoadingLibrary the picked file, and the library starts the crop screen. After the
 * crop is confirmed, the second result delivers the cropped bitmap to the Photo callback. A
 * 300×200 PNG written to app storage lets the square crop be checked by its offset and size.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Profile photo: a picked photo is cropped on the crop screen and handed back to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfilePhotoTest extends AccountsTestBase {

    /**
     * Keeps the delivered bitmap or error code so the test can tell which way the fetch ended.
     */
    static class Photo implements ImageLoadingLibrary.PhotoFetchCallback {
        Bitmap bitmap;
        ImageErrorCodes error;

        @Override
        public void photoFetchComplete(Bitmap picture, boolean isProfileChanged) {
            bitmap = picture;
        }

        @Override
        public void photoFetchFailed(ImageErrorCodes errorCode) {
            error = errorCode;
        }

        @Override
        public void photoFetchInitiated(Drawable photo) {
        }
    }

    /**
     * getImageCoordinates throws NullPointerException until the crop view holds its image, so the
     * catch turns it into a readiness test for await.
     */
    private static boolean hasPhoto(PhotoCropView view) {
        try {
            view.getImageCoordinates();
            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Test
    public void pickedPhotoIsCroppedToItsCentredSquare() throws Exception {
        signIn();
        File file = new File(app.getFilesDir(), "picked.png");
        // Wider than tall, so the centred square is 200×200 and starts at x = (300 − 200) / 2 =
        // 50.
        Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity settings = activity();
        ImageLoadingLibrary images = new ImageLoadingLibrary();
        Photo photo = new Photo();
        // Delivers the picked file as a successful result with request code 8003; the library must
        // then start the crop screen, whose intent is read from the shadow.
        images.handleActivityResult(settings, 8003, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)), photo);
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;

        ProfileCropActivity screen = Robolectric.buildActivity(ProfileCropActivity.class, crop).setup().get();
        PhotoCropView cropView = screen.findViewById(R.id.crop_profile_ui);
        // The crop view loads its image asynchronously, so confirming before this would find no
        // photo.
        await(() -> hasPhoto(cropView));
        screen.findViewById(R.id.send_image).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Integer.valueOf(50), cropView.getImageCoordinates().get("x"));

        // The second result uses request code 8004 and no intent, and it must hand the callback
        // the 200×200 square cut from the 300×200 image.
        images.handleActivityResult(settings, 8004, Activity.RESULT_OK, null, photo);
        assertNull(photo.error);
        assertEquals(200, photo.bitmap.getWidth());
        assertEquals(200, photo.bitmap.getHeight());
    }
}
