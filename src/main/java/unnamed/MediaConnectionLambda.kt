/*
 * Gathers the session's category, a connection-type object, its class name and a text description,
 * then passes them with the timeout, the owner and a new MediaConnectionLambda callback to
 * Utf8Processor.reportNetworkState.
 */
package unnamed

public suspend fun mediaConnectionLambda(
    timeout: Long,
    mediaSession: PeerConnectionManager,
    owner: MediaSessionOwner
) {
    val category = mediaSession.currentCategory
    // Ordinals 0, 1 and 2 pick the none, video upstream and relay types; any other ordinal throws
    // NoWhenBranchMatchedException.
    val connectionType = when (mediaSession.mediaConnectionMode.ordinal) {
        0 -> ConnectionModeNone()
        1 -> VideoUpstreamType()
        2 -> ConnectionModeRelay()
        else -> throw NoWhenBranchMatchedException()
    }
    val className = mediaSession::class.simpleName
    val description = owner.toString() + " mediaConnectionMode=" + mediaSession.mediaConnectionMode + ", isReconnect=" + mediaSession.isConnecting
    Utf8Processor.reportNetworkState(
        timeout,
        category,
        connectionType,
        className,
        description,
        owner,
        MediaConnectionLambda(mediaSession, null))
}
