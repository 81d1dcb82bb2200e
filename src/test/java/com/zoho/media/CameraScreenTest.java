package com.zoho.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zoho.media.picker.MediaPicker;
import com.zoho.media.picker.MediaType;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import kotlin.Unit;

/**
 * Job M3 up to the device: ZohoMedia.openPicker with a camera picker opens MediaActivity on the camera screen, which
 * asks for the camera; without it the screen shows its empty state. Holding the capture button records video, which
 * needs the microphone: the screen asks for it, or, once the user has blocked it, explains in a dialog.
 * (CameraX gets no camera device under Robolectric, so no frame is captured here.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class CameraScreenTest {

    private MediaActivity openCamera(MediaType mediaType) {
        Application app = RuntimeEnvironment.getApplication();
        PickerOptions options = MediaPicker.pickerOptionsBuilder(new File(app.getCacheDir(), "captured"), builder -> {
            builder.pickerType = PickerType.Camera;
            builder.mediaType = mediaType;
            return Unit.INSTANCE;
        });
        ZohoMedia.openPicker(app, options, results -> { });
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(MediaActivity.class, started).setup().get();
    }

    private static Fragment currentScreen(MediaActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        assertEquals(R.id.cameraFragment, host.getNavController().getCurrentDestination().getId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void deny(MediaActivity activity, ShadowActivity.PermissionsRequest request) {
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(View button) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        button.dispatchTouchEvent(down);
        down.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraPickerAsksForTheCameraAndShowsTheEmptyStateWhenDenied() {
        MediaActivity activity = openCamera(MediaType.Both);
        Fragment camera = currentScreen(activity);
        assertEquals("com.zoho.media.picker.ui.fragments.CameraFragment", camera.getClass().getName());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        View emptyState = camera.requireView().findViewById(R.id.empty_state_group);
        assertEquals(View.GONE, emptyState.getVisibility());

        deny(activity, request);
        assertEquals(View.VISIBLE, emptyState.getVisibility());
        assertEquals(activity.getString(R.string.stories_camera_empty_state_title),
                ((TextView) camera.requireView().findViewById(R.id.empty_state_title)).getText().toString());
    }

    @Test
    public void holdingCaptureForVideoAsksForTheMicrophone() {
        MediaActivity activity = openCamera(MediaType.Video);
        Fragment camera = currentScreen(activity);

        press(camera.requireView().findViewById(R.id.view_capture_button));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
    }

    @Test
    public void blockedMicrophoneShowsTheSettingsDialogInsteadOfAsking() {
        MediaActivity activity = openCamera(MediaType.Video);
        Fragment camera = currentScreen(activity);
        View capture = camera.requireView().findViewById(R.id.view_capture_button);

        // first hold: the user denies and the system will not ask again
        press(capture);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        deny(activity, first);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);

        press(capture);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.permission_text);
        assertEquals(activity.getString(R.string.permission_allow_access_mic), text.getText().toString());
        // no second request went to the system
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * With the camera allowed the screen starts CameraX (on camera2); the run has no camera device, so binding the
     * use cases fails and the screen shows its empty state (the error path of M3).
     */
    @Test
    public void withoutACameraDeviceTheScreenShowsItsEmptyState() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MediaActivity activity = openCamera(MediaType.Both);
        Fragment camera = currentScreen(activity);
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());

        View emptyState = camera.requireView().findViewById(R.id.empty_state_group);
        // CameraX reports its failure from its own executor; the screen shows the result on the main thread
        long deadline = System.currentTimeMillis() + 60_000;
        while (emptyState.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, emptyState.getVisibility());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CameraFragment")) {
            logged |= item.msg.startsWith("Camera use cases not bound");
        }
        assertTrue(logged);
    }
}
