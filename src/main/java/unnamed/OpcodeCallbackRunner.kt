/*
 * Defers a callback as a Runnable: the constructor stores a target, an int argument, a payload and
 * an opcode, and run() casts target and payload to the types that opcode expects, then forwards
 * the call. Opcodes 0 to 11 cover camera capture and device callbacks, activity-result delivery,
 * exposure compensation, chat message deletion and listener-set notification, and every other
 * opcode goes to a result sink. The meaning of arg depends on the branch. A target or payload of
 * the wrong type fails its cast when run() executes, not when the runner is built.
 */
package unnamed

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.util.Pair
import com.zoho.livechat.android.models.SalesIQChat
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.EmptyCoroutineContext

class OpcodeCallbackRunner(
    val target: Any?, val arg: Int, val payload: Any?
, val opcode: Int) : Runnable {
    
    
    /**
     * Takes payload before arg but fills the same fields, so either argument order builds an
     * identical runner.
     */
    constructor(target: Any?, payload: Any?, arg: Int, opcode: Int) : this(target, arg, payload, opcode)
    
    override fun run() {
        when (opcode) {
            0 -> {
                (target as CallbackHandler).onResult(arg, payload as CallbackResult?)
            }
            1 -> {
                (target as CallbackHandler).onEvent(arg, payload as CameraCaptureState?)
            }
            2 -> {
                val captureCallback: CameraCaptureSession.CaptureCallback =
                    (target as CaptureHolder).callback as CameraCaptureSession.CaptureCallback
                // Here arg is passed on as the sequence id of the aborted capture sequence.
                captureCallback.onCaptureSequenceAborted(payload as CameraCaptureSession, arg)
            }
            // Here arg is forwarded as the error code of the device state callback.
            3 -> {
                ((target as DeviceStateHolder).callback as CameraDevice.StateCallback)
                    .onError(payload as CameraDevice, arg)
            }
            // Maps request code arg to a key; if no key is registered for that code, the result is
            // dropped without any call.
            4 -> {
                val registry: ResultRegistry =
                    target as ComponentResultRegistry
                val result: Serializable? =
                    (payload as ValueWrapper).value as Serializable?
                val requestKey: String? = registry.requestCodeToKey.get(
                    arg
                ) as String?
                if (requestKey != null) {
                    val record: CallbackRecord? = registry.keyToCallback.get(requestKey) as CallbackRecord?
                    val callback: ResultCallback? =
                        if (record == null) null else record.callback
                    // With no callback yet, the raw pending entry is removed and the parsed result
                    // stored, so only one copy waits for the key.
                    if (callback == null) {
                        // No registered callback yet: keep the result until one is registered
                        registry.pendingResults.remove(requestKey)
                        registry.parsedPendingResults.put(
                            requestKey,
                            result
                        )
                    } else {
                        // Removing the key makes delivery happen at most once; a key that is not
                        // in launchedKeys gets nothing delivered.
                        if (registry.launchedKeys.remove(requestKey)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }
            // Reports request code arg as RESULT_CANCELED, with an intent that carries the send
            // exception as an extra.
            5 -> {
                val sendIex: IntentSender.SendIntentException? = payload as IntentSender.SendIntentException?
                (target as ComponentResultRegistry).dispatchResult(
                    arg, RESULT_CANCELED, Intent().setAction(
                        "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                    ).putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIex as Serializable?)
                )
            }
            6 -> {
                ((target as OwnerHolder).owner as Delegate).handle(
                    arg,
                    payload
                )
            }
            // Forwards the holder's key and value with arg as the third dispatch argument.
            7 -> {
                val valueHolder: ValueHolder2 = target as ValueHolder2
                (payload as Dispatcher).dispatch(
                    valueHolder.key,
                    valueHolder.value,
                     arg
                );
            }
            8 -> {
                val exposureController: ExposureController = target as ExposureController
                val session: CaptureSessionController = exposureController.session
                // The payload must be a non-null completer on both paths, because each path
                // dereferences it with !!.
                val completer: ResultCompleter? =
                    payload as ResultCompleter?
                if (!exposureController.isActive) {
                    (exposureController.cameraState as CompensationState).setExposure(0)
                    completer!!.setException(CameraException("Camera is not active."))
                } else {
                    // Clear any exposure change still in progress before starting a new one
                    exposureController.clearRunning()
                    // Both checks run after clearRunning, so the new listener and completer are
                    // stored only when no earlier exposure change is still tracked.
                    StateChecks.checkStateWithMessage(
                        "mRunningCompleter should be null when starting set a new exposure compensation value",
                        exposureController.runningCompleter == null
                    )
                    StateChecks.checkStateWithMessage(
                        "mRunningCaptureResultListener should be null when " + "starting set a new exposure compensation value",
                        exposureController.runningCaptureResultListener
                                == null
                    )
                    val captureResultListener: ExposureResultListener =
                        ExposureResultListener(
                            arg, completer
                        )
                    exposureController.runningCaptureResultListener = captureResultListener
                    exposureController.runningCompleter = completer
    
                    // The listener is added before submit so it is in place for results of the
                    // submitted request.
                    session.addListener(captureResultListener)
                    session.submit()
                }
            }
            9 -> {
                // Deletion runs for a non-null chat with one of the three placeholder ids, a
                // non-empty convID, or a status other than 2 when arg is 2; for example, status 1
                // with arg 2 qualifies.
                val chat: SalesIQChat? = target as SalesIQChat?
                val listener: String? = payload as String?
                if ((chat != null) && (("temp_chid" == chat.chid) || ("proactive_chid" == chat.chid)
                                || ("trigger_temp_chid" == chat.chid) || ((chat.status != 2) && (arg == 2))
                                || ((chat.convID != null) && !chat.convID.isEmpty()))) {
                    val convID: String? = chat.convID
                    val muid: String?
                    muid = BlockingCalls.runBlocking(
                        EmptyCoroutineContext,
                        AcknowledgementLookup(convID, null)
                    ) as String?
                    if (muid != null) {
                        ChatMessageUtils.deleteMessage(muid, listener)
                    }
                }
            }
            10 -> {
                val listenersChangeListener: ListenerEvent? =
                    payload as ListenerEvent?
                for (holder in target as CopyOnWriteArraySet<ListenerHolder>) {
                    if (!holder.cancelled) {
                        // An arg of -1 means there is no value to add to the holder's handler.
                        if (arg != -1) {
                            holder.handler.add(arg)
                        }
                        // The holder is marked as notified before the event is invoked with its
                        // value.
                        holder.notified = true
                        listenersChangeListener!!.invoke(holder.value)
                    }
                }
            }
            // Does the same as opcode 10, for observer holders and an observer event.
            11 -> {
                val observersChangeListenerBE: ObserverEvent? =
                    payload as ObserverEvent?
                (target as CopyOnWriteArraySet<ObserverHolder>).forEach { holder ->
                    if (!holder.cancelled) {
                        if (arg != -1) {
                            holder.handler.add(arg)
                        }
                        holder.notified = true
                        observersChangeListenerBE!!.invoke(
                            holder.value
                        )
                    }
                }
            }
            else -> {
                // Any opcode outside 0 to 11, such as 12 or -1, ends up here.
                val options: RequestHolder =
                    target as RequestHolder
                // The Pair must hold an Int? first and a ResultEntry? second; both are dispatched
                // together with arg.
                val completerAndResult: Pair<*, *> =
                    payload as Pair<*, *>
                ((options.sessionHolder as SessionHolder).sink as ResultSink).dispatch(
                    completerAndResult.first as Int?,
                    completerAndResult.second as ResultEntry?,
                    arg
                )
            }
        }
    }

}
