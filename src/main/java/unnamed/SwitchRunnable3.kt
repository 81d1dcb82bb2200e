/*
 * Every branch of run casts obj to the type its kind expects, so creators must pair each kind with
 * a matching object or run throws ClassCastException. Most branches make one call, but kind 4
 * drives a constraint-tracking worker. It resolves a delegate worker from input data, loads its
 * work spec and starts listening on constraints. It then either starts the delegate or sets a
 * failure or retry result on the worker's future. That branch also creates a kind-5 instance of
 * this class, whose run cancels the listening job.
 */
package unnamed

import android.util.Log
import android.widget.PopupWindow
import androidx.fragment.app.FragmentManager
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment
import com.zoho.salesiq.presentation.portal.fragments.`CreatePortalFragment$networkCallback$1`
import java.util.AbstractMap
import kotlin.jvm.internal.Ref
import org.webrtc.EglBase
import org.webrtc.EglBase10Impl
import org.webrtc.EglBase14Impl
import org.webrtc.EglRenderer

/**
 * Runs one of several actions on [obj], selected by [kind].
 */
class SwitchRunnable3(val obj: Any, val kind: Int) : Runnable {

    override fun run() {
        // Kinds 0 to 28 have their own branches; any other value, negatives included, falls to the
        // last branch, which releases an EglBase.EglConnection.
        when (kind) {
            0 -> (obj as StateToggle).setState(true)
            1 -> {
                var scheduledTask: Any? = obj
                val scheduledTask2 = scheduledTask as ScheduledTask
                scheduledTask = scheduledTask2.pendingRunnable
                // The pending runnable runs at most once per set, and it is cleared only after run
                // returns, so a runnable that throws stays pending.
                if (scheduledTask != null) {
                    scheduledTask.run()
                    scheduledTask2.pendingRunnable = null
                }
            }
            2 -> PendingInvoker.runPending(obj as PendingInvoker)
            3 -> ((obj as ControllerHolder).controller as ActiveController).setActive(true)
            4 -> {
                val worker = obj as ConstraintTrackingWorker
                // If the future already holds a FutureCancellation, the whole branch is skipped
                // and no delegate is created.
                if (worker.future.value !is FutureCancellation) {
                    // A null or empty class name goes to the final else branch, which logs an
                    // error and sets a failure result.
                    val className = worker.inputData
                        .getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = WorkLog.get()
                    if (className != null && className.length != 0) {
                        worker.delegate = worker.workerFactory.createWorkerWithDefaultFallback(
                            worker.applicationContext, className, worker.workerParameters
                        )
                        // A null delegate from the factory ends the work with a failure result.
                        if (worker.delegate == null) {
                            logger.debug(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                            worker.future.set(FailureResult())
                        } else {
                            val workManager = WorkManagerInstance.getInstance(worker.applicationContext)
                            val dao = workManager.workDatabase.workSpecDao()
                            // The work spec is looked up by the worker id as a string; a missing
                            // spec sets a failure result without starting the delegate.
                            val workSpec = dao.getWorkSpec(worker.id.toString())
                            if (workSpec == null) {
                                worker.future.set(FailureResult())
                            } else {
                                val tracker = ConstraintsTracker(workManager.trackers)
                                val dispatcher =
                                    (workManager.workTaskExecutor as TaskExecutorImpl).taskCoroutineDispatcher
                                val job = ConstraintsListening.listen(tracker, workSpec, dispatcher, worker)
                                // The listening job goes to a kind-5 SwitchRunnable3 registered as
                                // a listener on the worker's future, whose run cancels the job
                                // with a null cause.
                                worker.future.addListener(SwitchRunnable3(job, 5), SimpleExecutor(6))
                                // The delegate starts only if all constraints hold at this moment;
                                // otherwise a retry result is set at once.
                                if (tracker.areAllConstraintsMet(workSpec)) {
                                    logger.debug(ConstraintTrackingLog.TAG, "Constraints met for delegate $className")
                                    try {
                                        // startWork can throw synchronously, which the catch below
                                        // handles; otherwise its future is forwarded through
                                        // WorkerRunnable on the background executor.
                                        val innerFuture = worker.delegate!!.startWork()
                                        innerFuture.addListener(
                                            WorkerRunnable(0, worker, innerFuture),
                                            worker.backgroundExecutor
                                        )
                                    } catch (e: Throwable) {
                                        val tag = ConstraintTrackingLog.TAG
                                        val message = "Delegated worker $className threw exception in startWork."
                                        // The stack trace goes to Log.d only when loggingLevel is
                                        // 3 or below.
                                        if (logger.loggingLevel <= 3) {
                                            Log.d(tag, message, e)
                                        }
                                        // areConstraintsUnmet is read while holding worker.lock;
                                        // if it is set, the exception becomes a retry, otherwise a
                                        // failure.
                                        synchronized(worker.lock) {
                                            if (worker.areConstraintsUnmet) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                worker.future.set(RetryResult())
                                            } else {
                                                worker.future.set(FailureResult())
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(
                                        ConstraintTrackingLog.TAG,
                                        "Constraints not met for delegate $className. Requesting retry."
                                    )
                                    worker.future.set(RetryResult())
                                }
                            }
                        }
                    } else {
                        logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                        worker.future.set(FailureResult())
                    }
                }
            }
            // Cancels the job with a null cause; kind 4 registers this kind on the worker's
            // future.
            5 -> (obj as CancellableJob).cancel(null)
            6 -> (obj as PopupWindow).dismiss()
            7 -> CoroutineWorker.a(obj as CoroutineWorker)
            8 -> `CreatePortalFragment$networkCallback$1`.handleNetworkChange(obj as CreatePortalFragment)
            // Kinds 9 and 10 report the same CredentialUnknownException through the controller's
            // error callback, differing only in the controller type.
            9 -> (obj as CredentialRequestController).resultCallback().onError(
                CredentialUnknownException(
                    "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                )
            )
            10 -> (obj as CredentialCreateController).resultCallback().onError(
                CredentialUnknownException(
                    "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                )
            )
            11 -> (obj as ResultCallback).onResult(null)
            12 -> {
                val collector = obj as AnalyticsEventCollector
                // The event is sent first and the listener set is released afterwards.
                collector.sendEvent(collector.currentEventTime(), 1028, AnalyticsEventInvoker(9))
                collector.listeners.release()
            }
            13 -> {
                val registration = obj as PendingRegistration
                // The released flag makes repeated runs no-ops, so cancelling and removal happen
                // only once.
                if (!registration.released) {
                    val scheduler = registration.scheduler
                    // The scheduler is optional; without one, only the owner's registration list
                    // is updated.
                    if (scheduler != null) {
                        scheduler.cancel(registration.token)
                    }
                    registration.owner.registrations.remove(registration)
                    registration.released = true
                }
            }
            14 -> (obj as CompletionTarget).complete(null)
            15 -> {
                val seekCancelLambda = obj as Ref.ObjectRef<*>
                // A null element means nothing runs; otherwise the stored function is invoked and
                // its result discarded.
                val element = seekCancelLambda.element as Function0<*>?
                if (element != null) {
                    element.invoke()
                }
            }
            16 -> ListDispatcher.dispatch(obj as ArrayList<*>, 4)
            17 -> {
                val effect = obj as androidx.fragment.app.g
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                // Completes the operation of every TransitionEntry in c, passing this same object,
                // in iteration order.
                val iterator = effect.c.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as TransitionEntry).operation.complete(effect)
                }
            }
            18 -> (obj as ClosableSession).close()
            19 -> {
                val update = obj as PendingUpdate
                // ready is set before dispatch, so dispatch already sees it as true.
                update.ready = true
                update.dispatch()
            }
            // Kinds 20 and 21 make the same call on two different DefaultTimeBar classes from
            // separate packages.
            20 -> (obj as DefaultTimeBar).d(false)
            21 -> (obj as androidx.media3.ui.DefaultTimeBar).d(false)
            22 -> (obj as CancellableTask).cancel(true)
            23 -> {
                val delegate = obj as DropdownIconDelegate
                // The popup's current visibility is written to both the end icon's checked state
                // and popupDirty, keeping the two in step.
                val popupShowing = delegate.autoCompleteView.isPopupShowing()
                delegate.setEndIconChecked(popupShowing)
                delegate.popupDirty = popupShowing
            }
            24 -> {
                val refresh = obj as PendingRefresh
                // As in kind 19, the flag is set before dispatch is called.
                refresh.ready = true
                refresh.dispatch()
            }
            25 -> {
                // A null entry map skips the branch; otherwise every value is released, and the
                // keys and the map itself are left as they are.
                val map: AbstractMap<*, *>? = (obj as EntryRegistry).entryMap as EntryMap?
                if (map != null) {
                    for (entry in map.values as Collection<ReleasableEntry>) {
                        entry.release()
                    }
                }
            }
            26 -> EglBase10Impl.EglConnection.b(obj as EglBase10Impl.EglConnection)
            27 -> EglBase14Impl.EglConnection.a(obj as EglBase14Impl.EglConnection)
            28 -> EglRenderer.f(obj as EglRenderer)
            else -> (obj as EglBase.EglConnection).release()
        }
    }
}
