/*
 * Routes each value passed to emit to one receiver chosen by tag, casting target and value to the
 * types that branch expects. Most branches only forward the value into a view model's live data or
 * state holder. A few filter or transform it first, such as the thread-summary rewrite, the
 * streaming-timer guard and the counter adjustment. Tags 13 and 14 go to a fresh TaggedCollector
 * on each emission, and any tag without its own branch takes the final fallback. The class holds
 * only target and tag, so nothing is kept between emissions.
 */
package unnamed

import android.os.Build
import android.view.animation.PathInterpolator
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel
import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.domain.conversations.entities.SummaryState
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.visitorhistory.entities.PushNotificationDraft
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationSummaryViewModel
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveVisitorsInfoViewModel
import com.zoho.salesiq.presentation.resources.viewmodels.CannedRepliesViewModel
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.PushNotificationViewModel
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryInfoViewModel
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView

/**
 * The kinds of the merged class TaggedCollector that no file of the start set constructs, and its
 * fallback; 13 and 14 are TaggedCollector's.
 * Tag picks the branch and fixes what target and value must be. A mismatched pair throws
 * ClassCastException at the casts below, not a silent no-op.
 */
class TaggedCollectorRest(
    val target: Any,
    val tag: Int
) : v46 {

    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                value as Unit
                val b = target as vn7 as zn7
                // startStylusHandwriting exists only from API 34, so on older devices the emission
                // is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    b.a().startStylusHandwriting(b.a)
                }
            }
            1 -> {
                value as List<*>?
                val b = target as ArticlesFragment
                val articleCategoriesSyncDetails =
                    b.s().articleCategoriesSyncCompletionStateFlow.value
                b.z = articleCategoriesSyncDetails != null
                if (value != null) {
                    // Recently viewed articles are requested only when the arguments give fewer
                    // than 1 category and the emitted list has items; a null list skips this whole
                    // block.
                    if (!b.u && b.s().getCategoriesCountFromArguments() < 1 && !value.isEmpty()) {
                        b.s().getRecentlyViewedArticles(true)
                    }
                    if (!b.x) {
                        b.E(b.y() == null)
                        ArticlesFragment.G(b, 255)
                        b.A()
                    }
                }
            }
            2 -> {
                value as List<*>?
                ((target as ArticlesViewModel).articleCategoriesMutableStateFlow as tje)
                    .k(value)
            }
            3 -> {
                value as List<*>?
                val b = target as CannedRepliesViewModel
                b.cannedReplies.i(value)
            }
            4 -> {
                value as ConversationVisitorInfo?
                if (value != null) {
                    val b = target as ConversationInfoViewModel
                    b.conversationVisitorInfo.i(value)
                }
            }
            5 -> {
                value as List<ConversationThread>?
                val b = target as ConversationSummaryViewModel
                // With OpenAI enabled the list is posted as is, null included; otherwise value!!
                // throws on null.
                if (b.isOpenAiEnabled()) {
                    b.conversationThreadsMutableState.value = value
                } else {
                    // A summary in any state other than Success, SyncNotCompleted, Loading or
                    // ManualState becomes an empty IntegrationNotEnabled summary, so a thread
                    // whose summary failed with OtherError shows IntegrationNotEnabled. Threads
                    // with no summary keep null.
                    val mutableItems = value!!.map { thread ->
                        if (thread.summary != null &&
                            (thread.summary.state != SummaryState.Success &&
                                    thread.summary.state != SummaryState.SyncNotCompleted &&
                                    thread.summary.state != SummaryState.Loading &&
                                    thread.summary.state != SummaryState.ManualState)
                        ) {
                            thread.copy(summary = Summary(null, SummaryState.IntegrationNotEnabled))
                        } else {
                            thread
                        }
                    }
                    b.conversationThreadsMutableState.value = mutableItems
                }
            }
            6 -> {
                value as Unit
                val b = target as w94

                if (b.g.l() !is l06) {
                    w94.e(b, true)
                }
            }
            7 -> {
                value as lb6
                // With no holder the value is discarded. Otherwise the value is stored on the pane
                // layout, and a transition of 300 with a PathInterpolator through (0.2, 0) and (0,
                // 1) is handed over before requestLayout.
                val holder = (target as pb6).d

                if (holder != null) {
                    val slidingPaneLayout = holder.b as SlidingPaneLayout
                    slidingPaneLayout.v = value
                    val transition: erf = j22()
                    transition.c = 300L
                    transition.d = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
                    bsf.a(slidingPaneLayout, transition)
                    slidingPaneLayout.requestLayout()
                }
            }
            8 -> {
                value as String?
                val b = target as StreamingViewModel

                val timerJob = b.timerJob

                // The timer text is published only while all three checks hold. Because the flags
                // are compared with == false, a null flag value blocks the update just as true
                // does.
                if (timerJob?.a() == true &&
                    b.streamingEnded.value == false &&
                    b.errorOccurred.value == false) {
                    b.streamingTimer.value = value
                }
            }
            9 -> {
                value as LiveVisitor
                (target as LiveVisitorsInfoViewModel).liveVisitorMutableData.l(value)
            }
            10 -> {
                value as PushNotificationDraft
                (target as PushNotificationViewModel).pushDraftLiveData.i(value)
            }
            11 -> {
                value as wr7
                val collector = target as tia

                // Values of type e0c or x86 take the C(B() + 1) path, and f0c, y86 or d0c take the
                // C(B() - 1) path; any other value is ignored. The cast to ece throws if the
                // target is a tia of another kind.
                when {
                    value is e0c || value is x86 -> {
                        collector as ece
                        collector.C(collector.B() + 1)
                    }
                    value is f0c || value is y86 || value is d0c -> {
                        collector as ece
                        collector.C(collector.B() - 1)
                    }
                }
            }
            12 -> {
                value as VisitorDetails
                val b = target as VisitorHistoryInfoViewModel
                b.visitorInfoLiveData.i(value)

                // viewState is re-posted from viewStateInternal only when that is set, and only
                // after the visitor info has been posted.
                b.viewStateInternal?.let {
                    b.viewState.i(it)
                }
            }
            15 -> {
                value as List<*>?
                value?.let {
                    val b = target as WidgetsView
                    b.widgetsLiveData.i(wm2.c1(value, ListComparator(2)))
                }
            }
            16 -> {
                // Any Number is accepted and narrowed to Float, so an Int 3 arrives as 3.0f.
                val floatValue = (value as Number).toFloat()
                (target as sea).a.C(floatValue)
            }
            17 -> {
                value as String
                (target as MessageSender2 as MessageSenderImpl).send(value)
            }
            // A new TaggedCollector is built on each emission for these two tags, so nothing
            // carries over between calls here.
            13, 14 -> TaggedCollector(target, tag).emit(value)
            else -> {
                // Every tag without a branch above ends here, so an unknown tag needs a Boolean
                // value and a MeetingClientImpl target or it throws.
                value as Boolean
                val stateFlow = (target as MeetingClientImpl).stateStore.flagState
                stateFlow.l(null, value)

                Logging2.logger
            }
        }
    }
}
