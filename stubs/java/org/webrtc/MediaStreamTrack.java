/* Stand-in for org.webrtc.MediaStreamTrack (see PeerConnectionFactory): a track's id, kind and enabled state. */
package org.webrtc;

public class MediaStreamTrack {

    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    private final String id;
    private final String kind;
    private volatile boolean enabled = true;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    /** Whether the track took the state. */
    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    /** Releases the track; nothing is held here. */
    public void dispose() {
    }
}
