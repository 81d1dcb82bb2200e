/*
 * Implements many unrelated callback interfaces in one class, and each method forwards to the
 * captured target cast to the type that callback expects. accept, process, getScore and apply
 * serve several uses, and the integer mode picks the branch in each. The other methods ignore
 * mode, so an instance works only for the callbacks whose target type matches. A mismatched target
 * fails with ClassCastException when the callback fires.
 */
package unnamed

import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.Task
import com.google.android.material.search.SearchBar
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.listener.SsoKitAbiErrorListener
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.media.picker.ui.adapters.MediaPreviewListAdapter
import com.zoho.media.picker.ui.fragments.MediaUploadPreviewFragment
import com.zoho.rtcp_core.rtcp.VideoSink
import com.zoho.salesiq.OperatorProfileFragment
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.media.ui.MediaActivity
import com.zoho.salesiq.model.NotificationSettingsItem
import com.zoho.salesiq.notification.ui.NotificationSettingsFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import org.webrtc.RtpReceiver
import java.util.HashMap
import java.util.HashSet

class SwitchCallbackAdapter(val target: Any?, val mode: Int) : ValueConsumer, FormatScoreProvider,
  CodecScoreProvider, MediaPreviewListAdapter.OnFileClickListener, RequestCallback, TransferProgressCallback,
  NotificationSettingsItem.ClickListener, PropertiesCallback, TaskCompleteListener, InsetsListener,
  TaskSuccessListener, FragmentResultCallback, IdCallback, FutureResolver, RtpReceiver.RtpHeaderCallback,
  DatabaseFunction, CallProviderCallback, SsoKitAbiErrorListener, TouchExplorationListener, AsyncTransform {

  /**
   * Returns early when no listener is set. Otherwise, e.g. total 200 and current 50 give 25.0; a
   * total of 0 gives -1.0, which also avoids dividing by zero.
   */
  override fun onProgressUpdate(totalBytes: Long, currentBytes: Long, chunkBytes: Long) {
    val listener = (target as FileTransfer).progressListener ?: return
    // -1 signals an unknown total size
    val percent = if (totalBytes != -1L && totalBytes != 0L) (currentBytes * 100.0f / totalBytes) else -1.0f
    listener.onProgress(totalBytes, currentBytes, percent)
  }

  override fun accept(t: Any?) {
    // Mode 0 and mode 10 have their own targets; any other mode treats the target as the
    // application awaiting the OAuth SDK.
    when (mode) {
      0 -> MediaActivity.onConversationLoaded(target as MediaActivity, t as Conversation)
      10 -> OperatorProfileFragment.onProfileResult(target as OperatorProfileHost, t)
      else -> SalesIQApplication.onOAuthSdkReady(target as SalesIQApplication, t as IAMOAuth2SDK)
    }
  }

  override fun process(input: Any?): Any? {
    val captured = this.target
    when (this.mode) {
      // Mode 22 clears the dropped-event table and stamps the upload time from the store's clock;
      // every branch returns null.
      22 -> {
        val eventStore = captured as LogEventStore
        val database = input as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute()
        return null
      }
      else -> {
        // The target map is filled in place, since that is how the grouped result reaches the
        // caller.
        val map = captured as HashMap<Long, MutableSet<LogEventMetadata>>
        val cursor = input as Cursor
        // Groups the metadata rows by the event id in the first column
        while (cursor.moveToNext()) {
          val id = cursor.getLong(0)
          // For example, rows (5,a,b), (5,c,d) and (7,e,f) leave id 5 with two entries and id 7
          // with one.
          var set = map[id]
          if (set == null) {
            set = HashSet()
            map[id] = set
          }
          set.add(LogEventMetadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
      }
    }
  }

  /**
   * Mode 1 scores 1 or 0 for format support and -1 when the codec query throws. The other mode
   * needs a matching or alternative MIME type plus a positive isFormatSupported check.
   */
  override fun getScore(candidate: Any?): Int {
    when (mode) {
      1 -> {
        val format = target as MediaTrackFormat
        return try {
          if ((candidate as CodecCandidate).supportsFormat(format)) 1 else 0
        } catch (unused: CodecQueryException) {
          -1
        }
      }
      else -> {
        val format = target as StreamFormat
        val decoder = candidate as DecoderCandidate
        return if ((decoder.mimeType == format.sampleMimeType || decoder.mimeType == CodecMimeTypes.alternativeMimeType(format)) && decoder.isFormatSupported(format, false)) 1 else 0
      }
    }
  }

  override fun onPropertiesReceived(map: Map<String, String>) {
    val store: PropertyStore = target as VisitorPropertyStore
    // Same-named keys are overwritten, and listeners are notified only after the merge, with the
    // store's key.
    store.properties.putAll(map)
    PropertyStore.CHANGE_NOTIFIER.notifyChanged(store.storeKey)
  }

  /**
   * Stores the provider in both CallSdkRegistry and AvCallHelper, logging before and after. It
   * creates the call UI only when the provider is non-null, but the chat-enabled flag is set
   * either way.
   */
  override fun onProviderReady(provider: CallSdkProvider?) {
    val application = target as Application
    CallSdkRegistry.provider = provider
    Log.d("ZSIQAVCallHelper", "init: " + AvCallHelper.callProvider)
    AvCallHelper.callProvider = provider
    Log.d("ZSIQAVCallHelper", "create: " + AvCallHelper.callProvider)
    val currentProvider = AvCallHelper.callProvider
    if (currentProvider != null) {
      currentProvider.create(application, CallResourceProvider(), CallUiConfig(
           CallSource.MOBILISTEN, CallFonts(
            RegularFont("roboto_regular.ttf"),
            MediumFont("roboto_medium.ttf")
          ),
          if (PermissionHelper.checkPermission(application, "android.permission.POST_NOTIFICATIONS") == 0) CallIndicatorMode.PIP_MODE else CallIndicatorMode.STATUS_BAR,
          SdkFlags.enabled, 64
        )
      )
    }
    AvCallHelper.setChatEnabled(LiveChatUtil.isChatEnabled(), null, null, 12)
    val initApplication = MobilistenInitProvider.application()
    if (initApplication == null) {
      return
    }
    // An explicit language wins, and the system locale's language is the fallback; nothing is set
    // when both are null.
    val language = LiveChatUtil.getLanguageOrNull() ?: LiveChatUtil.getDefaultSystemLocale()?.language
    if (language != null) {
      AvCallHelper.setLanguage(initApplication, language)
    }
  }

  override fun onIdReceived(str: String?) {
    val targetId = target as String
    // The received id is ignored; only the target id decides whether pending work is flushed.
    if (PendingSyncTracker.hasPending(targetId)) {
      PendingSyncTracker.flush(targetId)
    }
  }

  override fun onRequest(request: PendingRequest) {
    val queue = target as RequestQueue
    // Only the counter update is locked, and dispatch runs outside the lock.
    synchronized(queue.lock) {
      queue.pendingCount++
    }
    queue.dispatch(request)
  }

  fun dpToPx(dp: Float): Float {
    // For example, a density of 2.5 and 16 dp give 40.0.
    return (target as DensityScaler).densityInfo.density * dp
  }

  override fun onFragmentResult(bundle: Bundle?, str: String?) {
    ReportFragment.onFragmentResultReceived(target as ReportFragment, str, bundle)
  }

  override fun onAbiFailed() {
    SalesIQApplication.onSsoAbiFailed(target as IAMOAuth2SDK)
  }

  override fun onApplyWindowInsets(v: View, insets: InsetsSnapshot): InsetsSnapshot {
    val activity = target as SalesIQActivity
    activity.applyInsets(insets)
    // Checked on every insets pass, so the chat button is hidden again whenever insets arrive
    // while conversations are disabled.
    if (!LiveChatUtil.isConversationEnabled()) {
      activity.binding.chatButton.hide()
    }
    return ViewInsetsHelper.dispatchInsets(v, insets)
  }

  override fun onClick(position: Int) {
    MediaUploadPreviewFragment.onPreviewItemClicked(target as MediaUploadPreviewFragment, position)
  }

  override fun onClicked(isChecked: Boolean, position: Int) {
    NotificationSettingsFragment.onSettingClicked(target as NotificationSettingsFragment, isChecked, position)
  }

  override fun onComplete(task: Task<*>) {
    PushNotificationServiceProviderUtil.onTokenTaskComplete(target as Function0<*>, task)
  }

  override fun onRtpHeaderReceived(payloadType: Long, ssrc: Long, timestamp: Long, sequenceNumber: Long, csrc: Long) {
    val callback = target as ReceiveDataChannelObserver
    val videoSink = callback.receiver as VideoSink
    // With CSRC enabled, the local wall-clock time replaces the RTP timestamp.
    videoSink.frameTimestamp = if (videoSink.isCSRCEnabled()) System.currentTimeMillis() else timestamp
    // The user id is looked up from the CSRC value without its lowest bit
    videoSink.serverUserId = videoSink.getCSRCUserId.invoke(csrc shr 1) as String
  }

  override fun onSuccess(t: Any?) {
    PushNotificationServiceProviderUtil.onTokenTaskSuccess(target as TokenListener, t)
  }

  override fun onTouchExplorationStateChanged(enabled: Boolean) {
    val searchBar = this.target as SearchBar
    // Focus in touch mode follows the touch exploration state.
    searchBar.isFocusableInTouchMode = enabled
  }

  override fun attachCompleter(completer: FutureCompleter): String {
    (target as RequestCompleteListener).completer = completer
    return "RequestCompleteListener[" + target + "]"
  }

  override fun apply(input: Any?): PendingFuture<*>? {
    return when (mode) {
      // Mode 12 runs the deferred operation and ignores the input; any other mode passes the input
      // to the factory.
      12 -> (this.target as DeferredOperation).operation.execute()
      else -> (this.target as FutureFactory).invoke(input) as PendingFuture<*>?
    }
  }
}
