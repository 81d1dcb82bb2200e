package unnamed

/** Frame callback that does no work; awaiting it only waits for the next frame. */
val FrameTickLambda = { _: Long -> }
