/*
 * Mutable connection settings; each lateinit string throws if read before it is set, while
 * iceServers starts empty.
 */
package com.zoho.webrtc

import org.webrtc.PeerConnection

class ConnectionParams {
    lateinit var userName: String
    lateinit var userId: String
    lateinit var gatewayUrl: String
    var iceServers: List<PeerConnection.IceServer> = ArrayList()
    lateinit var roomName: String
}
