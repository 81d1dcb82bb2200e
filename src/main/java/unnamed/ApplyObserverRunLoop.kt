/*
 * Runs a block for an owner while a snapshot apply observer feeds applied changes into the owner's
 * invalidation sink. owner.lock guards the status, sink, pending work and job, and the observer
 * records changes under it. The call order is: assign the job, register the observer, mark the tag
 * running, start pending tasks, run the block, then in finally unregister, clear the job and
 * unmark the tag.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

/**
 * Runs [block] for [owner]. While it runs, applied snapshot changes are recorded as invalidations
 * of the owner, and the owner is registered as running.
 */
internal suspend fun CoroutineScope.runApplyObserverLoop(
    owner: FrameRunnerHost,
    parentFrameClock: SuspendableElement,
    block: suspend (CoroutineScope, SuspendableElement) -> Unit
) {
    val runJob = coroutineContext.job
    owner.assignJob(runJob)
    // Registered before the tag is marked running and the block starts, so changes applied from
    // then on reach the sink.
    val unregisterApplyObserver = SnapshotManager2.registerApplyObserver { changed, _ ->
        val completion = synchronized(owner.lock) {
            // Below Idle the change set is dropped and no continuation is resumed.
            if (owner.status.value >= InvalidationState.Idle) {
                val sink = owner.invalidationSink
                if (changed is WrappedSet) {
                    // Walk the occupied slots of the backing set, eight control bytes per metadata word
                    val elements = changed.set.elements
                    val metadata = changed.set.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Each word before lastIndex yields 8 slots; at i == lastIndex,
                                // (0).inv() ushr 31 is 1, so only 7 are read and the loop then
                                // stops.
                                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until bitCount) {
                                    // A low control byte below 0x80 marks an occupied slot whose
                                    // element is at index i * 8 + j.
                                    if ((slot and 0xffL) < 0x80L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is TrackedStateObject || element.isReadIn(1)) {
                                            sink.invalidate(element)
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (bitCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else {
                    for (it in changed) {
                        // Skip state objects that are not read by reader kind 1
                        if (it is TrackedStateObject && !it.isReadIn(1)) {
                            continue
                        }
                        sink.invalidate(it)
                    }
                }
                owner.takePending()
            } else {
                null
            }
        }
        // Resumed after the synchronized block returns, so resumption happens with owner.lock
        // released.
        completion?.resumeWith(Result.success(Unit))
    }

    FrameRunnerHost.addRunning(owner.tag)
    try {
        // Pending tasks are taken under the lock but started outside it.
        val pendingNow = synchronized(owner.lock) {
            owner.pendingTasks()
        }
        for (pending in pendingNow) {
            pending.start()
        }
        // coroutineScope returns only after block and all its children finish, so the finally
        // cleanup follows them.
        coroutineScope {
            block(this, parentFrameClock)
        }
    } finally {
        unregisterApplyObserver.dispose()
        synchronized(owner.lock) {
            // A later run may have assigned its own job; only this run's job is cleared.
            if (owner.runJob === runJob) {
                owner.runJob = null
            }
            owner.takePending()
        }
        FrameRunnerHost.removeRunning(owner.tag)
    }
}
