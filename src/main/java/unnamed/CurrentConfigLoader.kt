/*
 * Returns the peer connection's stats keyed by id, or null when there is no peer connection.
 */
package unnamed

class CurrentConfigLoader(private val provider: DownStreamConnection) {
    suspend fun load(): Any? {
        val peerConnection = provider.peerConnection
        return (if (peerConnection == null) null else peerConnection.getStats())?.statsById
    }
}
