/*
 * Runs one deferred action chosen by kind, reading its inputs from three untyped slots that the
 * constructors fill. Each constructor puts its arguments into the slots in its own order, and each
 * branch of run reads the slots by position. Kinds 4 and 5 are handed to TaskRunnable6 with the
 * same slots. Kind 6 and the fallback replay a lifecycle to a stored level.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler

import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver

import com.zoho.commons.PagerScrollingIndicator

/**
 * The kinds of the merged class TaskRunnable6 that no file of the start set constructs, and its
 * fallback; 4 and 5 are TaskRunnable6's.
 * A single Runnable whose behaviour is chosen by kind. Each branch casts first, second and third
 * to the types it expects, so a constructor call that fills the slots with the wrong types only
 * fails, with ClassCastException, when run executes.
 */
class TaskRunnable6Rest : Runnable {
    /**
     * Fixed when the object is built. It selects the branch in run, and any value without its own
     * branch falls to the fallback.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Leaves every slot null, so the kind 2 branch casts null values when run executes.
     */
    constructor() {
        kind = 2
    }

    /**
     * The Int parameter becomes the kind. The other arguments fill first, second and third in the
     * order they are passed.
     */
    constructor(pendingResult: Any?, context: Int, intent: Any?, extra: Any?) {
        kind = context
        first = pendingResult
        second = intent
        third = extra
    }

    /**
     * The result flag is not stored. The intent goes into third, after callable and executor.
     */
    constructor(intent: Any?, callable: Any?, executor: Any?, context: Int, result: Boolean) {
        kind = context
        first = callable
        second = executor
        third = intent
    }

    /**
     * Kind 3 passes second and third to startWork, and either of them may be null.
     */
    constructor(processor: Processor, resource: Request3?, callback: ResourceHolder3?) {
        kind = 3
        first = processor
        second = resource
        third = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                val pendingResult = third as BroadcastReceiver.PendingResult
                val context = second as Context
                val intent = first as Intent
                // Because of the finally block, finish is called on the pending result whether the
                // logging or component updates succeed or throw.
                try {
                    // A missing extra reads as false, so the matching proxy component is disabled.
                    val isEnabled1 = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val isEnabled2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val isEnabled3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val isEnabled4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val message = ("Updating proxies: " + "(BatteryNotLowProxy (" + isEnabled1 + ")" + ", " +
                            "BatteryChargingProxy (" + isEnabled2 + ")" + ", " +
                            "StorageNotLowProxy (" + isEnabled3 + ")" + ", " +
                            "NetworkStateProxy (" + isEnabled4 + "), ")
                    val logger: AppLogger2 = AppLogger2.get()
                    logger.debug(ConstraintProxyUpdateReceiver.TAG, message)
                    ComponentEnabler.setComponentEnabled(context, BatteryNotLowProxy::class.java, isEnabled1)
                    ComponentEnabler.setComponentEnabled(context, BatteryChargingProxy::class.java, isEnabled2)
                    ComponentEnabler.setComponentEnabled(context, StorageNotLowProxy::class.java, isEnabled3)
                    ComponentEnabler.setComponentEnabled(context, NetworkStateProxy::class.java, isEnabled4)
                } finally {
                    pendingResult.finish()
                }
            }
            1 -> {
                val backoffCriteria = third as PagerScrollingIndicator
                // The dot count is set to -1 before the indicator is attached to the pager in
                // first.
                backoffCriteria.dotCount = -1
                backoffCriteria.attachToPager(first, second as Callback3)
            }
            2 -> {
                val source = second as ResultListenerWrapper
                var result: Any? = null
                // Any exception from the call is swallowed and result stays null, so the handler
                // still gets a TaskRunnable3 carrying null.
                try {
                    result = (first as StatusUpdateCallable).call()
                } catch (ignored: Exception) {
                }

                (third as Handler).post(TaskRunnable3(28, source, result))
            }
            3 -> {
                (first as Processor).startWork(second as Request3?, third as ResourceHolder3?)
            }
            6 -> {
                val delegate = first as LifecycleDelegate
                val delegateState = third as LifecycleState2
                // replay the lifecycle steps already reached by the host
                if (delegateState.state > 0) {
                    val saved = delegateState.savedState
                    // The bundle is looked up under the key held in second. If there is no saved
                    // state, onCreate receives null.
                    delegate.onCreate(saved?.getBundle(second as String?))
                }
                // The checks are cumulative. State 3, for example, gives onCreate, onStart and
                // onResume but not onStop, while state 0 gives no call at all.
                if (delegateState.state >= 2) {
                    delegate.onStart()
                }
                if (delegateState.state >= 3) {
                    delegate.onResume()
                }
                if (delegateState.state >= 4) {
                    delegate.onStop()
                }
            }
            // Both kinds go to TaskRunnable6 with the kind as its second argument.
            4, 5 -> TaskRunnable6(first, kind, second, third).run()
            else -> {
                // Same cumulative replay as kind 6, but the level is read from b and the saved
                // bundles from c.
                val delegate = first as LifecycleDelegate
                val delegateState = third as com.google.android.gms.common.api.internal.zzd
                if (delegateState.b > 0) {
                    val saved = delegateState.c
                    delegate.onCreate(saved?.getBundle(second as String?))
                }
                if (delegateState.b >= 2) {
                    delegate.onStart()
                }
                if (delegateState.b >= 3) {
                    delegate.onResume()
                }
                if (delegateState.b >= 4) {
                    delegate.onStop()
                }
            }
        }
    }
}
