package unnamed

/**
 * What the recording player's controller hands its requests to
 * (SessionProvider.instance() sets DefaultRequestHandler). No caller calls a member of it.
 */
interface PlaybackRequestHandler

/** The handler a new controller starts with. */
object DefaultRequestHandler : PlaybackRequestHandler
