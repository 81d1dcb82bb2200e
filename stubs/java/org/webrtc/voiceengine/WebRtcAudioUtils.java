/*
 * Stand-in for org.webrtc.voiceengine.WebRtcAudioUtils, the legacy voice engine's audio settings
 * (WebRTC's newer builds no longer have the legacy voice engine; the rest of org.webrtc is the
 * in-process stand-in beside it, see org.webrtc.PeerConnectionFactory). Only the calls the old call stack's Media makes: whether the device has a built-in
 * echo canceler, noise suppressor and gain control (asked of the Java audio device module the
 * factory uses; built-in gain control is never used), and the choice of WebRTC's software versions
 * instead, kept here.
 */
package org.webrtc.voiceengine;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class WebRtcAudioUtils {

    private static boolean useWebRtcBasedAcousticEchoCanceler;
    private static boolean useWebRtcBasedNoiseSuppressor;
    private static boolean useWebRtcBasedAutomaticGainControl;

    private WebRtcAudioUtils() {
    }

    public static boolean isAcousticEchoCancelerSupported() {
        return JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported();
    }

    public static boolean isNoiseSuppressorSupported() {
        return JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported();
    }

    public static boolean isAutomaticGainControlSupported() {
        return false;
    }

    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        useWebRtcBasedAcousticEchoCanceler = enable;
    }

    public static synchronized void setWebRtcBasedNoiseSuppressor(boolean enable) {
        useWebRtcBasedNoiseSuppressor = enable;
    }

    public static synchronized void setWebRtcBasedAutomaticGainControl(boolean enable) {
        useWebRtcBasedAutomaticGainControl = enable;
    }
}
