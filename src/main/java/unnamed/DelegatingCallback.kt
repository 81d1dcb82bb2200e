/*
 * Routes callbacks from many listener and future interfaces to one held target, casting target to
 * whatever type each method needs, so a single class can stand in for many small lambdas. Where
 * one interface method serves several targets, kind selects the branch, so each kind must be
 * paired with a matching target type or the cast throws ClassCastException. Besides these forwards
 * it carries a gzip JSON POST that condenses the HTTP outcome into status, redirect URL and wait
 * time, a camera capture failure and retry path, and message binding for a chat view holder.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.util.Log
import android.view.View
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import com.canhub.cropper.CropImageActivity
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.zoho.media.picker.ui.ComposerEditText
import com.zoho.salesiq.CampaignsFragment
import com.zoho.salesiq.CrmInfoFragment
import com.zoho.salesiq.FragmentHolder
import com.zoho.salesiq.databinding.FragmentCreatePortalBinding
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet
import com.zoho.zsiqavlibrary.ui.CallActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Hashtable
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class DelegatingCallback(@JvmField val target: Any?, @JvmField val kind: Int) : ResultCallback2, ApplyFunction, SuccessCallback, BitmapTranscoder,
    Transform, RunnableTask, ConsumerCallback, LongClickListener, CommitContentListener, InsetsListener, CredentialListener, RunnableTask2,
    ObserverCallback, ListenerHolder {

    /**
     * Secondary constructor with kind first; its middle argument is discarded.
     */
    constructor(kind: Int, ignored: Any?, target: Any?) : this(target, kind)

    override fun openCampaignDetails(position: Int, data: Hashtable<String, Any?>?) {
        CampaignsFragment.openCampaignDetails(target as CampaignsFragment, position, data)
    }

    override fun accept(value: Any?) {
        // value must be a Long or null; any other type makes the cast throw.
        CrmInfoFragment.refreshIfSameVisitor(target as CrmInfoFragment, value as Long?)
    }

    /**
     * Only a Boolean TRUE starts the wait; null or FALSE returns the shared FailedFuture at once.
     * Otherwise a ResultHolder is registered as a capture result listener on the session, and the
     * returned future is bounded by the entry's timeout and scheduler through FutureCallable.
     */
    override fun apply(value: Any?): FutureResult<*> {
        val entry = target as CacheEntry
        val enabled: Boolean? = value as Boolean?
        if (java.lang.Boolean.TRUE == enabled) {
            val timeoutNanos = entry.timeoutNanos
            val scheduler: ScheduledExecutorService = entry.scheduler
            val session: CameraSessionControl = entry.captureSession
            val handler = MultiTypeHandler(22)
            // The timeout is stored in nanoseconds but passed on in milliseconds, for example
            // 2_000_000_000 ns becomes 2000 ms; the conversion truncates, so 999_999 ns becomes 0
            // ms.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val resultHolder = ResultHolder(handler)
            session.addCaptureResultListener(resultHolder)
            // Attached to the holder's future together with the session executor, after the holder
            // is already registered as a listener.
            val onDone = ActionRunnable(21, session, resultHolder)
            val executor: Executor = session.executor
            val future = resultHolder.future
            future.delegate.addListener(onDone, executor)
            return UiHelpers.runAndCapture(FutureCallable(1, timeoutMillis, future, scheduler))
        } else {
            return FailedFuture.INSTANCE
        }
    }

    @Throws(IOException::class)
    fun postRequest(fp: DrawContext): ApiAdapter.Response {
        val backend = target as RetryConfig
        val request: URL = fp.url as URL
        val logTag = "CctTransportBackend"
        val tag = StringUtils2.tagFor(logTag)
        if (Log.isLoggable(tag, 4)) {
            Log.i(
                tag, String.format("Making request to: %s", *arrayOf(request))
            )
        }
        val connection = request.openConnection() as HttpURLConnection
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.readTimeoutMillis)
        connection.setDoOutput(true)
        // Redirects are not followed here; a 301, 302 or 307 is returned to the caller with its
        // Location URL instead.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.2.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey: String? = fp.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, which
            // writes the gzip trailer; the flush inside pushes buffered JSON text from the
            // BufferedWriter into the gzip stream before that close.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipStream ->
                    val dataEncoder = backend.dataEncoder
                    val payload = fp.payload as RequestPayload
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gzipStream))
                    val config = dataEncoder.config as EncoderConfig
                    val jsonWriter = JsonValueWriter(
                        bufferedWriter, config.objectEncoders, config.valueEncoders,
                        config.fallbackEncoder, config.ignoreNullValues
                    )
                    jsonWriter.add(payload)
                    jsonWriter.finish()
                    jsonWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            StringUtils2.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return ApiAdapter.Response(500, null, 0L)
        } catch (e2: UnknownHostException) {
            StringUtils2.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
            return ApiAdapter.Response(500, null, 0L)
        } catch (e3: RequestEncodingException) {
            StringUtils2.error("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
            return ApiAdapter.Response(400, null, 0L)
        } catch (e4: IOException) {
            StringUtils2.error("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return ApiAdapter.Response(400, null, 0L)
        }
        val responseCode: Int = connection.responseCode
        val logTagResponse = "CctTransportBackend"
        val responseTag = StringUtils2.tagFor(logTagResponse)
        if (Log.isLoggable(responseTag, 4)) {
            Log.i(
                responseTag, String.format("Status Code: %d", *arrayOf(Integer.valueOf(responseCode)))
            )
        }
        StringUtils2.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        StringUtils2.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Example: a 307 yields Response(307, URL of Location, 0) and a 404 yields Response(404,
        // null, 0); only a 200 has its body read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return ApiAdapter.Response(responseCode, URL(location), 0L)
        } else if (responseCode != 200) {
            return ApiAdapter.Response(responseCode, null, 0L)
        } else {
            val inputStream: InputStream = connection.inputStream
            return inputStream.use {
                // The body is unzipped only when the server labels it gzip, and only waitMillis is
                // taken from the parsed JSON.
                val inputStream2 = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                inputStream2.use {
                    val waitMillis = JsonUtils.parse(
                        BufferedReader(InputStreamReader(inputStream2))
                    ).waitMillis
                    ApiAdapter.Response(
                        responseCode, null, waitMillis
                    )
                }
            }
        }
    }

    /**
     * Prefers the preformatted spannable cached under the message uid and falls back to the raw
     * text; if neither is usable the text view keeps what it showed before. A null message instead
     * shows a different status string with blur switched on.
     */
    fun bindMessage(message: TranscriptMessage.Message?) {
        val myViewholder = target as ChatItemViewHolder
        if (message != null) {
            val map = ChatDelegate.getInstance().formattedMessages
            val spannableStringBuilder = map[message.uid.toString()] as SpannableStringBuilder?
            if (spannableStringBuilder != null && BundleExtension.trimmed(spannableStringBuilder).length > 0) {
                myViewholder.messageTextView().text = SmileyHelper.applySmileys(myViewholder.messageTextView(), spannableStringBuilder)
                // Mask 7 combines web URL, email address and phone number detection.
                Linkify.addLinks(myViewholder.messageTextView(), 7)
                // Image spans are bound only when the message has a time, which bindImageSpans
                // receives alongside the spannable.
                if (message.time != null) {
                    myViewholder.bindImageSpans(spannableStringBuilder, message.time)
                }
            } else if (message.text != null) {
                val text = message.text
                myViewholder.messageTextView().text = SmileyHelper.applySmileys(myViewholder.messageTextView(), text)
                Linkify.addLinks(myViewholder.messageTextView(), 7)
            }
            myViewholder.applySide(message.side)
            myViewholder.statusText.setText(2132083027)
            myViewholder.blurLayout.setBlurEnabled(false)
            // 8 is View.GONE; the secondary view is hidden in both branches.
            myViewholder.secondaryView.visibility = 8
        } else {
            myViewholder.statusText.setText(2132083028)
            myViewholder.blurLayout.setBlurEnabled(true)
            myViewholder.secondaryView.visibility = 8
        }
        // Runs for both branches: the flex layout, when present, is forced to the measure view's
        // measured width, which is 0 if that view has not been measured yet.
        myViewholder.measureView?.let {
            myViewholder.flexBoxLayout?.setWidthForced(it.measuredWidth)
        }
    }

    override fun onSuccess(value: Any?) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg`(target as CredentialProviderPlayServicesImpl.b, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResultReceived(value: Any?) {
        when (this.kind) {
            0 -> ((target as StateValue).value as (Any?) -> Any?).invoke(value)
            4 -> CallActivity.onPermissionResult(target as CallActivity, value as MutableMap<String?, Boolean?>?)
            else -> {
                val holder: ActivityResultHolder = target as ActivityResultHolder
                val activityResult: CropLaunchResult = value as CropLaunchResult
                val cropImageActivity = holder.activityHolder.activity as CropImageActivity
                // -1 is Activity.RESULT_OK; the URI comes from the returned intent, then from
                // pendingUri, and j() is called when neither exists or the result was not OK.
                if (activityResult.resultCode == -1) {
                    var uri: Uri? = activityResult.data?.data
                    if (uri == null) {
                        uri = holder.pendingUri
                    }
                    if (uri == null) {
                        cropImageActivity.j()
                    } else {
                        // b is assigned before loading starts; when d is null the URI is stored
                        // but nothing is loaded.
                        cropImageActivity.b = uri
                        cropImageActivity.d?.setImageUriAsync(uri)
                    }
                } else {
                    cropImageActivity.j()
                    return
                }
            }
        }
    }

    /**
     * A non-null latest image goes straight to the holder; a null image or an
     * IllegalStateException from the reader fails the pending capture with code 2 instead, with
     * the exception attached only in the second case. Nothing happens when no capture is pending.
     */
    override fun onImageAvailable(reader: ImageReaderHandle) {
        val target = target as ImageCaptureHolder
        try {
            val acquireLatestImage = reader.acquireLatestImage()
            if (acquireLatestImage != null) {
                target.onImageAcquired(acquireLatestImage)
                return
            }
            val currentRequest = target.pendingCapture as PendingCapture?
            if (currentRequest != null) {
                val requestId = currentRequest.requestId
                val imageCaptureException = CaptureFailure(
                    2, "Failed to acquire latest image", null
                )
                Preconditions2.checkMainThread()
                // pendingCapture is read again and its requestId compared so that a capture that
                // replaced the failed one in the meantime is left alone.
                val currentRequest2 = target.pendingCapture as PendingCapture?
                if (currentRequest2 != null && currentRequest2.requestId == requestId) {
                    val resultFuture = currentRequest2.tracker
                    val imageSaver = resultFuture.retryCounter
                    Preconditions2.checkMainThread()
                    // A tracker that already completed is not failed twice.
                    if (!resultFuture.isCompleted) {
                        Preconditions2.checkMainThread()
                        var retrying = false
                        // Retry budget example: remainingRetries 2 becomes 1 and the capture is
                        // retried; at 0 no retry happens and TaskRunnable4 is queued on the
                        // counter's executor with the failure instead. In both cases the tracker
                        // is marked failed and its callback told before any retry.
                        if (imageSaver.remainingRetries > 0) {
                            imageSaver.remainingRetries--
                            retrying = true
                        }
                        if (!retrying) {
                            Preconditions2.checkMainThread()
                            imageSaver.executor.execute(TaskRunnable4(8, imageSaver, imageCaptureException))
                        }
                        resultFuture.markFailed()
                        resultFuture.callback.onFailure(imageCaptureException)
                        if (retrying) {
                            resultFuture.retryScheduler.retry(imageSaver)
                            return
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // Same failure path as above, except the caught exception is kept as the cause in the
            // CaptureFailure.
            val currentRequest3 = target.pendingCapture as PendingCapture?
            if (currentRequest3 != null) {
                val requestId = currentRequest3.requestId
                val imageCaptureException2 = CaptureFailure(
                    2, "Failed to acquire latest image", e
                )
                Preconditions2.checkMainThread()
                val currentRequest4 = target.pendingCapture as PendingCapture?
                if (currentRequest4 != null && currentRequest4.requestId == requestId) {
                    val imageSaver2 = currentRequest4.tracker
                    val imageSaver3 = imageSaver2.retryCounter
                    Preconditions2.checkMainThread()
                    if (!imageSaver2.isCompleted) {
                        Preconditions2.checkMainThread()
                        var retrying2 = false
                        if (imageSaver3.remainingRetries > 0) {
                            imageSaver3.remainingRetries--
                            retrying2 = true
                        }
                        if (!retrying2) {
                            Preconditions2.checkMainThread()
                            imageSaver3.executor.execute(TaskRunnable4(8, imageSaver3, imageCaptureException2))
                        }
                        imageSaver2.markFailed()
                        imageSaver2.callback.onFailure(imageCaptureException2)
                        if (retrying2) {
                            imageSaver2.retryScheduler.retry(imageSaver3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an IdentityStore from dependencies looked up in the container; the executor is the
     * one registered under target as qualifier. A null container throws NullPointerException at
     * the first lookup.
     */
    override fun transform(container: FragmentLocationBinding?): Any {
        val viewHolderFactory: ComponentHolderFactory = target as ComponentHolderFactory
        val context: Context = container!!.get(Context::class.java) as Context
        val projectInfo: ProjectInfo = container.get(ProjectInfo::class.java) as ProjectInfo
        return IdentityStore(
            context, projectInfo.getKey(), container.getProvider(ProvidedDependency::class.java),
            container.getDeferred(DeferredDependency::class.java),
            container.getQualified(viewHolderFactory) as Executor
        )
    }

    /**
     * kind 25 attaches the target as the state's listener; any other kind shifts the state by the
     * target's offset, for example x 10 with deltaX -4 becomes 6.
     */
    override fun invoke(value: Any?) {
        when (this.kind) {
            25 -> {
                val wrapper = target as ListenerWrapper
                (value as ViewState).listener = wrapper
            }
            else -> {
                val scrollOffset = target as ScrollOffset
                val viewState = value as ViewState
                viewState.x += scrollOffset.deltaX
                viewState.y += scrollOffset.deltaY
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        return (target as BottomSheetDragHandleView).b()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsSnapshot): WindowInsetsSnapshot {
        // kind 20 expects the tags bottom sheet as target; every other kind expects a portal
        // creation binding.
        return when (this.kind) {
            20 -> ConversationTagsBottomSheet.applyWindowInsets(
                target as ConversationTagsBottomSheet,
                view,
                insets
            )
            else -> CreatePortalFragment.scrollOnInsetsChanged(target as FragmentCreatePortalBinding, view, insets)
        }
    }

    override fun onCommitContent(
        inputContentInfo: ClipDataWrapper,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return ComposerEditText.handleInputContent(
            target as ComposerEditText,
            inputContentInfo,
            flags,
            opts
        )
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity; that and any other exception from the back press is swallowed, so run then does
     * nothing.
     */
    override fun run() {
        val holder = target as FragmentHolder
        try {
            holder.fragment.requireActivity().onBackPressed()
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Each kind starts its work and returns a short label string naming the operation. Only kind 8
     * completes the completer here, with null, right after the post-capture callback; kinds 2 and
     * 5 hand it to a task on the target's executor, kind 7 to the precapture handler, and the
     * default only stores it in the ResultHolder.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        when (this.kind) {
            2 -> {
                val audioHolder = target as AudioHolder
                audioHolder.executor.execute(ActionRunnable(10, audioHolder, completer))
                return "AudioSource-release"
            }
            5 -> {
                val session = target as CameraSessionControl
                session.executor.execute(ActionRunnable(14, session, completer))
                return "updateSessionConfigAsync"
            }
            7 -> {
                val target2 = target as PreCaptureHolder
                target2.control.precaptureHandler.start(completer)
                target2.state.precaptureTriggered = true
                return "AePreCapture"
            }
            8 -> {
                val imageCaptureCallbacks = target as CaptureHolder
                imageCaptureCallbacks.control.postCaptureCallback.onPostCapture()
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            9 -> {
                val imageCaptureHolder = target as CacheManager
                imageCaptureHolder.submit(StillCaptureTask(0, completer))
                return "submitStillCapture"
            }
            else -> {
                val target3 = target as ResultHolder
                target3.completer = completer
                return "waitFor3AResult"
            }
        }
    }
}
