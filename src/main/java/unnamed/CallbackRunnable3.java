/*
 * Runs one of many unrelated deferred actions, chosen by caseId when the runnable executes and
 * applied to the stored target and argument. Each case casts both objects to the types it expects,
 * so the creator must pair the id with matching objects or run fails with a ClassCastException.
 * Several cases hand work on to another executor or post it to a view. The camera capture cases
 * check the main thread and an abort flag before forwarding results to the callback's executor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFieldAdapter;
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFieldDiffCallback;
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment;
import com.zoho.media.picker.ui.fragments.MediaUploadPreviewItemFragment;
import com.zoho.media.player.ui.MediaTextureView;
import com.zoho.salesiq.OperatorProfileFragment;
import com.zoho.salesiq.notification.ui.NotificationSettingsFragment;
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineManager$getOfflineRegion$1;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegion$delete$1;
import org.maplibre.android.offline.OfflineRegion$invalidate$1;
import org.maplibre.android.offline.OfflineRegion$setObserver$1;
import org.maplibre.android.offline.OfflineRegion$updateMetadata$1;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

public final class CallbackRunnable3 implements Runnable {
    /**
     * Picks the branch in run; any value outside 0 to 28 falls to the default branch, which treats
     * target as a UiHelper.
     */
    public final int caseId;
    /**
     * Usually the object acted on, but case 14 reverses the roles: there target is the String and
     * argument is the fragment.
     */
    public final Object target;
    public final Object argument;

    public CallbackRunnable3(int caseId, Object target, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        Object argument = this.argument;
        Object target = this.target;
        switch (caseId) {
            case 0:
                MediaTextureView mediaTextureView = (MediaTextureView) target;
                Matrix matrix = (Matrix) argument;
                MediaTextureView.applyTransform(mediaTextureView, matrix);
                return;
            case 1:
                MediaUploadPreviewItemFragment.onInitMediaFile((MediaUploadPreviewItemFragment) target, (File) argument);
                return;
            case 2:
                PendingItem pendingItem = (PendingItem) target;
                ItemConsumer itemConsumer = (ItemConsumer) argument;
                // getClass() makes a null pendingItem throw NullPointerException here, before the
                // consumer is called.
                pendingItem.getClass();
                itemConsumer.accept(pendingItem);
                return;
            case 3:
                ((PlaybackStateUpdater) argument).updateState(((PlaybackStateHolder) target).getState());
                return;
            case 4:
                ((StateUpdater) argument).setState(((StateHolder) target).getState());
                return;
            case 5:
                ((Map) target).put(((DiagnoseItem) argument).type.getKey(), LoadingStatus.COMPLETED);
                return;
            case 6:
                NotificationSettingsFragment.refreshFragmentManager(
                        (NotificationTroubleshooter) target, (NotificationSettingsFragment) argument);
                return;
            case 7:
                OfflineManager.b((OfflineManager.MergeOfflineRegionsCallback) target, (String) argument);
                return;
            case 8:
                OfflineManager$getOfflineRegion$1.b(
                        (OfflineManager) target, (OfflineManager.GetOfflineRegionCallback) argument);
                return;
            case 9:
                OfflineRegion$delete$1.a(
                        (OfflineRegion) target, (OfflineRegion.OfflineRegionDeleteCallback) argument);
                return;
            case 10:
                OfflineRegion$invalidate$1.b(
                        (OfflineRegion) target, (OfflineRegion.OfflineRegionInvalidateCallback) argument);
                return;
            case 11:
                OfflineRegion$setObserver$1.b(
                        (OfflineRegion.OfflineRegionObserver) target, (OfflineRegionError) argument);
                return;
            case 12:
                OfflineRegion$setObserver$1.c(
                        (OfflineRegion.OfflineRegionObserver) target, (OfflineRegionStatus) argument);
                return;
            case 13:
                OfflineRegion$updateMetadata$1.b(
                        (OfflineRegion.OfflineRegionUpdateMetadataCallback) target, (String) argument);
                return;
            case 14:
                OperatorProfileFragment.openChatTranscript((OperatorProfileFragment) argument, (String) target);
                return;
            case 15:
                PrechatFormFragment prechatFormFragment = (PrechatFormFragment) target;
                ArrayList arrayList = (ArrayList) argument;
                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) prechatFormFragment.recyclerView.getLayoutManager();
                // The comparison is taken before the new list is applied, because dispatching the
                // updates can change what the layout manager reports.
                boolean wasAtTop = linearLayoutManager.Y0() == 0;
                PrechatFieldAdapter adapter = prechatFormFragment.adapter;
                // The diff must compare the adapter's current items with the new list before items
                // is reassigned; reassigning first would compare the new list with itself and
                // dispatch no changes.
                DiffResult diffResult =
                        DiffUtils.calculateDiff(new PrechatFieldDiffCallback(adapter.items, arrayList));
                adapter.items = arrayList;
                diffResult.dispatchUpdatesTo(adapter);
                // Posted to the root view so it runs later, after the dispatched updates, with the
                // flag captured before them.
                prechatFormFragment.rootView.post(new StateChangeRunnable(prechatFormFragment, wasAtTop, 8));
                return;
            case 16:
                ((PreviewStateObserver) target).update((ItemList2) argument);
                return;
            case 17:
                TaggedDelegate taggedDelegate = (TaggedDelegate) target;
                ItemList2 items = (ItemList2) argument;
                ((PreviewView) taggedDelegate.delegate).l.update(items);
                return;
            case 18:
                CaptureListener captureListener = (CaptureListener) target;
                CapturedImage capturedImage = (CapturedImage) argument;
                CaptureRequestTracker tracker = captureListener.tracker;
                ParserUtils.checkMainThread();
                // An aborted request has no one to receive the image, so it is closed here to
                // release it instead of being forwarded.
                if (tracker.aborted) {
                    capturedImage.close();
                    return;
                }
                // The check requires the capture task's future to be done; the message names the
                // order it expects: onImageCaptured() before onFinalResult().
                ComposeUtils.checkStateWithMessage(
                        "onImageCaptured() must be called before onFinalResult()",
                        tracker.captureTask.future.isDone());
                // The tracker is marked complete before the result is handed to the callback's
                // executor.
                tracker.markComplete();
                TakePictureCallback callback = tracker.callback;
                callback.executor.execute(new CaptureProgressRunnable(callback, capturedImage));
                return;
            case 19:
                CaptureListener captureListener2 = (CaptureListener) target;
                SavedImageOutput savedImageOutput = (SavedImageOutput) argument;
                CaptureRequestTracker tracker2 = captureListener2.tracker;
                ParserUtils.checkMainThread();
                // Unlike the image case, a saved output needs no closing when the request was
                // aborted.
                if (tracker2.aborted) {
                    return;
                }
                ComposeUtils.checkStateWithMessage(
                        "onImageCaptured() must be called before onFinalResult()",
                        tracker2.captureTask.future.isDone());
                tracker2.markComplete();
                TakePictureCallback callback2 = tracker2.callback;
                callback2.executor.execute(new TaskRunnable4(10, callback2, savedImageOutput));
                return;
            case 20:
                CaptureListener captureListener3 = (CaptureListener) target;
                Bitmap bitmap = (Bitmap) argument;
                CaptureRequestTracker tracker3 = captureListener3.tracker;
                ParserUtils.checkMainThread();
                // A bitmap is forwarded without the done check or markComplete, so the tracker
                // stays open for a later final result.
                if (tracker3.aborted) {
                    return;
                }
                TakePictureCallback callback3 = tracker3.callback;
                callback3.executor.execute(new TaskRunnable4(9, callback3, bitmap));
                return;
            case 21:
                CaptureListener captureListener4 = (CaptureListener) target;
                CaptureFailure captureFailure = (CaptureFailure) argument;
                CaptureRequestTracker tracker4 = captureListener4.tracker;
                ParserUtils.checkMainThread();
                if (tracker4.aborted) {
                    return;
                }
                ComposeUtils.checkStateWithMessage(
                        "onImageCaptured() must be called before onFinalResult()",
                        tracker4.captureTask.future.isDone());
                tracker4.markComplete();
                ParserUtils.checkMainThread();
                TakePictureCallback callback4 = tracker4.callback;
                // The failure reaches the callback through the same executor as successful
                // results.
                callback4.executor.execute(new TaskRunnable4(8, callback4, captureFailure));
                return;
            case 22:
                Processor processor = (Processor) target;
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) argument;
                // Listeners are iterated under the processor's lock so the list cannot change
                // during the loop; each gets onExecuted with false.
                synchronized (processor.lock) {
                    Iterator it = ((ArrayList) processor.listeners).iterator();
                    while (it.hasNext()) {
                        ((ExecutionListener) it.next()).onExecuted(workGenerationalId, false);
                    }
                }
                return;
            case 23:
                ProgressiveSourceLoader sourceLoader = (ProgressiveSourceLoader) target;
                LayoutProvider layoutProvider = (LayoutProvider) argument;
                // With metadata headers present, the supplied provider is replaced by a
                // FixedLayoutProvider holding the -9223372036854775807 unset value.
                sourceLoader.layoutProvider = sourceLoader.metadataHeaders == null
                        ? layoutProvider : new FixedLayoutProvider(-9223372036854775807L);
                sourceLoader.durationUs = layoutProvider.getLastMeasuredSize();
                // True only when the content length is -1 and the provider reports the unset size;
                // dataType is then 7, otherwise 1.
                boolean unboundedLayout =
                        sourceLoader.contentLength == -1 && layoutProvider.getLastMeasuredSize() == -9223372036854775807L;
                sourceLoader.isUnbounded = unboundedLayout;
                sourceLoader.dataType = unboundedLayout ? 7 : 1;
                sourceLoader.listener.onSourceInfoChanged(
                        sourceLoader.durationUs, layoutProvider.hasPendingLayout(), sourceLoader.isUnbounded);
                // finishPrepare runs only while the loader is not yet prepared; later calls just
                // report the new source info.
                if (!sourceLoader.prepared) {
                    sourceLoader.finishPrepare();
                    return;
                }
                return;
            case 24:
                ProgressiveMediaLoader mediaLoader = (ProgressiveMediaLoader) target;
                FrameSource frameSource = (FrameSource) argument;
                mediaLoader.frameSource = mediaLoader.metadataHeaders == null
                        ? frameSource : new UnseekableFrameSource(-9223372036854775807L);
                // A source that reports an unset size while the loader already knows a duration is
                // wrapped in a ForwardingFrameSource, and durationUs is then read from that
                // wrapper.
                if (frameSource.getSize() == -9223372036854775807L
                        && mediaLoader.durationUs != -9223372036854775807L) {
                    mediaLoader.frameSource = new ForwardingFrameSource(mediaLoader, mediaLoader.frameSource);
                }
                mediaLoader.durationUs = mediaLoader.frameSource.getSize();
                // Unbounded only when the length is not known and the supplied source reports the
                // unset size.
                boolean unboundedSource =
                        !mediaLoader.lengthKnown && frameSource.getSize() == -9223372036854775807L;
                mediaLoader.isUnbounded = unboundedSource;
                mediaLoader.dataType = unboundedSource ? 7 : 1;
                mediaLoader.listener.onSourceInfoChanged(
                        mediaLoader.durationUs, frameSource.hasNext(), mediaLoader.isUnbounded);
                if (!mediaLoader.prepared) {
                    mediaLoader.finishPrepare();
                    return;
                }
                return;
            case 25:
                PushNotificationFragmentV2.handleUploadResponse((PushNotificationFragmentV2) target, (Hashtable) argument);
                return;
            case 26:
                ((Executor) target).execute((Runnable) argument);
                return;
            case 27:
                DataSource dataSource = (DataSource) target;
                VideoSourceState newState = (VideoSourceState) argument;
                VideoSourceState previousState = dataSource.videoSourceState;
                dataSource.videoSourceState = newState;
                // Repeating the current state changes nothing but a debug log.
                if (previousState != newState) {
                    CanvasKt.debug("Recorder", "Video source has transitioned to state: " + newState);
                    if (newState == VideoSourceState.INACTIVE) {
                        // With no active surface the source can stop now: any pending timeout is
                        // cancelled and cleared, then the source is reported inactive.
                        if (dataSource.activeSurface == null) {
                            DiffResult timeout = dataSource.sourceTimeout;
                            if (timeout != null) {
                                // The cancelled flag is set before the scheduled future is
                                // cancelled; cancel(false) lets a running task finish instead of
                                // interrupting it.
                                if (!timeout.cancelled) {
                                    timeout.cancelled = true;
                                    Future future =
                                            (ScheduledFuture) timeout.scheduledFuture;
                                    if (future != null) {
                                        future.cancel(false);
                                        timeout.scheduledFuture = null;
                                    }
                                }
                                dataSource.sourceTimeout = null;
                            }
                            dataSource.onSourceInactive(false);
                        } else {
                            // With a surface still active, the stop is deferred through
                            // pendingStop and any active recording is finished with code 4.
                            dataSource.pendingStop = true;
                            RecordingHandle recording = dataSource.activeRecording;
                            if (recording != null) {
                                dataSource.finishRecording(recording, 4, null);
                            }
                        }
                    } else if (newState == VideoSourceState.ACTIVE_NON_STREAMING) {
                        Future future2 = dataSource.nonStreamingTimeout;
                        // The pending buffer is released only when this call actually cancels the
                        // timeout; cancel returns false if it already ran or was cancelled.
                        if (future2 != null && future2.cancel(false)) {
                            BufferHandle pendingBuffer = dataSource.pendingBuffer;
                            if (pendingBuffer != null) {
                                DataSource.releaseBuffer(pendingBuffer);
                            }
                        }
                    }
                } else {
                    CanvasKt.debug(
                            "Recorder",
                            "Video source transitions to the same state: " + newState);
                }
                return;
            case 28:
                ((RecordingHandle) target)
                        .listener.accept(((RecordingState) argument));
                return;
            default:
                ((UiHelper) target).onTypefaceLoaded((Typeface) argument);
                return;
        }
    }
}
