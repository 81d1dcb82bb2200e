/*
 * Builds a WebRTC ICE server entry once from credentials and URLs, picking its TLS certificate
 * policy by ordinal; toString delegates to that entry.
 */
package unnamed

import org.webrtc.PeerConnection

class IceServerConfig(username: String, password: String, urls: List<String>) {
    val iceServer: PeerConnection.IceServer

    init {
        val tlsCertPolicy = CertPolicy.TlsCertPolicySecure
        val builder = PeerConnection.IceServer.builder(urls).setUsername(username).setPassword(password)
        // The chosen policy's ordinal maps 0 to secure and 1 to insecure-no-check; any other
        // ordinal throws.
        val policy = when (tlsCertPolicy.ordinal) {
            0 -> PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE
            1 -> PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_INSECURE_NO_CHECK
            else -> throw NoWhenBranchMatchedException()
        }
        // ALPN protocols and elliptic curves are set to null before the entry is created.
        iceServer = builder.setTlsCertPolicy(policy)
            .setHostname("")
            .setTlsAlpnProtocols(null)
            .setTlsEllipticCurves(null)
            .createIceServer()
    }

    override fun toString(): String {
        return iceServer.toString()
    }
}
