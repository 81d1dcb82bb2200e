/*
 * Routes many callback interfaces through one class: each override casts target to the type it
 * expects and, where several cases share an interface, type picks the branch. The callbacks cover
 * window insets, committed input content, success results, player listener events, touch
 * exploration, item clicks, gallery selection and scheduled work. A target or type that does not
 * match the interface being called fails with a ClassCastException at the cast.
 */
package unnamed

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.accounts.zohoaccounts.GoogleSignInActivity
import com.zoho.media.picker.ui.adapters.GalleryAdapter
import com.zoho.media.picker.ui.fragments.GalleryFragment
import com.zoho.salesiq.FootPathFragment
import com.zoho.salesiq.InviteUserFragment
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet

/**
 * Shared callback implementation; [type] selects what each callback does with [target].
 */
class DelegatingListener(val target : Any, val type: Int) : ResultCallback3, SuccessListener, PlayerListenerEvent,
    LegacyPlayerListenerEvent, ItemViewClickListener, WindowInsetsListener, TimeIndexMapper, LegacyTimeIndexMapper,
    CompleterResolver, ValueConsumer, GalleryAdapter.OnSelectionChangedListener, CommitContentListener,
    TouchExplorationListener {

    /**
     * status is the listener and target the player; the response is wrapped in PlayerEvents before
     * delivery.
     */
    override fun onResult(status: Any?, response: ResponseData?) {
        val player = target as PlayerWrapper
        (status as PlayerListener).onEvents(player, PlayerEvents(response))
    }

    override fun onSelectionChange(masterSet: MutableSet<MediaItem2>?, allowMultiSelection: Boolean) {
        GalleryFragment.onSelectionChanged(target as GalleryFragment, masterSet, allowMultiSelection)
    }

    /**
     * Type 1 pads the view for bars and keyboard; any other type moves a bottom sheet's bar
     * instead.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        when(type){
            1-> {
                val onImeVisibilityChanged = target as (Boolean) -> Unit
                val impl = insets.impl
                val bars: Insets = impl.getInsets(519)
                val ime: Insets = impl.getInsets(8)
                // The callback learns whether the ime inset type is visible before the padding is
                // applied.
                onImeVisibilityChanged.invoke(impl.isVisible(8))
                // Example: bars bottom 48 and ime bottom 300 gives padding 300, so content sits
                // above the keyboard; with the keyboard hidden the bar inset 48 is used.
                val bottom = maxOf(bars.bottom, ime.bottom)
                v.setPadding(bars.left, bars.top, bars.right, bottom)
                return insets
            }
            else-> {
                val sheet = target as GenericFilterBottomSheet
                val imeBottom = insets.impl.getInsets(8).bottom
                // A negative translation raises the bar by the keyboard height; an ime inset of 0
                // puts it back at 0.
                sheet.bottomBar.translationY = -imeBottom.toFloat()
                return insets
            }
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentData,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val fin = target as AppCompatEditText
        var opts = opts
        // Permission is requested only from API 25 and when the lowest flag bit is set; if that
        // fails the content is refused by returning false.
        if (Build.VERSION.SDK_INT >= 25 && 1 and flags != 0) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (exception: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception)
                return false
            }
            val e = inputContentInfo.impl.getInputContentInfo() as Parcelable?
            opts = if (opts == null) { Bundle() } else { Bundle(opts) }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", e)
        }
        val impl = inputContentInfo.impl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ContentInfoBuilder
        // API 31 and later use the platform builder; older versions set clip and source on the
        // compat builder, both with source 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = PlatformContentInfoBuilder(clip, 2)
        } else {
            val compatBuilder = CompatContentInfoBuilder()
            builder = compatBuilder
            compatBuilder.clip = clip
            compatBuilder.source = 2
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(opts)
        // Returns true only when performReceiveContent gives back null.
        return ViewTagStore.performReceiveContent(fin, builder.build()) == null
    }

    override fun onSuccess(result: Any?) {
        // Type 11 schedules an immediate sync only when a pending operation exists and no sync is
        // already scheduled or running; types 20, 21, 22 and any other type all invoke target as a
        // function.
        when(type){
            11-> {
                val messaging = target as FirebaseMessaging
                val subscriber = result as TopicSyncScheduler
                if (messaging.e.u() && subscriber.store.peekPendingOperation() != null) {
                    // The flag is read while holding the subscriber's monitor.
                    val scheduled = synchronized(subscriber) { subscriber.syncScheduledOrRunning }
                    if (!scheduled) {
                        subscriber.scheduleSync(0L)
                    }
                }
            }
            19-> GoogleSignInActivity.invokeCallback(result, target as Function1<Any?, Unit>)
            20-> (target as Function1<Any?, Any?>).invoke(result)
            21-> (target as Function1<Any?, Any?>).invoke(result)
            22-> (target as Function1<Any?, Any?>).invoke(result)
            else-> (target as Function1<Any?, Any?>).invoke(result)
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val holder = target as AnimatedAlphaHolder
        val textView = holder.textView
        if (textView != null) {
            // Only a text view with input type 0 is handled; for it the end icon is hidden from
            // accessibility while touch exploration is on.
            if (textView.inputType != 0) {
                return
            }
            holder.endIconView.importantForAccessibility = if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    override fun accept(t: Any?) {
        FootPathFragment.onPathsLoaded(target as FootPathFragment, t as String?)
    }

    override fun onItemClick(position: Int, view: View) {
        InviteUserFragment.onInviteItemSelected(target as InviteUserFragment, view, position)
    }

    /**
     * target holds the data and listener the receiver; types 3 and 6 go to the newer listener
     * interface, while 4, 7, 8, 9 and any other type go to the legacy one.
     */
    override fun invoke(listener: Any?) {
        when(type){
            3->{
                val metadata = target as MediaMetadataInfo
                (listener as PlayerListener).onMediaMetadataChanged(metadata)
            }
            4->{
                val metadata = target as LegacyMediaMetadataInfo
                (listener as LegacyPlayerListener).onMediaMetadataChanged(metadata)
            }
            6->{
                val parameters = target as TrackSelectionSettings
                (listener as PlayerListener).onTrackSelectionParametersChanged(parameters)
            }
            7->{
                val parameters = target as LegacyTrackSelectionSettings
                (listener as LegacyPlayerListener).onTrackSelectionParametersChanged(parameters)
            }
            8->{
                val cues = target as Cues
                (listener as LegacyPlayerListener).onCues(cues)
            }
            9->{
                // Type 9 reads the metadata from the holder's player at call time rather than from
                // a stored value.
                val holder = target as MediaItemHolder
                (listener as LegacyPlayerListener).onMediaMetadataChanged(holder.player.mediaMetadata)
            }
            else->{
                val metadata = target as ComponentInfo
                (listener as LegacyPlayerListener).onMetadata(metadata)
            }
        }
    }

    /**
     * Both branches hand result to a TaskDispatcher on an executor and return a text label for the
     * work; the fetch label appends the current uptime in milliseconds.
     */
    override fun schedulePrecapture(result: FutureCompleter?): Any? {
        when(type){
            14-> {
                val controller = target as PrecaptureController
                controller.executor.execute(TaskDispatcher(15, controller, result))
                return "triggerAePrecapture"
            }
            else-> {
                val fetchTarget = target as FetchTarget
                CommonUtils.defaultExecutor().execute(TaskDispatcher(24, fetchTarget, result))
                return fetchTarget.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }
        }
    }

    override fun convertTimeToIndex(timeUs: Long): Long {
        when(type){
            12-> {
                val index = target as FixedSampleSizeIndex
                // Multiplying before dividing keeps precision: 1.5 s at 44100 per second gives
                // 1500000 * 44100 / 1000000 = 66150, then clamped to 0 through sampleCount - 1;
                // type 12 and other types differ only in the clamp helper.
                return MediaUtil.constrainValue(timeUs * index.sampleRate / 1000000L, 0L, index.sampleCount - 1L)
            }
            else->{
                val index = target as FixedSampleSizeIndex
                return LegacyMediaUtil.constrainValue(timeUs * index.sampleRate / 1000000L, 0L, index.sampleCount - 1L)
            }
        }
    }
}
