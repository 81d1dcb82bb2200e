/* Stand-in for org.webrtc.AudioSource (see PeerConnectionFactory): the microphone source, with the constraints it was made with. */
package org.webrtc;

public class AudioSource {

    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    /** Releases the source; nothing is held here. */
    public void dispose() {
    }
}
