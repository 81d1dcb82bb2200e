/*
 * Sends CancelEvent to the host's event channel with trySend, so the call never suspends, and does
 * nothing when the channel is null.
 */
package unnamed

class CancelAction(private val host: EventHost) : Function0<Unit> {
  override fun invoke() {
    host.eventChannel?.let {
      it.trySend(CancelEvent)
    }
  }
}
