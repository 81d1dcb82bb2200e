/*
 * Each run performs one action on target, and type picks the action. Most cases are a single call.
 * The player message, emoji font and form transition cases have more steps. Player messages are
 * delivered to their handler and then marked processed. The emoji font case fetches a font, builds
 * its metadata and reports the outcome to a load callback under a shared lock. Type 27 is
 * forwarded to SwitchRunnable, so the two classes share one numbering.
 */
package unnamed

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Trace
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerControlView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.timepicker.MaterialTimePicker
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.media.picker.ui.fragments.MediaUploadPreviewItemFragment
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import com.zoho.salesiq.LocakableBottomSheetBehaviour
import com.zoho.salesiq.media.ui.MediaService
import com.zoho.salesiq.pexhandlers.MyConnectionHandler
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2
import org.maplibre.android.maps.MapView
import org.webrtc.VideoFrame

/**
 * The kinds of the merged class SwitchRunnable that no file of the start set constructs, and its
 * fallback; 27 is SwitchRunnable's.
 * Runs one of a fixed set of actions, chosen by type, against target. Types 0 to 28 each select a
 * case, and any other value treats target as a PushNotificationFragmentV2. Each case casts target
 * to its own type, so a type paired with the wrong kind of target throws ClassCastException when
 * run.
 */
class SwitchRunnableRest(val target: Any?, val type: Int) : Runnable {

    /**
     * Lets callers pass the type first. The middle argument is dropped, and the other two go to
     * the primary constructor.
     */
    constructor(type: Int, ignored: Any?, target: Any?) : this(target, type)

