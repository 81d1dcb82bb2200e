/*
 * Robolectric tests for the gallery-only picker opened by ZohoMedia.openPicker. Each test builds
 * PickerOptions, takes the Intent that the call recorded on the shadow application and builds
 * MediaActivity from it. It then reaches the gallery through the NavHostFragment's primary
 * navigation fragment. Two tests seed one image row into SeededMediaStore and register it as the
 * MediaStore provider before opening, so the gallery scan has a row to list. Work that is handed
 * off to other threads is awaited by idling the main looper in polling loops with a 60-second
 * deadline. The storage permission is covered three ways: granted before the screen opens,
 * answered as granted, and answered as denied.
 */
package com.zoho.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.media.picker.MediaPickerResult;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * without the storage permission the screen asks for it before reading MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class MediaPickerGalleryTest {

    @Test
    public void openPickerShowsGalleryAndAsksForStoragePermission() {
        // Only the first test checks the screen's structure: the destination, the fragment class,
        // the toolbar as action bar and the permission request it makes on first show.
        Application app = RuntimeEnvironment.getApplication();
        File output = new File(app.getCacheDir(), "picked");
        // The builder lambda is a Kotlin function type, so from Java it has to return
        // Unit.INSTANCE.
        PickerOptions options = MediaPicker.pickerOptionsBuilder(output, builder -> {
            builder.pickerType = PickerType.Gallery;
            return Unit.INSTANCE;
        });
        // The activity is started on the application context, so Robolectric records the Intent
        // instead of launching it, and the next line reads it back.
        ZohoMedia.openPicker(app, options, results -> { });

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());

        // setup() drives the activity through create, start and resume, which lets the navigation
        // host place its start destination before the assertions.
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, started).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        assertNotNull(host);
        // A Gallery picker type must land on the gallery destination of the navigation graph, not
        // on another start screen.
        assertEquals(R.id.storiesGalleryFragment, host.getNavController().getCurrentDestination().getId());
        Fragment gallery = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(gallery);
        assertEquals("com.zoho.media.picker.ui.fragments.GalleryFragment", gallery.getClass().getName());
        // the toolbar is the screen's action bar
        Toolbar toolbar = gallery.requireView().findViewById(R.id.gallery_toolbar);
        assertNotNull(toolbar);
        assertNotNull(activity.getSupportActionBar());

        // Only the latest request is returned, so this is the one the gallery made during setup.
        // On SDK 35 it must name the two split media permissions in this order.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                request.requestedPermissions);
    }

    /**
     * Job M2 end to end: one image row in MediaStore, permission granted; a tap on the item copies the file into the
     * picker's output directory and the caller's OnPickerResult receives it (no preview, no editing asked).
     */
    @Test
    public void pickingAnItemDeliversItsCopyToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File image = new File(app.getFilesDir(), "IMG_0001.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row is keyed by MediaStore column names, which the gallery's query reads.
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
        // DATE_MODIFIED holds seconds, so the millisecond value is divided by 1000; for example,
        // 12345 ms becomes 12.
        row.put(MediaStore.Images.Media.DATE_MODIFIED, image.lastModified() / 1000);
        row.put(MediaStore.Images.Media.SIZE, image.length());
        // ROWS is static, so clearing it first keeps rows seeded by another test in the same run
        // out of this scan.
        SeededMediaStore.ROWS.clear();
        SeededMediaStore.seed(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // Registering under MediaStore.AUTHORITY routes the gallery's content resolver queries to
        // the seeded provider.
        Robolectric.setupContentProvider(SeededMediaStore.class, MediaStore.AUTHORITY);
        // Granting before the activity is built lets the gallery skip the request and start its
        // scan at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

        File output = new File(app.getCacheDir(), "picked");
        PickerOptions options = MediaPicker.pickerOptionsBuilder(output, builder -> {
            builder.pickerType = PickerType.Gallery;
            // With preview and image editing both turned off, a tap is meant to deliver the file
            // directly instead of opening another screen first.
            builder.showPreview = false;
            builder.mediaEditingOptions(editing -> {
                editing.allowImageEditing = false;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // Each callback call adds one list, so the test can tell a single delivery of one file
        // apart from several deliveries.
        List<List<MediaPickerResult>> received = new ArrayList<>();
        ZohoMedia.openPicker(app, options, received::add);

        Intent started = shadowOf(app).getNextStartedActivity();
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, started).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        Fragment gallery = host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = gallery.requireView().findViewById(R.id.recyclerView);

        // the scan runs on Dispatchers.IO and posts its items back to the main thread
        long deadline = System.currentTimeMillis() + 60_000;
        // Each pass runs the work posted to the main thread and then sleeps so the background scan
        // can progress. The loop stops as soon as the adapter has an item.
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // An explicit measure and layout make the RecyclerView create and bind its first holder;
        // findViewHolderForAdapterPosition returns only holders that are laid out, so it would be
        // null otherwise.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        // The click goes to the image_view child, where the item's click handling is expected, not
        // to the item view itself.
        holder.itemView.findViewById(R.id.image_view).performClick();

        // the copy runs on Dispatchers.IO, the result goes through the picker's channel on the main thread
        deadline = System.currentTimeMillis() + 60_000;
        // The same polling pattern waits until the picker has called the result callback.
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, received.size());
        List<MediaPickerResult> results = received.get(0);
        assertEquals(1, results.size());
        File picked = new File(results.get(0).getFilePath());
        // Canonical paths are compared so that two spellings of the same cache directory still
        // count as equal.
        assertEquals(output.getCanonicalPath(), picked.getParentFile().getCanonicalPath());
        // The copy must keep the .png extension and be byte-for-byte equal to the seeded file.
        assertTrue(picked.getName().endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(picked.toPath()));
        assertEquals("image/png", results.get(0).getMimeType());
        // After delivering the result, the picker finishes its activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Job M2 on a first run: the gallery asks for the storage permission; once the user allows it, the answer
     * reaches the gallery, which then reads MediaStore and lists the seeded row.
     */
    @Test
    public void allowingThePermissionLoadsTheGallery() throws Exception {
        // No permission is granted here, so the gallery has to ask first and only scan after the
        // answer arrives.
        Application app = RuntimeEnvironment.getApplication();
        File image = new File(app.getFilesDir(), "IMG_0002.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
        row.put(MediaStore.Images.Media.DATE_MODIFIED, image.lastModified() / 1000);
        row.put(MediaStore.Images.Media.SIZE, image.length());
        SeededMediaStore.ROWS.clear();
        SeededMediaStore.seed(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Robolectric.setupContentProvider(SeededMediaStore.class, MediaStore.AUTHORITY);

        PickerOptions options = MediaPicker.pickerOptionsBuilder(new File(app.getCacheDir(), "picked"), builder -> {
            builder.pickerType = PickerType.Gallery;
            return Unit.INSTANCE;
        });
        ZohoMedia.openPicker(app, options, results -> { });
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        Fragment gallery = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = gallery.requireView().findViewById(R.id.recyclerView);

        // the user allows: the system grants and answers the request the screen made
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant is recorded on the application too, so later permission checks by the gallery
        // agree with the answer it receives.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every permission in the
        // request reads as granted.
        int[] granted = new int[request.requestedPermissions.length];
        // Calling the activity directly stands in for the system dialog; the activity has to pass
        // the answer on to the gallery fragment.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        long deadline = System.currentTimeMillis() + 60_000;
        // The scan only starts after the answer, so the loop waits for the seeded row to reach the
        // adapter.
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Permission denied on a gallery-only picker: the screen closes. */
    @Test
    public void denyingThePermissionClosesAGalleryOnlyPicker() {
        Application app = RuntimeEnvironment.getApplication();
        PickerOptions options = MediaPicker.pickerOptionsBuilder(new File(app.getCacheDir(), "picked"), builder -> {
            builder.pickerType = PickerType.Gallery;
            return Unit.INSTANCE;
        });
        ZohoMedia.openPicker(app, options, results -> { });
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        // PERMISSION_DENIED is -1, so every entry is set explicitly; the zero default would mean
        // granted.
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Idling runs any finish call that the answer handler posted before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
