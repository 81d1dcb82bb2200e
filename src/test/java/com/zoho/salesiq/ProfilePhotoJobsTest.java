package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import com.zoho.media.picker.MediaPickerResult;
import com.zoho.media.picker.MediaType;
import com.zoho.media.picker.PickerOptions;
import com.zoho.media.picker.PickerType;
import com.zoho.media.picker.ui.activities.MediaActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The operator's profile photo, from the app's start, signed in: the edit screen's route opens it, its photo option
 * opens the media picker (gallery, one image, no preview, a square crop), and the picked image comes back to the
 * screen as the picker hands it back. The upload on save does not reach the server stand-in yet (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoJobsTest {

    private SignedInApp app;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
    }

    @After
    public void stop() throws Exception {
        app.close();
    }

    @Test
    public void thePhotoOptionOpensThePickerAndThePickedPhotoComesBack() throws Exception {
        long userId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        MainActivity main = app.signIn().launch();
        app.quiet();

        // The edit screen's route with the argument the profile screen's edit action gives it (the profile screen
        // itself makes no view model in this build: see the README).
        Bundle args = new Bundle();
        args.putLong("userid", userId);
        main.navController.navigate(R.id.editOperatorProfileFragment, args);
        idle();
        assertEquals(R.id.editOperatorProfileFragment, main.navController.getCurrentDestination().getId());
        EditOperatorProfileFragment edit = (EditOperatorProfileFragment) app.current();

        // The camera button's sheet; its gallery row opens the picker.
        edit.requireView().findViewById(R.id.operator_camera_button).performClick();
        idle();
        EditOperatorProfileFragment.EditPhotoBottomSheet sheet =
                (EditOperatorProfileFragment.EditPhotoBottomSheet) edit.getChildFragmentManager().findFragmentByTag("edit");
        assertNotNull(sheet);
        sheet.requireView().findViewById(R.id.operator_edit_choosefromgallery).performClick();
        idle();
        Intent started = shadowOf(app.app).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());
        PickerOptions options = started.getParcelableExtra("picker_options");
        assertEquals(PickerType.Gallery, options.getPickerType());
        assertEquals(MediaType.Image, options.getMediaType());
        assertFalse(options.getAllowMultiple());
        assertFalse(options.getShowPreview());
        assertEquals(PickerOptions.MediaEditingOptions.CropType.Square.INSTANCE, options.getMediaEditingOptions().getImageCropType());

        // The picker's copy of the chosen image in its output directory, handed back through its result channel.
        File picked = new File(options.getOutputDirectory(), "IMG_0001.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        handBack(Collections.singletonList(new MediaPickerResult(picked.getAbsolutePath(), null, "image/jpeg", null, null)));
        await(() -> edit.getIsphotochange(), () -> "the edit screen got no photo");
        assertEquals(picked.getAbsolutePath(), edit.getImageFile().getAbsolutePath());
    }

    /** What the picker does with its result (its gallery and camera screens send the chosen files to its channel). */
    private static void handBack(List<MediaPickerResult> results) throws Exception {
        Field field = Class.forName("com.zoho.media.picker.MediaPicker").getDeclaredField("pickerResultChannel");
        field.setAccessible(true);
        Object channel = field.get(null);
        assertNotNull("no picker waits for a result", channel);
        for (Method method : channel.getClass().getMethods()) {
            if (method.getName().startsWith("trySend")) {
                method.invoke(channel, results);
                idle();
                return;
            }
        }
        throw new AssertionError("no trySend on " + channel.getClass());
    }
}
