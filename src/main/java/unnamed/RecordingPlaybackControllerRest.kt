package unnamed

// The rest of RecordingPlaybackController, unchanged, staged out with the live player it serves
// (rtcp_player/liveevents: StreamingActivity, and WmsState, SessionState, ApiFailure, the
// controller's own ApiResult, which no file declares). SessionProvider declared it as
// `abstract val state: SessionState`.

    override fun getState(): ApiResult {
        // Any exception, including the one thrown while WMS is enabled, becomes a failure result
        // instead of propagating.
        runCatching {
            if (WmsState.instance.enabled.value) {
                // The lateinit wmsId is never set on this path
                throw UninitializedPropertyAccessException("lateinit property wmsId has not been initialized")
            }
            StreamingActivity.Companion.endStreaming()
        }.apply {
            return if (isSuccess) {
                ApiResult.success(Unit)
            } else {
                ApiResult.failure(exceptionOrNull() ?: ContextualException("error occurred"))
            }
        }
    }
