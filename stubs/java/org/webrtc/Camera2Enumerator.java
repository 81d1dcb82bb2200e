/*
 * Stand-in for org.webrtc.Camera2Enumerator (see PeerConnectionFactory): the device's cameras as the system's
 * CameraManager lists them, their facing, and a capturer on one of them. The capturer switches cameras on its own
 * camera thread and reports the switch (or the error) to the handler, as WebRTC's does; it captures no frames.
 */
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists cameras through the system CameraManager and reads each one's lens facing; the capturer it
 * returns only records a camera name and moves it to the next or named camera on its own
 * single-thread executor. WebRTC's capturer reports a switch error while its camera is not
 * running, but this stub switches without checking any capture state.
 */
public class Camera2Enumerator {

    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getDeviceNames() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            Logging.d("Camera2Enumerator", "Camera access exception: " + e);
            return new String[]{};
        }
    }

    public boolean isFrontFacing(String deviceName) {
        return facing(deviceName) == CameraCharacteristics.LENS_FACING_FRONT;
    }

    public boolean isBackFacing(String deviceName) {
        return facing(deviceName) == CameraCharacteristics.LENS_FACING_BACK;
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Capturer(deviceName, eventsHandler);
    }

    private Integer facing(String deviceName) {
        try {
            return cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
        } catch (CameraAccessException | IllegalArgumentException e) {
            Logging.d("Camera2Enumerator", "Camera access exception: " + e);
            return null;
        }
    }

    private class Capturer implements CameraVideoCapturer {
        private final CameraEventsHandler eventsHandler;
        private final ExecutorService cameraThread = Executors.newSingleThreadExecutor();
        private volatile String cameraName;

        Capturer(String cameraName, CameraEventsHandler eventsHandler) {
            this.cameraName = cameraName;
            this.eventsHandler = eventsHandler;
        }

        @Override
        public void switchCamera(CameraSwitchHandler switchEventsHandler) {
            String[] names = getDeviceNames();
            if (names.length < 2) {
                report(switchEventsHandler, null, "No camera to switch to.");
                return;
            }
            int index = Arrays.asList(names).indexOf(cameraName);
            switchCamera(switchEventsHandler, names[(index + 1) % names.length]);
        }

        @Override
        public void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName) {
            cameraThread.execute(() -> {
                if (!Arrays.asList(getDeviceNames()).contains(cameraName)) {
                    report(switchEventsHandler, null, "Attempted to switch to unknown camera device " + cameraName);
                } else {
                    if (eventsHandler != null) eventsHandler.onCameraOpening(cameraName);
                    this.cameraName = cameraName;
                    report(switchEventsHandler, isFrontFacing(cameraName), null);
                }
            });
        }

        private void report(CameraSwitchHandler handler, Boolean front, String error) {
            if (handler == null) return;
            if (error != null) handler.onCameraSwitchError(error);
            else handler.onCameraSwitchDone(front);
        }

        @Override
        public void dispose() {
            cameraThread.shutdown();
        }
    }
}
