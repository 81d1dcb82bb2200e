package unnamed

import android.animation.LayoutTransition
import android.content.Intent
import android.database.Cursor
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
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.media.ui.MediaService
import com.zoho.salesiq.model.LiveVisitorData
import com.zoho.salesiq.pexhandlers.MyConnectionHandler
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import org.maplibre.android.maps.MapView
import org.webrtc.VideoFrame

/**
 * Runs one of a fixed set of actions, chosen by type, against target. Types 0 to 28 each select a
 * case, and any other value treats target as a PushNotificationFragmentV2. Each case casts target
 * to its own type, so a type paired with the wrong kind of target throws ClassCastException when
 * run.
 */
class SwitchRunnable(val target: Any?, val type: Int) : Runnable {

    /**
     * Takes the arguments in a different order; the middle argument is discarded.
     */
    constructor(type: Int, ignored: Any?, target: Any?) : this(target, type)

    override fun run() {
        when (type) {
            0 -> EmailFragmentV2.addEmailView(target as EmailFragmentV2)
            1 -> (target as ChangeNotifier).onChange()
            2 -> {
                val message = target as PlayerMessageEntry
                try {
                    // Entering and leaving the message's monitor makes delivery wait for any
                    // thread currently synchronized on it.
                    synchronized(message) { }
                    try {
                        message.target.handleMessage(message.messageType, message.payload)
                    } finally {
                        // The message is marked processed even when the handler throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    PlayerLogger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // Logged, then rethrown unchecked so the failure reaches the thread running
                    // this runnable.
                    throw RuntimeException(e)
                }
            }
            // Same delivery as case 2, for a PlayerMessageRecord target.
            3 -> deliverPlayerMessage()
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
            11 -> (target as LocakableBottomSheetBehaviour<*>).setState(BottomSheetBehavior.STATE_COLLAPSED)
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
                // Focus is requested first so the keyboard opens for this field.
                editView.requestFocus()
                LiveChatUtil.showKeyboard(editView)
            }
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
            27 -> {
                val filterEngine = target as VisitorPriorityFilter
                // The map is replaced rather than cleared, so each run rebuilds it from the
                // currently AVAILABLE visitors.
                filterEngine.visitorDataMap = Hashtable()
                val status = LiveVisitorStatus.AVAILABLE
                val liveVisitors = RepositoryProvider.liveVisitorsRepository.getLiveVisitors(status)
                filterEngine.liveVisitors = liveVisitors
                // With no available visitors, no priority is read or written.
                if (!liveVisitors.isEmpty()) {
                    for (visitor in liveVisitors) {
                        val uvid = visitor.uvid
                        val priority = visitor.priority
                        val details = HttpDataWraper.getObject(visitor.details) as Hashtable<*, *>?
                        val integrationData = visitor.integrationData
                        // Null, blank or whitespace-only integration data gives null instead of
                        // being parsed.
                        val integration = if (integrationData != null && integrationData.trim { it <= ' ' }.length > 0)
                            HttpDataWraper.getObject(integrationData) as Hashtable<*, *>? else null
                        // Visitors whose details do not parse to a map are left out of every
                        // priority level.
                        if (details != null) {
                            filterEngine.visitorDataMap.put(uvid, LiveVisitorData(uvid, details, priority, integration))
                        }
                    }
                    // levels 1 to 4 come from the stored tracking filters; level 5 resets the remaining visitors
                    for (priorityLevel in 1..5) {
                        // Level 5 runs after levels 1 to 4. Every visitor whose prevpriority is
                        // still nonzero after syncVisitorData is written back with priority 0.
                        if (priorityLevel == 5) {
                            filterEngine.syncVisitorData()
                            // Iterates a copy, so changes to visitorDataMap during the loop cannot
                            // break the iteration.
                            for (data in Hashtable(filterEngine.visitorDataMap).values) {
                                val uvid = data.uvid
                                if (data.prevpriority != 0) {
                                    RepositoryProvider.liveVisitorsRepository.updateLiveVisitor(0, uvid)
                                }
                            }
                        } else {
                            // filterColumns is read at indexes 0 to 3 for levels 1 to 4.
                            val column = filterEngine.filterColumns[priorityLevel - 1]
                            val query = StringHelper.concat("SELECT ", column, " FROM SIQ_TRACKING_FILTERS WHERE SOID = '",
                                TextBuilder.appendAndBuild(StringBuilder(), ""), "'")
                            val cursor: Cursor = CursorUtility.executeRawQuery(query)
                            val value: Any?
                            val dataType: String
                            val integrationId: Int
                            val compareKey: String?
                            val criteria: Int
                            // With no stored row, every criterion falls back to empty or zero, and
                            // the plain matcher still runs with criteria 0 and a null value.
                            if (cursor.moveToFirst()) {
                                val filter = HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndexOrThrow(column))) as Hashtable<*, *>
                                filterEngine.filter = filter
                                dataType = "" + filter["datatype"]
                                criteria = StringHelper.getInt("criteria", filter)
                                compareKey = ValueUtil.getString(filter["compkey"])
                                value = filter["value"]
                                // The filter type picks the integration id. 50 maps to 6 when that
                                // integration is enabled and to 10 otherwise. 31 to 33 map to 2,
                                // and 52 maps to 16, when enabled. Everything else maps to 0, and
                                // an id of 0 sends matching to matchesCondition instead of the
                                // integration matcher.
                                integrationId = when (StringHelper.getInt("type", filter)) {
                                    50 -> if (IntegrationChecker.isEnabled(6)) 6 else 10
                                    31, 32, 33 -> if (IntegrationChecker.isEnabled(2)) 2 else 0
                                    52 -> if (IntegrationChecker.isEnabled(16)) 16 else 0
                                    else -> 0
                                }
                            } else {
                                dataType = ""
                                value = null
                                compareKey = null
                                criteria = 0
                                integrationId = 0
                            }
                            cursor.close()
                            filterEngine.syncVisitorData()
                            // Iterates a copy, so changes to visitorDataMap during the loop cannot
                            // break the iteration.
                            for (data in Hashtable(filterEngine.visitorDataMap).values) {
                                val uvid = data.uvid
                                val prevPriority = data.prevpriority
                                val details = data.details
                                val integData = data.integData
                                val matched: Boolean
                                // A custom filter is a list of condition groups, and a visitor
                                // matches only if every group matches. Any parse or cast failure
                                // counts as no match.
                                if (dataType == "custom") {
                                    matched = try {
                                        val conditionGroups = HttpDataWraper.getObject(ValueUtil.getString(value)) as ArrayList<*>
                                        var allMatched = true
                                        for (index in 0 until conditionGroups.size) {
                                            val group = conditionGroups[index] as ArrayList<*>
                                            // A group with one condition is evaluated inline;
                                            // larger groups go to matchesConditionGroup.
                                            if (group.size == 1) {
                                                val condition = group[0] as Hashtable<*, *>
                                                val conditionKey = ValueUtil.getString(condition["compkey"])
                                                val conditionType = ValueUtil.getString(condition["datatype"])
                                                val conditionCriteria = ValueUtil.getInteger(condition["criteria"])
                                                val conditionIntegrationId = ValueUtil.getInteger(condition["integid"])
                                                val fromValue = condition["fromvalue"]
                                                val toValue = condition["tovalue"]
                                                val conditionSubType = ValueUtil.getString(condition["subtype"])
                                                // A nonzero integid routes the condition to the
                                                // integration matcher along with the visitor's
                                                // integration data.
                                                val conditionMatched = if (conditionIntegrationId != 0) {
                                                    VisitorPriorityFilter.matchesIntegrationCondition(conditionType, details, conditionCriteria,
                                                        conditionKey, integData, conditionIntegrationId, conditionSubType, fromValue, toValue)
                                                } else {
                                                    VisitorPriorityFilter.matchesCondition(conditionType, conditionCriteria, conditionKey,
                                                        details, conditionSubType, fromValue, toValue)
                                                }
                                                if (!conditionMatched) {
                                                    allMatched = false
                                                    break
                                                }
                                            } else if (!VisitorPriorityFilter.matchesConditionGroup(details, integData, group)) {
                                                allMatched = false
                                                break
                                            }
                                        }
                                        allMatched
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        false
                                    }
                                } else {
                                    var compareValue: Any? = value
                                    var subType = ""
                                    // For "all" and integration filters the value parses to a map,
                                    // and the last key read becomes subType with its entry as the
                                    // compare value. A one-entry map {"x": "5"} gives subType "x"
                                    // and compareValue "5".
                                    if (dataType == "all" || integrationId != 0) {
                                        try {
                                            val valueMap = HttpDataWraper.getObject(ValueUtil.getString(value)) as Hashtable<*, *>
                                            for (key in valueMap.keys) {
                                                subType = key as String
                                                compareValue = valueMap[subType]
                                            }
                                        } catch (e: Exception) {
                                            // keeps the last key and value read before the failure
                                        }
                                    }
                                    var endValue: String? = null
                                    // Criteria 2 is a range written as "from-to", so "10-20" gives
                                    // compareValue "10" and endValue "20". With no dash, parts[1]
                                    // throws, compareValue keeps the whole text and endValue stays
                                    // null.
                                    if (criteria == 2) {
                                        try {
                                            val parts = "-".toPattern().split(ValueUtil.getString(compareValue))
                                            compareValue = parts[0]
                                            endValue = parts[1]
                                        } catch (e: Exception) {
                                            endValue = null
                                        }
                                    }
                                    matched = if (integrationId != 0) {
                                        VisitorPriorityFilter.matchesIntegrationCondition(dataType, details, criteria, compareKey,
                                            integData, integrationId, subType, compareValue, endValue)
                                    } else {
                                        VisitorPriorityFilter.matchesCondition(dataType, criteria, compareKey, details, subType,
                                            compareValue, endValue)
                                    }
                                }
                                // Every match is recorded. The stored priority is rewritten, and
                                // the visitor list flagged for refresh, only when this level
                                // differs from the visitor's previous priority.
                                if (matched) {
                                    filterEngine.matchedVisitors.add(uvid)
                                    if (priorityLevel != prevPriority) {
                                        RepositoryProvider.liveVisitorsRepository.updateVisitorPriority(priorityLevel, prevPriority, uvid)
                                        VisitorListState.getInstance()
                                        VisitorListState.getInstance().needsRefresh = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            28 -> {
                val tracker = target as ProcessLifecycleTracker
                val registry = tracker.registry
                // ON_PAUSE is sent only when resumedCounter is zero.
                if (tracker.resumedCounter == 0) {
                    tracker.pauseSent = true
                    registry.g(LifecycleEvent.ON_PAUSE)
                }
                // ON_STOP also requires pauseSent, so a stop is never dispatched before a pause
                // from this runnable.
                if (tracker.startedCounter == 0 && tracker.pauseSent) {
                    registry.g(LifecycleEvent.ON_STOP)
                    tracker.stopSent = true
                }
            }
            else -> PushNotificationFragmentV2.refreshPreview(target as PushNotificationFragmentV2)
        }
    }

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
        // All five transition types animate over 400 ms on the form's root layout.
        val layoutTransition = LayoutTransition().apply { setDuration(400) }
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        (formFragment.fragmentFormBinding.rootLayout as ConstraintLayout).setLayoutTransition(layoutTransition)
    }

    /**
     * Returns at once when no load callback is set. Otherwise the result goes to onLoaded or
     * onFailed under the lock, and cleanUp runs after either outcome.
     */
    private fun loadEmojiFont() {
        val fontProviderHelper = target as FontRequestLoader
        synchronized(fontProviderHelper.lock) {
            if (fontProviderHelper.loadCallback == null) return
        }

        try {
            val result = fontProviderHelper.fetchFonts()
            val resultCode = result.resultCode
            if (resultCode == 2) {
                synchronized(fontProviderHelper.lock) { }
            }

            // Every result code other than 0, including 2, is reported through onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }

            val metadata = try {
                // Each beginSection is closed in a finally, so trace sections stay balanced when
                // typeface or metadata creation throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                Trace.beginSection(TraceSections.truncatedLabel("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceCompatSupport.impl.createFromFontInfo(fontProviderHelper.context, arrayOf(result), 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = EditorComposeUtils.mapFontFile(fontProviderHelper.context, result.uri)
                // A missing buffer or typeface fails the whole load.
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
            // The callback is read under the lock and skipped if it has been cleared since the
            // check above.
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
