package unnamed

class DelayedCallbackCoroutine(
  private val owner: DownStreamConnection
) {
  suspend operator fun invoke() {
    // wait a second so that pending items are reported together
    om4.b(1000L)
    val ids = owner.pendingIds
    if (ids != null) {
      val cb = owner.onIceCandidate
      if (cb != null) {
        cb(
          ids.map { it.sdp },
          owner.allowRestart,
          owner.subCategory
        )
      }
    }
    // Cleared even when no callback is set, so those ids are never reported.
    owner.pendingIds?.clear()
  }
}
