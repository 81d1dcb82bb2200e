/*
 * Serves many unrelated callback interfaces from one class: each method casts target to the type
 * it expects and forwards to it. The constructors fix mode and target. The spring constructors
 * build animation specs: mode 3 holds one ComponentSpringSpec per vector component, and mode 4
 * wraps either such an instance or a UniformSpringSpecs in a SharedDelegate, which the value,
 * velocity and duration methods call. The other methods log SDP and data-channel events, send
 * Binder transactions, dispatch queued listener callbacks, and handle toolbar and bot-card image
 * menu clicks.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.pexhandlers.MyConnectionHandler
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.wms.common.pex.credentials.PEXCredentials
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable
import java.util.Timer

/**
 * The callbacks of CallbackAdapter2 that no file of the start set builds (CallbackAdapter2 keeps the
 * Volley queue of mode 8; the pex connection handler of mode 9 is PexHandlerCallback). Shared callback implementation; [mode] selects the behavior of the callbacks that several callers use,
 * and [target] holds the object the callbacks work on.
 */
class CallbackAdapter2Rest : MenuClickListener, VectorAnimationSpec, PerComponentSpecs, Decoder, BitmapTranscoder, RemoteCallAction, ValueSupplier, ResultCallback, DataChannelObserver, SdpCallback, FutureListener, PageAccessibilityAction, InstanceProvider {

    /**
     * Fixed at construction. accept, onMenuItemClick and onSuccess branch on it, and the spring
     * constructors set it to 3 or 4.
     */
    @JvmField
    val mode: Int

