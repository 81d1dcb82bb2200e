package unnamed

/**
 * What the recording player's controller hands its requests to (in no file; written from its
 * callers: SessionProvider.instance() sets DefaultRequestHandler, the staged-out live player reads
 * it). No caller in the build calls a member of it.
 */
interface PlaybackRequestHandler

/** The handler a new controller starts with. */
object DefaultRequestHandler : PlaybackRequestHandler
