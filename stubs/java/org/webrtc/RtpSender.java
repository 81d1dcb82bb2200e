/* Stand-in for org.webrtc.RtpSender (see PeerConnectionFactory): a track added to a peer, with its stream ids. */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpSender {

    private final MediaStreamTrack track;
    private final List<String> streams;

    RtpSender(MediaStreamTrack track, List<String> streams) {
        this.track = track;
        this.streams = new ArrayList<>(streams);
    }

    public MediaStreamTrack track() {
        return track;
    }

    public List<String> getStreams() {
        return streams;
    }
}
