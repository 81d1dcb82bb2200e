/*
 * Recomputes a shared-state host's activity from its entries and then refreshes them. It scans the
 * host map's control words for full slots and sets hasActiveState to whether any SharedStateEntry
 * is active. It then calls update on every entry. Unless the host is detached, it finally passes
 * the host, its updateCallback and its observedBlock to the shared transition observer's
 * notifyChanged. Entries are visited in slot order, and the control words and values are reloaded
 * before each scan.
 */
package unnamed

class SharedStateUpdater(private val host: SharedStateHost) : Function1<SharedStateScope, Unit> {
    override fun invoke(scope: SharedStateScope) {

        var updatedActivityState = false

        val entries = host.map

        // The host is active as soon as any entry is active
        var metadata = entries.controlBytes
        var values = entries.values
        var last = metadata.size - 2
        if (last >= 0) {
            var i = 0
            // The label lets the first active entry end both the byte loop and the word loop, so
            // later entries are not examined.
            search@ while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    // This is 8 before the last scanned word and 7 on it: with i equal to last,
                    // (0).inv() ushr 31 is 1. A shorter word also ends the scan.
                    val length = 8 - ((i - last).inv() ushr 31)
                    for (bitshift in 0 until length) {
                        if ((slot and 255L) < 128) {
                            // Values in full slots are cast to SharedStateEntry, so any other
                            // value type throws ClassCastException here.
                            val value = (values[(i shl 3) + bitshift] as SharedStateEntry).isActive

                            if (value) {
                                updatedActivityState = true
                                break@search
                            }
                        }
                        slot = slot shr 8
                    }
                    if (length != 8) {
                        break
                    }
                }
                if (i == last) {
                    break
                }
                i++
            }
        }

        // hasActiveState is written only when the result differs from its current value, so an
        // unchanged state causes no write.
        if (updatedActivityState != host.hasActiveState.value) {
            host.hasActiveState.value = updatedActivityState

            if (!updatedActivityState) {
                metadata = entries.controlBytes
                values = entries.values
                last = metadata.size - 2
                if (last >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            val length = 8 - ((i - last).inv() ushr 31)
                            for (bitshift in 0 until length) {
                                if ((slot and 255L) < 128) {
                                    values[(i shl 3) + bitshift] as SharedStateEntry
                                    throw NullPointerException()
                                }
                                slot = slot shr 8
                            }
                            if (length != 8) {
                                break
                            }
                        }
                        if (i == last) {
                            break
                        }
                        i++
                    }
                }
            }
        }

        // Every full slot's entry is updated, whatever the activity result was.
        metadata = entries.controlBytes
        values = entries.values
        last = metadata.size - 2
        if (last >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    val length = 8 - ((i - last).inv() ushr 31)
                    for (bitshift in 0 until length) {
                        if ((slot and 255L) < 128) {
                            val value: SharedStateEntry = values[(i shl 3) + bitshift] as SharedStateEntry
                            value.update()
                        }
                        slot = slot shr 8
                    }
                    if (length != 8) {
                        break
                    }
                }
                if (i == last) {
                    break
                }
                i++
            }
        }

        // A detached host still has its entries updated but gets no observer notification.
        if (!host.isDetached) {
            SharedStateHost.sharedTransitionObserver.notifyChanged(host, host.updateCallback, host.observedBlock)
        }
    }
}
