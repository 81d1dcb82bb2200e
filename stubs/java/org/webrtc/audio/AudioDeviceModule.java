/* Stand-in for org.webrtc.audio.AudioDeviceModule (see org.webrtc.PeerConnectionFactory): the audio device the factory is built with. */
package org.webrtc.audio;

public interface AudioDeviceModule {
}
