/* Stand-in for org.webrtc.RTCStatsReport (see PeerConnectionFactory): the type the app's signalling callbacks name. */
package org.webrtc;

public class RTCStatsReport {
}
