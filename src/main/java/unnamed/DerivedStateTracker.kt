/*
 * Holds one observer scope's handler, flag bits and tracked state, and forwards value changes to
 * the handler for invalidation. After dispose the handler is released and cleared, so isActive
 * reads false and onValueChange returns IGNORED.
 */
package unnamed

class DerivedStateTracker(
    handler: TrackerHost?
) : ScopeHandle {
    var handler: Dispatcher2? = handler

    var flags: Int = 0

    val isActive: Boolean
        get() {
            val handler = this.handler != null
            // Needs both a handler and a controller reporting valid; a null controller counts as
            // inactive.
            return if (!handler) false else this.controller?.isValid() == true
        }

    var controller: ScopeAnchor? = null
    var block: Function2<Any?, Any?, Any?>? = null
    var count: Int = 0
    var scope: ObjectIntMap<Any?>? = null
    var state: ObserverSet? = null

    fun onValueChange(value: Any?): InvalidationResult {
        return this.handler?.invalidate(this, value) ?: InvalidationResult.IGNORED
    }

    fun dispose() {
        // Releases the handler before dropping it, then clears scope and state.
        val handler = this.handler
        if (handler != null) {
            handler.release()
        }
        this.handler = null
        this.scope = null
        this.state = null
    }

    fun setPaused(value: Boolean) {
        this.flags = if (value) {
            this.flags or 0x20
        } else {
            // Clears only the 0x20 bit, leaving every other flag as it was.
            this.flags and 0x20.inv()
        }
    }

    companion object {
        /**
         * True when the key's current result is not equivalent to the value observers recorded for
         * it, using the key's own policy or the default one.
         */
        @JvmStatic
        fun hasDerivedStateChanged(key: ContentKey, observers: ObserverSet): Boolean {
            val policy = key.policy
            val currentResult = key.currentRecord().result
            return !(policy ?: ApiAdapter.DEFAULT_POLICY).equivalent(
                currentResult,
                observers.get(key)
            )
        }
    }
}
