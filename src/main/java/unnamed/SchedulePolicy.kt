package unnamed

import androidx.work.WorkManager

/*
 * The guard CallEndWorker.schedule checks before it hands a call's end timer to WorkManager. No
 * file says what it reads; inferred: whether WorkManager is set up in this process (enqueueing
 * before that throws), so a push handled before start-up ends schedules nothing.
 */

/** WorkManager's set-up state in this process. */
enum class ScheduleState {
    READY,
    NOT_READY;

    companion object {
        @JvmStatic
        fun current(): ScheduleState = if (WorkManager.isInitialized()) READY else NOT_READY
    }
}

object SchedulePolicy {
    /** A timer is scheduled only once WorkManager is set up. */
    @JvmStatic
    fun allows(state: ScheduleState): Boolean = state == ScheduleState.READY
}
