package unnamed

import kotlinx.coroutines.launch

// Suspend adapter for onWheelScrollStopped: handles the velocity in a new coroutine
class WheelScrollStoppedReference(private val receiver: WheelScrollHandler) {
    suspend operator fun invoke(velocity: ScrollVelocity) {
        // Not awaited: invoke returns before the fling settles, in the owner's scope.
        receiver.scopeOwner.coroutineScope.launch {
            FlingSettleCoroutine(receiver, flingVelocity = velocity).invoke(this)
        }
    }
}
