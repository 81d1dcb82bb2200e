/*
 * Stand-in for org.webrtc.audio.JavaAudioDeviceModule (see org.webrtc.PeerConnectionFactory): the Java audio device
 * with the settings it is built with, and whether the device has the built-in echo canceler and noise suppressor
 * (asked of the platform's audio effects).
 */
package org.webrtc.audio;

import android.content.Context;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

public class JavaAudioDeviceModule implements AudioDeviceModule {

    final Context context;
    final boolean useHardwareAcousticEchoCanceler;
    final boolean useHardwareNoiseSuppressor;
    final boolean useStereoInput;
    final boolean useStereoOutput;

    private JavaAudioDeviceModule(Builder builder) {
        context = builder.context;
        useHardwareAcousticEchoCanceler = builder.useHardwareAcousticEchoCanceler && isBuiltInAcousticEchoCancelerSupported();
        useHardwareNoiseSuppressor = builder.useHardwareNoiseSuppressor && isBuiltInNoiseSuppressorSupported();
        useStereoInput = builder.useStereoInput;
        useStereoOutput = builder.useStereoOutput;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static boolean isBuiltInAcousticEchoCancelerSupported() {
        return AcousticEchoCanceler.isAvailable();
    }

    public static boolean isBuiltInNoiseSuppressorSupported() {
        return NoiseSuppressor.isAvailable();
    }

    public static class Builder {
        private final Context context;
        private boolean useHardwareAcousticEchoCanceler = isBuiltInAcousticEchoCancelerSupported();
        private boolean useHardwareNoiseSuppressor = isBuiltInNoiseSuppressorSupported();
        private boolean useStereoInput;
        private boolean useStereoOutput;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean useHardwareAcousticEchoCanceler) {
            this.useHardwareAcousticEchoCanceler = useHardwareAcousticEchoCanceler;
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean useHardwareNoiseSuppressor) {
            this.useHardwareNoiseSuppressor = useHardwareNoiseSuppressor;
            return this;
        }

        public Builder setUseStereoInput(boolean useStereoInput) {
            this.useStereoInput = useStereoInput;
            return this;
        }

        public Builder setUseStereoOutput(boolean useStereoOutput) {
            this.useStereoOutput = useStereoOutput;
            return this;
        }

        /**
         * This builder only records the settings, whereas WebRTC's builder also creates the
         * recording and playback objects and the native module behind them.
         */
        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }
}
