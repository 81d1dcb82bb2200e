/*
 * Starts constraint tracking for one WorkSpec: a fresh Job joins the dispatcher to form the launch
 * scope, ConstraintsTrackingLambda runs in it reporting to listener, and that Job is returned to
 * the caller.
 */
package unnamed

import androidx.work.impl.model.WorkSpec

abstract class ConstraintsTrackerUtils {
    companion object {
        @JvmField
        val TAG: String = AppLogger2.tagWithPrefix("WorkConstraintsTracker")

        @JvmStatic
        fun ConstraintsController.trackConstraints(
            spec: WorkSpec,
            dispatcher: CoroutineDispatcherRef,
            listener: WorkSpecCallback
        ): Job {
            val job: Job = AnimatableKt.newJob()
            CoroutineLauncher.launch(
                ScopeFactory.create(dispatcher.plus(job)), null, null,
                ConstraintsTrackingLambda(this, spec, listener, null), 3
            )
            return job
        }
    }
}