    /**
     * Each method casts this to its own type, so a target that does not match the method called
     * throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * The middle argument is discarded.
     */
    constructor(mode: Int, ignored: Any?, target: Any?) {
        this.mode = mode
        this.target = target
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Mode 0, with an empty SparseArray as the target.
     */
    constructor() {
        this.mode = 0
        this.target = SparseArray<Any>()
    }

    /**
     * With a threshold, builds a mode-3 instance through the constructor below so each component
     * gets its own spec. Without one, a single UniformSpringSpecs covers all components. Either
     * way the result is wrapped in SharedDelegate.
     */
    constructor(damping: Float, stiffness: Float, threshold: ValueVector?) {
        this.mode = 4
        this.target = if (threshold != null) {
            SharedDelegate(CallbackAdapter2Rest(threshold, damping, stiffness))
        } else {
            SharedDelegate(UniformSpringSpecs(damping, stiffness))
        }
    }

    /**
     * For example, a 2-component threshold fills specs[0] and specs[1], each with the shared
     * damping and stiffness and its own component threshold; get(index) reads them back.
     */
    constructor(threshold: ValueVector, damping: Float, stiffness: Float) {
        this.mode = 3
        val size = threshold.componentCount()
        val specs = arrayOfNulls<ComponentSpringSpec>(size)
        this.target = specs

        // One spring spec per vector component
        for (index in 0 until size) {
            specs[index] = ComponentSpringSpec(damping, stiffness, threshold.componentAt(index))
        }
    }

    /**
     * Mode 21 transacts directly on the remote binder. Mode 22 and every other mode write a
     * TaskResultCallback binder first and send with code 2 or 3 respectively.
     */
    override fun accept(client: Any, completion: Any) {
        when (this.mode) {
            21 -> {
                client as OnewayServiceClient
                completion as TaskCompletion
                val service = client.r() as OnewayServiceProxy
                val request = this.target as OnewayRequest?
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                val marker = ParcelCodec.marker
                // A presence flag precedes the request: 0 for null, or 1 followed by the request's
                // own parcel data.
                if (request == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    request.writeToParcel(parcel, 0)
                }

                // finally recycles the parcel even when transact throws; in that case the
                // completion below is never set.
                try {
                    service.remote.transact(1, parcel, null as Parcel?, 1)
                } finally {
                    parcel.recycle()
                }

                completion.setResult(null)
            }
            22 -> {
                client as CallbackServiceClient
                completion as TaskCompletion
                // This callback binder completes the task later; its second argument is 0 here and
                // 2 in the default branch.
                val callback = TaskResultCallback(completion, 0)
                val service = client.r() as CallbackServiceProxy
                val request = this.target as CallbackRequest?
                val parcel = service.obtainParcel()
                val marker = ParcelSupport.marker
                parcel.writeStrongBinder(callback)
                ParcelSupport.writeParcelable(parcel, request)
                service.send(parcel, 2)
            }
            else -> {
                client as StatusServiceClient
                completion as TaskCompletion
                val callback = TaskResultCallback(completion, 2)
                val service = client.r() as StatusServiceProxy
                val request = this.target as StatusRequest?
                val parcel = service.obtainParcel()
                val marker = ParcelSupport.marker
                parcel.writeStrongBinder(callback)
                ParcelSupport.writeParcelable(parcel, request)
                service.send(parcel, 3)
            }
        }
    }

    /**
     * Launches ReceiveDataChannelJob on the connection's own scope with the IO dispatcher, so the
     * handling runs off the calling thread.
     */
    override fun createReceiveDataChannel(channel: ReceivedDataChannel) {
        MeetingLogger.log(5, null as Exception?, "DataChannelConnection createReceiveDataChannel data $channel")
        val connection = this.target as DataChannelConnection
        val scope = connection.scope
        val defaultDispatcher = Dispatching.defaultDispatcher
        CoroutineLauncher.launch(scope, IoDispatching.io, null, ReceiveDataChannelJob(channel, connection, null), 2)
    }

    /**
     * Sets the new owner before dispatching, so each queued callback runs against it, in list
     * order. The queue and pendingState are cleared only after every callback has run.
     */
    fun resetListeners(owner: ListenerOwner) {
        val registry = this.target as ListenerRegistry
        registry.owner = owner
        val iterator = registry.pendingCallbacks.iterator()

        while (iterator.hasNext()) {
            (iterator.next() as PendingCallback).dispatch()
        }

        registry.pendingCallbacks.clear()
        registry.pendingState = null
    }

    /**
     * Completes the pending request's task with null, whatever the payload is.
     */
    override fun onResult(result: Any?) {
        val payload = result as ResultPayload?
        val holder = (this.target as PendingTaskHolder).request
        (holder.completion as TaskCompletion).trySetResult(null)
    }

    override fun isInfinite(): Boolean {
        return false
    }

    override fun supply(): Any {
        val value = (this.target as SourceSupplier).produce()
        return SuppliedWrapper(value as SuppliedValue)
    }

    override fun onCreateSuccess(description: SessionDescriptionData) {
        val connection = this.target as UpStreamConnection
        val logMessage = "UpStreamConnection setAnswerSDP mediaConnectionMode = ${connection.mediaConnectionMode} onCreateSuccess $description "
        MeetingLogger.log(5, null as Exception?, logMessage)
    }

    /**
     * Only valid in mode 3; an index at or past componentCount throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun get(index: Int): ComponentSpec {
        return (this.target as Array<ComponentSpringSpec>)[index]
    }

    override fun endVelocity(start: ValueVector, end: ValueVector, startVelocity: ValueVector): ValueVector {
        return (this.target as SharedDelegate).computeEndVelocity(start, end, startVelocity)
    }

    /**
     * The target index is one less than the view's current item, for example from 3 to 2.
     * hostPager.e is called with it only when hostPager.r is true, and the method returns true
     * either way.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val delegate = this.target as SharedDelegate
        val previousItem = pager.currentItem - 1
        val hostPager = delegate.pager as ViewPager2
        if (hostPager.r) {
            hostPager.e(previousItem, true)
        }
        return true
    }

    override fun onCreateFailure(error: String) {
        val connection = this.target as UpStreamConnection
        val logMessage = "UpStreamConnection setAnswerSDP mediaConnectionMode = ${connection.mediaConnectionMode} onCreateFailure $error"
        MeetingLogger.log(5, null as Exception?, logMessage)
        MeetingClient.shared.logger
    }

    /**
     * Logs the failure, then terminates the encoder session.
     */
    override fun onFailure(error: Throwable) {
        CameraLog.error("VideoEncoderSession", "VideoEncoder configuration failed.", error)
        (this.target as EncoderSession).terminate()
    }

    /**
     * Mode 1 passes the item to the toolbar's window callback with feature id 0 and returns its
     * answer. Every other mode treats target as the bot-card image activity.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val handled: Boolean
        when (this.mode) {
            1 -> handled = (this.target as ToolbarMenuAdapter).windowCallback.onMenuItemSelected(0, item)
            else -> {
                val activity: Activity = this.target as ViewBotCardImageActivity
                if (item.itemId == R.id.share_image) {
                    // mkdirs also creates any missing parent directories before sharing starts.
                    val directory = File(Environment.getExternalStorageDirectory(), "/Mobilisten/Mobilisten Images")
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }

                    // Sharing runs on a new thread, so the click returns without waiting for it.
                    Thread(ShareImageTask(null, ViewBotCardImageActivity.h, activity, ViewBotCardImageActivity.i)).start()
                } else if (item.itemId == R.id.download_image) {
                    // From API 29 the image is saved without a permission check. Below that, a
                    // result other than 0 (PERMISSION_GRANTED) requests WRITE_EXTERNAL_STORAGE
                    // with code 401, and nothing is saved on this click.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ChatImageLoader.saveImage(null, ViewBotCardImageActivity.h, activity, ViewBotCardImageActivity.i)
                    } else if (PermissionCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        activity.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 401)
                    } else {
                        ChatImageLoader.saveImage(null, ViewBotCardImageActivity.h, activity, ViewBotCardImageActivity.i)
                    }
                }

                // Returns false for both image items and for any other item.
                handled = false
            }
        }

        return handled
    }

    override fun onOpen() {}

    override fun onSetFailure(error: String) {
        val logMessage = "UpStreamConnection setAnswerSDP onSetFailure $error "
        MeetingLogger.log(5, null as Exception?, logMessage)
        MeetingClient.shared.logger
    }

    override fun onSetSuccess() {
        val connection = this.target as UpStreamConnection
        val logMessage = "UpStreamConnection setAnswerSDP onSetSuccess mediaConnectionMode = ${connection.mediaConnectionMode}"
        MeetingLogger.log(5, null as Exception?, logMessage)
    }

    /**
     * Every mode except 5 notifies the CancelListener target through onCanceled.
     */
    override fun onSuccess(result: Any?) {
        when (this.mode) {
            5 -> {
                val configuration = result as ConfigurationResult?
            }
            else -> {
                val ignored = result as Void?
                (this.target as CancelListener).onCanceled()
            }
        }
    }

    /**
     * This method and the two below are valid only in mode 4, where target is a SharedDelegate.
     */
    override fun valueAtTime(playTimeNanos: Long, start: ValueVector, end: ValueVector, startVelocity: ValueVector): ValueVector {
        return (this.target as SharedDelegate).computeValue(playTimeNanos, start, end, startVelocity)
    }

    override fun velocityAtTime(playTimeNanos: Long, start: ValueVector, end: ValueVector, startVelocity: ValueVector): ValueVector {
        return (this.target as SharedDelegate).computeVelocity(playTimeNanos, start, end, startVelocity)
    }

    override fun durationNanos(start: ValueVector, end: ValueVector, startVelocity: ValueVector): Long {
        return (this.target as SharedDelegate).computeDuration(start, end, startVelocity)
    }

    /**
     * A null from the inner provider becomes a NullPointerException with a fixed message instead
     * of being returned.
     */
    override fun provide(): Any {
        val service = (this.target as InstanceProvider).provide() as ProvidedService?
        if (service == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        } else {
            return service
        }
    }
}