    override fun run() {
        when (type) {
            0 -> EmailFragmentV2.addEmailView(target as EmailFragmentV2)
            1 -> (target as ChangeNotifier).onChange()
            2 -> {
                val message = target as PlayerMessageEntry
                try {
                    synchronized(message) { }
                    try {
                        // The message is marked processed in finally, so it counts as processed
                        // even when the handler throws. A PlaybackFailure is logged and then
                        // rethrown wrapped in a RuntimeException.
                        message.target.handleMessage(message.messageType, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    PlayerLogger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            // Performs the same delivery as case 2, but for a PlayerMessageRecord.
            3 -> deliverPlayerMessage()
            // Completes the consumer with an empty ListResult.
            4 -> (target as ResultConsumer<ListResult>).accept(ListResult(emptyList()))
            5 -> IntentUtils.restartActivityTask(target as Intent)
            6 -> loadEmojiFont()
            7 -> setUpLayoutTransition(target as FormFragment)
            8 -> {
                for (listener in (target as androidx.fragment.app.w).o) {
                }
            }
            9 -> (target as DelegateHost).addDelegate()
            10 -> (target as VideoFrame.I420Buffer).release()
            // Collapses the lockable bottom sheet.
            11 -> (target as LocakableBottomSheetBehaviour<*>).setState(BottomSheetBehavior.STATE_COLLAPSED)
            // Only clears the refresher's scheduled flag and does nothing else.
            12 -> (target as ScheduledRefresher).isScheduled = false
            13 -> MapView.a(target as MapView)
            14 -> {
                val presenter = (target as MaterialTimePicker).i
                if (presenter is com.google.android.material.timepicker.h) {
                    presenter.b()
                }
            }
            15 -> MediaService.stopIfIdle(target as MediaService)
            16 -> MediaUploadPreviewItemFragment.setLinkBlur(target as TextView)
            17 -> {
                val editView = target as EditText
                editView.requestFocus()
                LiveChatUtil.showKeyboard(editView)
            }
            // The dialog is shown on ActivityHolder.currentActivity, not on an activity taken from
            // target.
            18 -> LiveChatUtil.showFeedbackDialog(ActivityHolder.currentActivity, target as SalesIQChat)
            19 -> {
                val activity = target as MobilistenImageViewerActivity
                (activity.binding.first as AppCompatImageView).elevation = 0.0f
            }
            20 -> MyConnectionHandler.reconnect(target as MyConnectionHandler)
            21 -> (target as ReviewPromptController).requestAppReview(true)
            22 -> (target as StateHolder).updateState(LoadState.Success)
            23 -> (target as PlayerControlView).o()
            24 -> (target as DataAdapter).notifyDataSetChanged()
            25 -> (target as PrechatFormFragment).publishFormEndEvent()
            26 -> (target as RefreshableView).refresh()
            28 -> {
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP is sent only when
                // none is started and a pause has been sent. With both counters at 0, ON_PAUSE and
                // then ON_STOP are dispatched. With resumed at 0 and started at 1, only ON_PAUSE
                // is dispatched.
                val tracker = target as ProcessLifecycleTracker
                val registry = tracker.registry
                if (tracker.resumedCounter == 0) {
                    tracker.pauseSent = true
                    registry.g(LifecycleEvent.ON_PAUSE)
                }
                if (tracker.startedCounter == 0 && tracker.pauseSent) {
                    registry.g(LifecycleEvent.ON_STOP)
                    tracker.stopSent = true
                }
            }
            // Type 27 is delegated to SwitchRunnable with the same target and type.
            27 -> SwitchRunnable(target, type).run()
            else -> PushNotificationFragmentV2.refreshPreview(target as PushNotificationFragmentV2)
        }
    }

    /**
     * Delivers a PlayerMessageRecord to its handler. markAsProcessed(true) runs in finally, and a
     * PlaybackError is logged and rethrown as a RuntimeException.
     */
    private fun deliverPlayerMessage() {
        val message = target as PlayerMessageRecord
        try {
            synchronized(message) { }
            try {
                message.target.handleMessage(message.messageType, message.payload)
            } finally {
                message.markAsProcessed(true)
            }
        } catch (e: PlaybackError) {
            PlaybackLogger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    private fun setUpLayoutTransition(formFragment: FormFragment) {
        // Builds one 400 ms transition with all five transition types enabled and sets it on the
        // form's root ConstraintLayout. This animates children that appear, disappear or change
        // size.
        val layoutTransition = LayoutTransition().apply { setDuration(400) }
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        (formFragment.fragmentFormBinding.rootLayout as ConstraintLayout).setLayoutTransition(layoutTransition)
    }

    private fun loadEmojiFont() {
        val fontProviderHelper = target as FontRequestLoader
        synchronized(fontProviderHelper.lock) {
            // With no callback there is nobody to report to, so the whole fetch is skipped.
            if (fontProviderHelper.loadCallback == null) return
        }

        try {
            val result = fontProviderHelper.fetchFonts()
            val resultCode = result.resultCode
            if (resultCode == 2) {
                synchronized(fontProviderHelper.lock) { }
            }

            // Any result code other than 0 is thrown here and caught below, so it reaches the
            // callback's onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }

            val metadata = try {
                // The outer trace section spans both typeface and metadata creation and ends in
                // the outer finally. Each inner section ends in its own finally, so every begin is
                // paired with an end on every path.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                Trace.beginSection(TraceSections.truncatedLabel("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceCompatSupport.impl.createFromFontInfo(fontProviderHelper.context, arrayOf(result), 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = EditorComposeUtils.mapFontFile(fontProviderHelper.context, result.uri)
                // Both the mapped font file and the typeface are required. If either is missing,
                // the load is reported as a failure.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo(typeface, EmojiMetadataLoader.readMetadata(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read and called under the lock. cleanUp runs afterwards on both
            // success and failure.
            synchronized(fontProviderHelper.lock) {
                fontProviderHelper.loadCallback?.onLoaded(metadata)
            }
            fontProviderHelper.cleanUp()
        } catch (t: Throwable) {
            synchronized(fontProviderHelper.lock) {
                fontProviderHelper.loadCallback?.onFailed(t)
            }
            fontProviderHelper.cleanUp()
        }
    }


}
