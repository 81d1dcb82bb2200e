/*
 * Renders one of three composable bodies from a single four-argument function: a pager page of
 * articles or FAQs, a conversation thread summary card with text-to-speech, or an image editor
 * with a loading placeholder. Each secondary constructor packs its screen's arguments into the
 * same nine generic slots in its own order, and invoke casts them back according to the mode. The
 * slot order in each constructor must therefore match the casts in the matching branch. The pager
 * branches read the index from the second argument, the composer from the third and the change
 * flags from the fourth. The editor branch reads an animated scope from the first argument and a
 * placeholder flag from the second, and remembered click and save handlers are rebuilt only when
 * their inputs change.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.speech.tts.TextToSpeech
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsTab
import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.domain.conversations.entities.SummaryState
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Composable content shared by three screens; [mode] selects the one rendered:
 * 0 for the articles/FAQs pager pages, 1 for conversation thread items, 2 for the image editor.
 */
class ComposeContentLambda private constructor(
    private val mode: Int,
    private val source: Any?,
    private val `$state`: Any?,
    private val `$filters`: Any?,
    private val callback: Function1<Any?, Any?>,
    private val `$outputFile`: Any?,
    private val `$focusRequesterImageName`: Any?,
    private val `$onSaveComplete`: Function<*>,
    private val `$$this$LaunchedEffect`: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Mode 2 stores images in source, the subscriber in the state slot, imageFile in the
     * focus-requester slot and scope in the last slot; the else branch of invoke casts them back
     * in that order.
     */
    constructor(
        state: ExtendedSubscriber,
        filters: BitmapHolder,
        images: List<*>,
        outputFile: File,
        scope: AsyncScope,
        imageFile: File,
        callback: Function1<Any?, Any?>,
        onSaveComplete: Function0<*>
    ) : this(2, images, state, filters, callback, outputFile, imageFile, onSaveComplete, scope)

    /**
     * Mode 1 stores context in source, the speech lookup in callback and the speech store in the
     * save-complete slot, so callback(thread.id) in invoke is the lookup.
     */
    constructor(
        threads: ObservableState,
        speechLookup: Function1<Any?, Any?>,
        context: Context,
        storeSpeech: Function2<*, *, *>,
        onAction: Function3<*, *, *, *>,
        onDismiss: Function0<*>,
        pagerState: PagerStateHolder,
        portalMode: PortalConfigurations.Mode
    ) : this(1, context, threads, onAction, speechLookup, onDismiss, portalMode, storeSpeech, pagerState)

    /**
     * Mode 0 keeps its arguments mostly in order; the click and navigate callbacks go to the
     * focus-requester and save-complete slots.
     */
    constructor(
        tabs: List<*>,
        contentState: ObservableState,
        articlesState: ObservableState,
        callback: Function1<Any?, Any?>,
        sharedState: ObservableState,
        onItemClick: Function1<*, *>,
        onNavigate: Function2<*, *, *>,
        faqsState: ObservableState
    ) : this(0, tabs, contentState, articlesState, callback, sharedState, onItemClick, onNavigate, faqsState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Any mode other than 0 or 1 falls through to the image editor branch, and every branch
        // ends by returning Unit.
        when (mode) {
            0 -> {
                val tabs = source as List<*>
                val contentState = `$state` as ObservableState
                val articlesState = `$filters` as ObservableState
                val sharedState = `$outputFile` as ObservableState
                val onItemClick = `$focusRequesterImageName` as Function1<*, *>
                val onNavigate = `$onSaveComplete` as Function2<*, *, *>
                val faqsState = `$$this$LaunchedEffect` as ObservableState
                val page = p2 as Int
                val composer = p3 as UiComposer
                var flags = p4 as Int
                // The page is compared only when the caller left both 0x30 bits clear; a changed
                // page adds 32 and an unchanged one adds 16, so flags 0 with the same page becomes
                // 16.
                if ((flags and 0x30) == 0) {
                    flags = flags or if ((composer as UiComposerImpl).changed(page)) 32 else 16
                }
                val composerImpl = composer as UiComposerImpl
                // The second argument is false only when the 0x91 bits read exactly 144, meaning
                // 128 and 16 are set and bit 1 is clear: flags 144 gives false, while 16 or 145
                // gives true. When shouldExecute declines, the group is skipped.
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x91) != 144)) {
                    val strings = LocalizedStrings.current()
                    val tab = tabs[page] as ArticlesAndFaqsTab
                    // Ordinal 0 renders the articles page and every other ordinal renders the FAQ
                    // page, each under its own replace-group key; page must be a valid index into
                    // tabs.
                    when (tab.ordinal) {
                        0 -> {
                            composerImpl.startReplaceGroup(-2058385554)
                            ArticlesAndFaqsContent.articlesPage(
                                0, composerImpl, contentState, articlesState, sharedState,
                                callback, onItemClick, onNavigate, strings.articlesLabel
                            )
                            composerImpl.endGroup(false)
                        }
                        else -> {
                            composerImpl.startReplaceGroup(-2057955522)
                            ArticlesAndFaqsContent.faqsPage(
                                0, composerImpl, contentState, faqsState, sharedState,
                                callback, onItemClick, onNavigate, strings.faqsLabel
                            )
                            composerImpl.endGroup(false)
                        }
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val threadsState = `$state` as ObservableState
                val context = source as Context
                val storeSpeech = `$onSaveComplete` as Function2<Any?, Any?, Any?>
                val onAction = `$filters` as Function3<*, *, *, *>
                val onDismiss = `$outputFile` as Function0<*>
                val pagerState = `$$this$LaunchedEffect` as PagerStateHolder
                val portalMode = `$focusRequesterImageName` as PortalConfigurations.Mode
                val index = p2 as Int
                val composer = p3 as UiComposer
                var flags = p4 as Int
                // The flags are handled the same way as for a pager page, keyed on the thread
                // index instead.
                if ((flags and 0x30) == 0) {
                    flags = flags or if ((composer as UiComposerImpl).changed(index)) 32 else 16
                }
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(flags and 1, (flags and 0x91) != 144)) {
                    // The thread list must be non-null and index must lie within it, or the !! or
                    // the list access throws.
                    val thread = (threadsState.value!! as List<*>)[index] as ConversationThread
                    // Reuse the thread's text-to-speech engine, creating and storing one if missing
                    val speechRef = Ref.ObjectRef<Any?>()
                    // A null result from the lookup means no engine is stored yet for this thread
                    // id.
                    val existing = callback.invoke(thread.id)
                    speechRef.element = existing
                    // An existing engine is reused as is, and it is stopped only when it is
                    // speaking while the pager shows a different page; for example, page 2 is
                    // current and this is index 1.
                    if (existing == null) {
                        // The language is set once the engine reports successful initialization;
                        // the rate is set right away.
                        val speech = TextToSpeech(context) { status ->
                            if (status == TextToSpeech.SUCCESS) {
                                (speechRef.element as TextToSpeech).setLanguage(Locale.US)
                            }
                        }
                        // The init listener reads speechRef.element when it runs rather than a
                        // captured local, so it acts on whatever engine the ref holds at that
                        // moment.
                        speechRef.element = speech
                        (speechRef.element as TextToSpeech).setSpeechRate(1.0f)
                        (speechRef.element as TextToSpeech).setSpeechRate(1.0f)
                        // The new engine is registered under the same thread id that the lookup is
                        // queried with.
                        storeSpeech.invoke(speechRef.element, thread.id)
                    } else if ((existing as TextToSpeech).isSpeaking && (pagerState as PagerStateImpl).currentPage() != index) {
                        (speechRef.element as TextToSpeech).stop()
                    }
                    val dateFormatter = DateFormatters.instance
                    val fromTime = thread.fromTime
                    // fromTime is converted to milliseconds only when it is present; otherwise
                    // null is passed to the formatter.
                    val dayWithTime = dateFormatter.getDayWithTime(
                        if (fromTime != null) TimeStrings.toMillis(fromTime) else null,
                        context
                    )
                    val content = thread.summary?.content
                    // A missing summary, or a summary without a state, falls back to
                    // SummaryState.Loading.
                    val summaryState = thread.summary?.state ?: SummaryState.Loading
                    val summary = Summary(content, summaryState)
                    // isCurrent compares the pager's current page with this item's index.
                    val isCurrent = (pagerState as PagerStateImpl).currentPage() == index
                    // The match is exact and case-sensitive, so "live" yields false.
                    val isLive = thread.status == "Live"
                    val speech = speechRef.element as TextToSpeech?
                    val changed = composerImpl.changed(thread) or composerImpl.changed(onAction)
                    // The click handler is rebuilt only when thread or onAction changed or nothing
                    // is remembered yet; the non-short-circuit or runs both change checks every
                    // time.
                    var onClick = composerImpl.rememberedValue()
                    if (changed || onClick === UiComposer.Empty) {
                        onClick = ThreadActionLambda(7, thread, onAction)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The list is read again here, and the page-switching lambda is passed only
                    // when there are at least two threads; otherwise it is null.
                    val threads = threadsState.value!! as List<*>
                    ThreadSummaryCard.show(
                        dayWithTime,
                        summary,
                        isCurrent,
                        isLive,
                        speech,
                        onClick as Function1<*, *>,
                        if (threads.size > 1) ThreadPagerLambda(speechRef, index, portalMode, thread, pagerState, onAction) else null,
                        onDismiss,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val extendedSubscriber = `$state` as ExtendedSubscriber
                val bitmapHolder = `$filters` as BitmapHolder
                val images = source as List<*>
                val outputFile = `$outputFile` as File
                val scope = `$$this$LaunchedEffect` as AsyncScope
                val imageFile = `$focusRequesterImageName` as File
                val onSaveComplete = `$onSaveComplete` as Function0<*>
                val animatedScope = p1 as AnimatedScope
                val showPlaceholder = p2 as Boolean
                val composer = p3 as UiComposer
                val flags = p4 as Int
                // A true flag shows the loading placeholder and a false one shows the editor, each
                // in its own replace group.
                if (showPlaceholder) {
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startReplaceGroup(1097415762)
                    // flags shl 3 and 0x70 keeps the caller's 0x2, 0x4 and 0x8 bits, moved to 0x10
                    // through 0x40; for example, flags 6 becomes 48.
                    SummaryComposables.SummaryLoadingPlaceholder(
                        extendedSubscriber,
                        animatedScope,
                        null,
                        composerImpl,
                        flags shl 3 and 0x70
                    )
                    composerImpl.endGroup(false)
                } else {
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startReplaceGroup(1097675697)
                    // The editor needs a bitmap, so a null value throws here.
                    val bitmap = bitmapHolder.value!! as Bitmap
                    // All four change checks use the non-short-circuit or, so each one runs; the
                    // save handler is rebuilt if any input changed or nothing was remembered yet.
                    val changed = composerImpl.changedInstance(scope) or composerImpl.changedInstance(imageFile)
                    val anyChanged = changed or composerImpl.changed(callback) or composerImpl.changedInstance(outputFile)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (anyChanged || rememberedValue === UiComposer.Empty) {
                        val onSave = SwitchLambda3(callback, outputFile, scope, imageFile, bitmapHolder)
                        composerImpl.updateRememberedValue(onSave)
                        rememberedValue = onSave
                    }
                    // flags shl 6 and 0x380 moves the same three caller bits to 0x80 through
                    // 0x200; for example, flags 6 becomes 384.
                    ImageEditorScreen(
                        images,
                        bitmap,
                        animatedScope,
                        extendedSubscriber,
                        null,
                        outputFile,
                        rememberedValue as Function1<*, *>,
                        onSaveComplete,
                        composerImpl,
                        flags shl 6 and 0x380
                    )
                    composerImpl.endGroup(false)
                }
            }
        }
        return Unit
    }
}
