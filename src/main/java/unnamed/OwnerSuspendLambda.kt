/*
 * Reads stats from the peer connection, or yields null when none exists.
 */
package unnamed

internal suspend fun DownStreamConnection.getStatsReport(): RtcStatsReportWrapper? = this.peerConnection?.getStats()
