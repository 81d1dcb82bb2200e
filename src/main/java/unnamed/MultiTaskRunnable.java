/*
 * Runnable that packs one of several deferred actions into a type code, one int and three untyped
 * object slots, to be run later. run switches on type and casts the slots to what that action
 * needs: 0 works on a RecyclerView at a position with a OneShotScrollListener, 1 and 2 report a
 * codec error, 3 handles one output buffer from MediaCodec, and every other type runs a
 * network-aware retry. The int slot carries the scroll position, error code, buffer index or try
 * count. Callers must place objects matching their type in the slots, since a mismatch fails with
 * ClassCastException only when run executes.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import kotlin.jvm.functions.Function0;

public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final int position;
    public final Object second;
    public final Object third;


    /**
     * Argument order differs from field order: position comes first and type second.
     */
    public MultiTaskRunnable(int position, int type , Object first , Object second, Object third)
    {
        this.type = type;
        this.first = first;
        this.position = position;
        this.second = second;
        this.third = third;
    }

        public void run()
        {
            switch (type)
            {
                case 0:
                    RecyclerView chatDrawerRecycler = (RecyclerView) first;
                    int nextMessagePos = position;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) second;
                    Function0 function = (Function0) third;
                    chatDrawerRecycler.o0(nextMessagePos);
                    chatDrawerRecycler.k(new OneShotScrollListener(layoutManager, nextMessagePos, function));
                    return;
                case 1:
                    // Type 1 lets the controller route the error itself, while type 2 wraps the
                    // same three values in a CodecError and hands it straight to the callback.
                    CodecController codecControllerThis = (CodecController) first;
                    int errorCodeFail = position;
                    String messageFail = (String) second;
                    Throwable errorFail = (Throwable) third;
                    codecControllerThis.dispatchError(errorCodeFail, messageFail, errorFail);
                    return;
                case 2:
                    CodecCallback codecCallback = (CodecCallback) first;
                    int errorCode = position;
                    String message = (String) second;
                    Throwable error = (Throwable) third;
                    codecCallback.onError(new CodecError(errorCode, message, error));
                    return;
                case 3:
                    FrameOutputHandler handlerThis = (FrameOutputHandler) first;
                    MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) second;
                    MediaCodec codecController = (MediaCodec) third;
                    int bufferId = position;
                    // A frame arriving after a reset is only logged; none of the state handling
                    // below runs for it.
                    if (handlerThis.isReset) {
                        CodecLog.warn(handlerThis.codecController.tag,"Receives frame after codec is reset.");
                    } else {
                        // State ordinals 1 to 6 process the frame, 0, 7 and 8 drop it without
                        // action, and any other ordinal throws IllegalStateException.
                        switch (handlerThis.codecController.state.ordinal()) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                CodecCallback localCallback;
                                Executor localExecutor;
                                // Callback and executor are read together under the controller
                                // lock so they form one matching pair; all work with them happens
                                // after the lock is released.
                                synchronized (handlerThis.codecController.lock) {
                                    CodecController controller = handlerThis.codecController;
                                    localCallback = controller.callback;
                                    localExecutor = controller.callbackExecutor;
                                }

                                // The first frame posts a FrameCallbackTask of kind 0 once, and
                                // callbackPosted stays set so later frames skip it; a rejected
                                // post is only logged and frame handling carries on.
                                if (!handlerThis.callbackPosted) {
                                    handlerThis.callbackPosted = true;

                                    try {
                                        Objects.requireNonNull(localCallback);
                                        localExecutor.execute(new FrameCallbackTask(localCallback,0));
                                    } catch (RejectedExecutionException e) {
                                        CodecLog.error(handlerThis.codecController.tag, "Unable to post to the supplied executor.",e);
                                    }
                                }

                                boolean render = handlerThis.shouldRender(bufferInfo);
                                MediaCodec.BufferInfo frameInfo;
                                int err;

                                if (render) {
                                    // Timestamp and clock values are logged only for the first
                                    // frame that is rendered.
                                    if (!handlerThis.loggedTimestamp) {

                                        handlerThis.loggedTimestamp = true;

                                        CodecLog.debug(handlerThis.codecController.tag, "data timestampUs = " + bufferInfo.presentationTimeUs + ", data timebase = " + handlerThis.codecController.timebase + ", current system uptimeMs = "
                                                + SystemClock.uptimeMillis() + ", current system realtimeMs = " + SystemClock.elapsedRealtime());

                                    }

                                    long timestampOffset = handlerThis.codecController.timestampOffset;

                                    // A positive offset is subtracted, so a presentation time of
                                    // 5,000,000 with an offset of 1,000,000 gives 4,000,000; an
                                    // offset of zero or less leaves the time unchanged.
                                    long timestampUs = timestampOffset > 0L ? bufferInfo.presentationTimeUs - timestampOffset : bufferInfo.presentationTimeUs;

                                    // An unchanged time reuses the codec's BufferInfo; a shifted
                                    // time gets a new BufferInfo so the codec's object is left as
                                    // is, and the shifted time must be strictly greater than the
                                    // last one passed on.
                                    if (bufferInfo.presentationTimeUs == timestampUs) {
                                        frameInfo = bufferInfo;
                                    } else {
                                        ComposeUtils.checkStateWithMessage(null,timestampUs > handlerThis.lastPresentationTimeUs);

                                        frameInfo = new MediaCodec.BufferInfo();

                                        frameInfo.set(bufferInfo.offset, bufferInfo.size, timestampUs, bufferInfo.flags);
                                    }

                                    // Recorded so the strictly-increasing check can be made on the
                                    // next shifted frame.
                                    handlerThis.lastPresentationTimeUs = frameInfo.presentationTimeUs;

                                    try {

                                        handlerThis.dispatchFrame(new CodecFrame(codecController, bufferId, frameInfo), localCallback, localExecutor);

                                    } catch (MediaCodec.CodecException e) {

                                        // A CodecException is reported with code 1 and returns
                                        // before the end-of-stream check.
                                        err = 1;
                                        handlerThis.codecController.reportError(err,e.getMessage(),e);
                                        return;

                                    }
                                } else {
                                    try {
                                        // A buffer that is not rendered is handed back to the
                                        // codec with render set to false.
                                        handlerThis.codecController.codec.releaseOutputBuffer(bufferId,false);
                                    } catch (MediaCodec.CodecException e) {

                                        err = 1;
                                        handlerThis.codecController.reportError(err,e.getMessage(),e);
                                        return;
                                    }
                                }

                                // End of stream is signalled only while outputDone is false, and
                                // only when flag bit 4 is set or when eosEnabled is on, the
                                // controller is draining and the frame lies past the upper end of
                                // timestampRange, for example 10,000,033 against an upper bound of
                                // 10,000,000.
                                if (!handlerThis.outputDone && ((bufferInfo.flags & 4) != 0 || (handlerThis.eosEnabled && handlerThis.codecController.isDrainingEos && bufferInfo.presentationTimeUs > ((Long) handlerThis.codecController.timestampRange.getUpper()).longValue()))) {
                                    handlerThis.signalEndOfStream();
                                }
                                return;
                            case 0:
                            case 7:
                            case 8:
                                return;
                            default:
                                throw new IllegalStateException("Unknown state: " + handlerThis.codecController.state);
                        }
                    }
                    return;
                default:
                    NetworkRetryTask networkRetryTaskThis = (NetworkRetryTask) first;
                    RetryRequest network_retryRequest = (RetryRequest) second;
                    int tries = position;
                    Runnable onDone = (Runnable) third;
                    TaskQueue tq = networkRetryTaskThis.taskQueue;

                    try {
                        Objects.requireNonNull(networkRetryTaskThis.observer);
                        // Before connectivity is checked, a DispatchingCallback2 of kind 8 for the
                        // observer is queued on the serial task queue.
                        DispatchingCallback2 networkLost = new DispatchingCallback2(networkRetryTaskThis.observer, 8);
                        ((SerialTaskQueue) tq).enqueue(networkLost);

                        ConnectivityManager connMgr = (ConnectivityManager) networkRetryTaskThis.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo informationInternet = connMgr.getActiveNetworkInfo();
                        // getActiveNetworkInfo returns null when there is no active network, which
                        // is treated like a disconnected one; in that case a LoadTask of kind 4 is
                        // queued instead of retrying now.
                        if (informationInternet != null && informationInternet.isConnected()) {
                            networkRetryTaskThis.scheduleRetry(network_retryRequest, tries);
                        } else {
                            LoadTask scheduleIfNoNetwork = new LoadTask(networkRetryTaskThis, network_retryRequest, tries, 4);
                            ((SerialTaskQueue) tq).enqueue(scheduleIfNoNetwork);
                        }
                    } catch (RetryableException r) {
                        // A RetryableException reschedules the request with the try count raised
                        // by one, so try 2 becomes 3, passing false.
                        RetryTarget target = networkRetryTaskThis.retryTarget;
                        int skipInto = tries + 1;
                        ((DismissLoadingBinding) target).reschedule(network_retryRequest, skipInto, false);
                    } finally {
                        // onDone runs whether the attempt retried, queued, rescheduled or threw.
                        onDone.run();
                    }
            }
        }


    /**
     * Type 3 form, with the buffer index stored in position.
     */
    public MultiTaskRunnable(FrameOutputHandler handlerThis, MediaCodec.BufferInfo bufferInfo, MediaCodec codecController, int bufferId) {
        this (bufferId,3,handlerThis,bufferInfo,codecController);
    }

    /**
     * Type 4 form; run sends every type above 3 to the default retry branch.
     */
    public MultiTaskRunnable(NetworkRetryTask networkRetryTaskThis,  RetryRequest network_retryRequest, int tries, Runnable onDone)
    {
        this(tries,4,networkRetryTaskThis,network_retryRequest,onDone);
    }

}
