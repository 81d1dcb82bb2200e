package unnamed

/**
 * While the scope stays active, waits two minutes and then runs [QueueDrainLambda]
 * on the session's dispatcher, over and over.
 */
class PollingLoopLambda(private val session: RtcStatsSession) {

  suspend operator fun qv3.invoke() {
    while (isScopeActive()) {
      // The delay comes first, so the first drain runs two minutes after start.
      om4.b(120_000L)
      kmi.Z(session.limitedDispatcher) { QueueDrainLambda(session, null).invoke() }
    }
  }
}
