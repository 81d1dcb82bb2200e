/* Stand-in for org.webrtc.AudioTrack (see PeerConnectionFactory): a local audio track over its source. */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    final AudioSource source;

    AudioTrack(String id, AudioSource source) {
        super(id, AUDIO_TRACK_KIND);
        this.source = source;
    }
}
