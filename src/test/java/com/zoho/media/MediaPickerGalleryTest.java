package com.zoho.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zoho.media.picker.MediaPicker;
import com.zoho.media.picker.PickerOptions;
import com.zoho.media.picker.PickerType;
import com.zoho.media.picker.ui.activities.MediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import kotlin.Unit;

/**
 * Job M2 from its entry: ZohoMedia.openPicker with a gallery-only picker opens MediaActivity on the gallery screen;
 * without the storage permission the screen asks for it (request code 102) before reading MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class MediaPickerGalleryTest {

    @Test
    public void openPickerShowsGalleryAndAsksForStoragePermission() {
        Application app = RuntimeEnvironment.getApplication();
        File output = new File(app.getCacheDir(), "picked");
        PickerOptions options = MediaPicker.pickerOptionsBuilder(output, builder -> {
            builder.pickerType = PickerType.Gallery;
            return Unit.INSTANCE;
        });
        ZohoMedia.openPicker(app, options, results -> { });

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());

        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, started).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        assertNotNull(host);
        assertEquals(R.id.storiesGalleryFragment, host.getNavController().getCurrentDestination().getId());
        Fragment gallery = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(gallery);
        assertEquals("com.zoho.media.picker.ui.fragments.GalleryFragment", gallery.getClass().getName());
        // the toolbar is the screen's action bar
        Toolbar toolbar = gallery.requireView().findViewById(R.id.gallery_toolbar);
        assertNotNull(toolbar);
        assertNotNull(activity.getSupportActionBar());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                request.requestedPermissions);
    }
}
