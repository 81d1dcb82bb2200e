/* Stand-in for org.webrtc.MediaStream (see PeerConnectionFactory): the type the peer observer names; the peer reports no streams (Unified Plan). */
package org.webrtc;

public class MediaStream {
}
