/*
 * Stand-in for org.webrtc.PeerConnectionFactory (no served WebRTC build loads its native engine on a JVM): the
 * members the app calls. initialize records the options; the factory made by the builder makes audio sources and
 * tracks and in-process peers (PeerConnection), whose observer and SDP callbacks (and ICE timeouts) run on the
 * factory's own signaling thread, as WebRTC runs them.
 */
package org.webrtc;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {

    private static volatile InitializationOptions initialized;

    final Options options;
    final AudioDeviceModule audioDeviceModule;
    private final Thread[] thread = new Thread[1];
    private final ScheduledExecutorService signalingThread = Executors.newSingleThreadScheduledExecutor(r -> {
        thread[0] = new Thread(r, "signaling_thread");
        thread[0].setDaemon(true);
        return thread[0];
    });

    private PeerConnectionFactory(Options options, AudioDeviceModule audioDeviceModule) {
        this.options = options;
        this.audioDeviceModule = audioDeviceModule;
    }

    public static void initialize(InitializationOptions options) {
        initialized = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id, source);
    }

    /** Null when an ICE server is not a STUN or TURN URL, or a TURN server lacks its credentials (as WebRTC refuses them). */
    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        for (PeerConnection.IceServer server : iceServers) {
            for (String url : server.urls) {
                boolean turn = url.startsWith("turn:") || url.startsWith("turns:");
                if (!turn && !url.startsWith("stun:") && !url.startsWith("stuns:")
                        || turn && (server.username.isEmpty() || server.password.isEmpty())) {
                    Logging.d("PeerConnectionFactory", "Invalid ICE server: " + url);
                    return null;
                }
            }
        }
        return new PeerConnection(this, observer);
    }

    void post(Runnable task) {
        signalingThread.execute(task);
    }

    void postDelayed(Runnable task, long millis) {
        signalingThread.schedule(task, millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the task on the signaling thread and waits for it (at once when already there). */
    void onSignalingThread(Runnable task) {
        if (Thread.currentThread() == thread[0]) {
            task.run();
            return;
        }
        try {
            signalingThread.submit(task).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class InitializationOptions {
        final Context applicationContext;
        final String fieldTrials;
        final boolean enableInternalTracer;

        private InitializationOptions(Context applicationContext, String fieldTrials, boolean enableInternalTracer) {
            this.applicationContext = applicationContext;
            this.fieldTrials = fieldTrials;
            this.enableInternalTracer = enableInternalTracer;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;
            private String fieldTrials = "";
            private boolean enableInternalTracer;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setFieldTrials(String fieldTrials) {
                this.fieldTrials = fieldTrials;
                return this;
            }

            public Builder setEnableInternalTracer(boolean enableInternalTracer) {
                this.enableInternalTracer = enableInternalTracer;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext, fieldTrials, enableInternalTracer);
            }
        }
    }

    public static class Options {
        /** Network adapter types the peers do not gather on (bit 16 is loopback). */
        public int networkIgnoreMask;
    }

    public static class Builder {
        private Options options;
        private AudioDeviceModule audioDeviceModule;

        private Builder() {
        }

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (initialized == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(options == null ? new Options() : options, audioDeviceModule);
        }
    }
}
