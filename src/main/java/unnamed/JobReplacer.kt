/*
 * Replaces the pending job in StateHolder3 with a new coroutine that drives the progress value.
 * The new coroutine first cancels and waits for the previous pending job. It then sets progress to
 * 1, and when enabled toggles it between 0 and 1 every 500 ms until cancelled. replace returns
 * true only if the new job was stored as pending.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JobReplacer(private val stateHolder: StateHolder3) {
    suspend fun CoroutineScope.replace(): Boolean {
        val replaceTask = {
            val existingJob = stateHolder.pending.getAndSet(null)
            var isDestination = false
            val restartJob = { modifierLocal: Job ->
                val existingJob = stateHolder.pending
                while (true) {
                    // The store succeeds only if no other job became pending after the getAndSet;
                    // if one did, false is returned and the new job keeps running unrecorded.
                    if (existingJob.compareAndSet(null, modifierLocal)) {
                        isDestination = true
                        break
                    } else if (existingJob.get() != null) {
                        isDestination = false
                        break
                    }
                }
                isDestination
            }

            val stopJob: suspend CoroutineScope.() -> Unit = {
                existingJob?.let {
                    // Joining lets the old job's finally block reset progress to 0 before this job
                    // sets it to 1, so the two never interleave.
                    it.cancel(null)
                    it.join()
                }
                try {
                    stateHolder.progress.setProgress(1.0f)
                    if (stateHolder.enabled) {
                        delay(500L)
                        while (true) {
                            stateHolder.progress.setProgress(0.0f)
                            delay(500L)
                            stateHolder.progress.setProgress(1.0f)
                            delay(500L)
                        }
                    }
                    // When not enabled, progress stays at 1 until the job is cancelled.
                    awaitCancellation()
                } finally {
                    // Runs on cancellation too, so a replaced job resets progress to 0.
                    stateHolder.progress.setProgress(0.0f)
                }
            }

            val job = launch(block = stopJob)
            restartJob(job)
        }

        return replaceTask()
    }
}
