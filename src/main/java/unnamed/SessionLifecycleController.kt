/*
 * Keeps at most one SessionHandle registered with a SessionCoordinator, emitting the handle on
 * register and a SessionRelease wrapping it on unregister or release. Pointer enter and exit
 * events in Main fetch mode launch EnterEventJob or ExitEventJob in the node's scope, while stop,
 * onPause, onHide and onDispose release the handle without suspending.
 */
package unnamed

class SessionLifecycleController(
    var registry: SessionCoordinator
) : ModifierNodeBase(), LifecycleOwner2 {

    var handle: SessionHandle? = null

    suspend fun register() {
        // Register is idempotent, so a second call while a handle exists emits nothing.
        if (handle == null) {
            val h = SessionHandle()
            registry.emitItem(h)
            // The handle is stored only after emitItem returns, so a cancelled emit leaves it
            // null.
            handle = h
        }
    }

    suspend fun unregister() {
        handle?.let {
            registry.emitItem(SessionRelease(it))
            handle = null
        }
    }

    fun releaseHandle() {
        handle?.let {
            // tryEmitItem does not suspend, which lets non-suspending callbacks use it, and the
            // handle is cleared whatever the emit result.
            registry.tryEmitItem(SessionRelease(it))
            handle = null
        }
    }

    override fun getPriority(): Long = PackedDefaults.Defaults.none

    override fun stop() {
        releaseHandle()
    }

    override fun isRetained(): Boolean = false

    override fun onPause(): Unit {
        stop()
    }

    override fun onEvent(event: PointerEventType, fetchMode: FetchMode, timestamp: Long): Unit {
        // Events in any other fetch mode launch no job.
        if (fetchMode != FetchMode.Main) return
        when (event.action) {
            EventTypesHolder.eventTypes.enter -> { CoroutineLauncher.launch(scope(), null, null, EnterEventJob(this), 3); return }
            EventTypesHolder.eventTypes.exit -> CoroutineLauncher.launch(scope(), null, null, ExitEventJob(this), 3)
            else -> Unit
        }
    }

    override fun onHide(): Unit {
        stop()
    }

    override fun onDispose(): Unit {
        releaseHandle()
    }

    override fun onClose(): Unit {
    }
}
