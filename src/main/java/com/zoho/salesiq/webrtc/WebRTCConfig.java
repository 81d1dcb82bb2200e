/*
 * Mutable peer-connection settings: audio and video switches, who started the call, ICE servers
 * and remote ICE candidates, with both lists starting empty.
 */
package com.zoho.salesiq.webrtc;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

public class WebRTCConfig {
    public boolean enable_audio = false;
    public boolean enable_video = false;
    public boolean initiated_by_me = false;
    public List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
    public List<IceCandidate> remoteIceCandidates = new ArrayList<IceCandidate>();
}
