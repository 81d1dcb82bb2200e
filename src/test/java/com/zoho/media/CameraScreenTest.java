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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.standin.CameraStandIn;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zoho.media.picker.MediaPicker;
import com.zoho.media.picker.MediaPickerResult;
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
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import kotlin.Unit;

/**
 * Job M3 up to the device: ZohoMedia.openPicker with a camera picker opens MediaActivity on the camera screen, which
 * asks for the camera; without it the screen shows its empty state. Holding the capture button records video, which
 * needs the microphone: the screen asks for it, or, once the user has blocked it, explains in a dialog.
 * CameraX gets no camera device under Robolectric; the capture test gives it the stand-in camera (stubs/).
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

    /**
     * Job M3 end to end: with the camera allowed, the screen binds CameraX to the stand-in camera; a tap on the
     * capture button takes a photo into the picker's output directory and the caller's OnPickerResult receives it
     * (no preview, no editing asked), holding the camera's frame.
     */
    @Test
    public void tappingCaptureDeliversTheCameraFrameToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(20, 140, 230));
        // CameraX is configured once a process: the earlier tests' default (camera2) goes, the stand-in comes
        await(ProcessCameraProvider.shutdown());
        ProcessCameraProvider.configureInstance(CameraStandIn.config(frame));
        try {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            // the device's H.264 encoder, which the screen's video use case looks up when it binds
            MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                    .setName("c2.standin.avc.encoder")
                    .setIsEncoder(true)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(avc)
                            .setIsEncoder(true)
                            .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                            .build())
                    .build());
            File output = new File(app.getCacheDir(), "captured");
            PickerOptions options = MediaPicker.pickerOptionsBuilder(output, builder -> {
                builder.pickerType = PickerType.Camera;
                builder.mediaType = MediaType.Image;
                builder.showPreview = false;
                builder.mediaEditingOptions(editing -> {
                    editing.allowImageEditing = false;
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            List<List<MediaPickerResult>> received = new ArrayList<>();
            ZohoMedia.openPicker(app, options, received::add);
            MediaActivity activity = Robolectric.buildActivity(MediaActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            Fragment camera = currentScreen(activity);

            // the screen binds its use cases once CameraX is up; binding opens the camera
            ProcessCameraProvider provider = await(ProcessCameraProvider.getInstance(app));
            long deadline = System.currentTimeMillis() + 60_000;
            while (!isOpen(provider) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(isOpen(provider));
            assertEquals(View.GONE, camera.requireView().findViewById(R.id.empty_state_group).getVisibility());

            View capture = camera.requireView().findViewById(R.id.view_capture_button);
            press(capture);
            long now = SystemClock.uptimeMillis();
            MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0);
            capture.dispatchTouchEvent(up);
            up.recycle();

            // CameraX writes the JPEG on its own executor and answers on the main thread
            deadline = System.currentTimeMillis() + 60_000;
            while (received.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, received.size());
            List<MediaPickerResult> results = received.get(0);
            assertEquals(1, results.size());
            File photo = new File(results.get(0).getFilePath());
            assertEquals(output.getCanonicalPath(), photo.getParentFile().getCanonicalPath());
            assertEquals("image/jpeg", results.get(0).getMimeType());
            Bitmap saved = BitmapFactory.decodeFile(photo.getAbsolutePath());
            assertNotNull(saved);
            int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
            assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - 20) <= 8
                    && Math.abs(Color.green(pixel) - 140) <= 8 && Math.abs(Color.blue(pixel) - 230) <= 8);
            assertTrue(activity.isFinishing());
        } finally {
            await(ProcessCameraProvider.shutdown());
        }
    }

    private static boolean isOpen(ProcessCameraProvider provider) throws Exception {
        CameraState state = provider.getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA).getCameraState().getValue();
        return state != null && state.getType() == CameraState.Type.OPEN;
    }

    /** CameraX's futures may need the main thread, which is this one. */
    private static <T> T await(Future<T> future) throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!future.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return future.get();
    }
}
