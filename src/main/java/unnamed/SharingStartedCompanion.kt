/*
 * Supplies SharingStartedMode values: two fixed instances and a factory that builds a
 * WhileSubscribedMode from its two timeouts.
 */
package unnamed

public object SharingStartedCompanion {
  public val Eagerly: SharingStartedMode = PlaybackFactory(19)

  public val Lazily: SharingStartedMode = PexMessageHandler(19)

  public fun WhileSubscribed(stopTimeoutMillis: Long = 0L, replayExpirationMillis: Long = Long.MAX_VALUE): SharingStartedMode =
      WhileSubscribedMode(stopTimeoutMillis,replayExpirationMillis,)
}
