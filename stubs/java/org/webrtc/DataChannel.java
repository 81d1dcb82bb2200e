/* Stand-in for org.webrtc.DataChannel (see PeerConnectionFactory): the type the peer observer names; the peer opens no data channels. */
package org.webrtc;

public class DataChannel {
}
