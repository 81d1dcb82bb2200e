package unnamed;

import org.webrtc.RtpReceiver;

/**
 * Holds an RTP receiver.
 */
public final class ReceiverHolder {
    public final RtpReceiver receiver;

    public ReceiverHolder(RtpReceiver receiver, TrackWrapper trackWrapper) {
        this.receiver = receiver;
    }
}
