/*
 * Receives AudioTrack stream events and forwards them as a wakeup message to a renderer's handler.
 * The kind field chooses between two outputs with the same shape: kind 0 expects the owner's
 * target to be a DefaultAudioOutput, and any other kind expects an AudioTrackOutput. In each case
 * a message is sent only when the event's track is the output's current audioTrack, a listener or
 * callback is registered, offload is active and a wakeup listener exists. onTearDown and
 * onDataRequest run identical logic.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackEventCallback extends AudioTrack.StreamEventCallback {
    /**
     * 0 selects the DefaultAudioOutput path and any other value the AudioTrackOutput path; the
     * owner must be a DismissLoadingBinding whose target has the matching type, or the casts throw
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public AudioTrackEventCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onTearDown(AudioTrack track) {
        switch (this.kind) {
            case 0: {
                // This branch compares tracks by identity and hands the result to checkState,
                // whereas the default branch compares with equals and simply does nothing on a
                // mismatch.
                ComposeHelpers.checkState(track == ((DefaultAudioOutput) ((DismissLoadingBinding) this.owner).target).audioTrack);
                DefaultAudioOutput output = (DefaultAudioOutput) ((DismissLoadingBinding) this.owner).target;
                DataStoreInstance listener = output.listener;
                // Nothing is sent unless a listener is attached and the output is in offload mode;
                // the renderer's wakeup listener may also be absent.
                if (listener != null && output.offloadActive) {
                    WakeupListener wakeupListener = ((AudioRenderer) listener.renderer).wakeupListener;
                    if (wakeupListener != null) {
                        wakeupListener.owner.handler.sendEmptyMessage(2);
                    }
                }
                return;
            }
            default: {
                // A track that differs from the output's current one makes the event a no-op.
                if (track.equals(((AudioTrackOutput) ((DismissLoadingBinding) this.owner).target).audioTrack)) {
                    AudioTrackOutput output = (AudioTrackOutput) ((DismissLoadingBinding) this.owner).target;
                    AudioSinkCallback callback = output.callback;
                    if (callback != null && output.offloadActive) {
                        RendererWakeupListener wakeupListener = ((LegacyAudioRenderer) callback.renderer).wakeupListener;
                        if (wakeupListener != null) {
                            // Same message code, 2, as the kind 0 path, but posted through
                            // postEmptyMessage on this handler type.
                            wakeupListener.owner.handler.postEmptyMessage(2);
                        }

                    }
                }

                return;
            }
        }
    }

    /**
     * Routes exactly as onTearDown does; sizeInFrames is not read, so a data request only triggers
     * the wakeup.
     */
    public final void onDataRequest(AudioTrack track, int sizeInFrames) {
        switch (this.kind) {
            case 0: {
                ComposeHelpers.checkState(track == ((DefaultAudioOutput) ((DismissLoadingBinding) this.owner).target).audioTrack);
                DefaultAudioOutput output = (DefaultAudioOutput) ((DismissLoadingBinding) this.owner).target;
                DataStoreInstance listener = output.listener;
                if (listener != null && output.offloadActive) {
                    WakeupListener wakeupListener = ((AudioRenderer) listener.renderer).wakeupListener;
                    if (wakeupListener != null) {
                        wakeupListener.owner.handler.sendEmptyMessage(2);
                    }

                }
                return;
            }
            default: {
                if (track.equals(((AudioTrackOutput) ((DismissLoadingBinding) this.owner).target).audioTrack)) {
                    AudioTrackOutput output = (AudioTrackOutput) ((DismissLoadingBinding) this.owner).target;
                    AudioSinkCallback callback = output.callback;
                    if (callback != null && output.offloadActive) {
                        RendererWakeupListener wakeupListener = ((LegacyAudioRenderer) callback.renderer).wakeupListener;
                        if (wakeupListener != null) {
                            wakeupListener.owner.handler.postEmptyMessage(2);
                        }

                    }
                }

                return;
            }
        }
    }
}
