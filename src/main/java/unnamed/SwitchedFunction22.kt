/*
 * Bundles many unrelated two-argument callbacks into one class: kind picks a branch, captured
 * holds the object that branch works on, and p1 and p2 are cast to whatever that branch expects.
 * The branches render composable content, forward UI events, cycle text styles, bind chat
 * messages, check the context of flow emissions and find delimiters in text. A kind paired with
 * the wrong captured object or arguments fails at the first cast with an exception. Any kind
 * outside 0 to 18 goes to the failure callback branch.
 */
package unnamed

import android.content.Intent
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.media.picker.ui.customviews.VideoTrimmerView
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import com.zoho.salesiq.UpdateVisitorDataFragment
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView
import kotlin.coroutines.CoroutineContext

class SwitchedFunction22(val captured: Any?, val kind: Int) : (Any?, Any?) -> Any? {

    // The first argument is ignored.
    constructor(unused: Int, kind: Int, captured: Any?) : this(captured, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = captured as ContentHolder
                val composer = p1 as Composer
                val changed = p2 as Int
                val activeComposer = composer as ActiveComposer
                // Passes bit 0 of changed and whether its low two bits differ from 2 to
                // shouldExecute; for changed = 2 that is 0 and false. If it declines, the group is
                // skipped instead of rendered.
                if (activeComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ContentRenderer.render(holder.content, null, true, null, activeComposer, 384, 10)
                } else {
                    activeComposer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val model = captured as ItemModel
                val composer = p1 as Composer
                // p2 is ignored here; the changed flags come from ChangedFlags.update(1) instead.
                ItemModelContent.render(model, composer, ChangedFlags.update(1))
                Unit
            }
            2 -> {
                val srp = captured as (Offset) -> Unit
                val label = p1 as ActionEvent
                val position = p2 as Offset
                // The event is marked consumed before the captured callback receives the position.
                label.consume()
                srp.invoke(position)
                Unit
            }
            3 -> {
                val fragment = captured as FormFragment
                val event = p1 as Intent
                val onItemChanged = p2 as (Intent) -> Unit
                // Stored before the launch, so the fragment already holds this callback by the
                // time the launcher reports a result.
                fragment.onItemChanged = onItemChanged
                fragment.filePickerLauncher.launch(event)
                Unit
            }
            // Returns whatever composeContent returns, not Unit.
            4 -> ImageEditorLayout.composeContent(captured as ImageEditorLayout, p1 as Composer, p2 as Int)

            5 -> {
                val wave = captured as AudioWave
                val composer = p1 as Composer
                val changed = p2 as Int
                val activeComposer = composer as ActiveComposer
                if (activeComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The wave must also be an AudioWaveModel to read its current state; any other
                    // type fails at this cast.
                    AudioWaveContent.render((wave as AudioWaveModel).currentState(), activeComposer, 0)
                } else {
                    activeComposer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val processor = captured as ActivityMainScreenKt
                val textTool = p1 as TextStyleOption
                val font = p2 as FontOption
                // Only a TextAnnotationState is accepted, and nothing changes while its text
                // annotation is null.
                val annotationState = processor.annotationState.value as TextAnnotationState
                val textState = annotationState.textState
                val annotation = textState.value as TextAnnotation?
                if (annotation != null) {
                    val style = annotation.style
                    val newStyle = when (textTool) {
                        TextStyleOption.TextBackground -> {
                            val entries = ColorValue.entries
                            val index = entries.indexOf(style.background)
                            // Moves to the next colour and wraps to the first after the last; a
                            // colour not in the list has index -1, so it also goes to the first.
                            val nextColor = if (index < entries.size - 1) entries[index + 1] else entries[0]
                            style.copy(background = nextColor)
                        }
                        TextStyleOption.TextAlign -> {
                            val entries = TextAlignment.entries
                            val index = entries.indexOf(style.alignment)
                            val nextAlignment = if (index < entries.size - 1) entries[index + 1] else entries[0]
                            style.copy(alignment = nextAlignment)
                        }

                        // Bold, italic, underline and strikethrough toggle; only Font reads p2 and
                        // replaces the font with it.
                        TextStyleOption.Bold -> style.copy(bold = !style.bold)

                        TextStyleOption.Italic -> style.copy(italic = !style.italic)

                        TextStyleOption.Underline -> style.copy(underline = !style.underline)

                        TextStyleOption.Strikethrough -> style.copy(strikethrough = !style.strikethrough)

                        TextStyleOption.Font -> style.copy(font = font)
                    }

                    // Writes a copy with the new style back into textState; the old annotation
                    // object is left unchanged.
                    textState.value = annotation.copy(style = newStyle)
                }
                Unit
            }

            7 -> {
                val holder = captured as ChatMessageViewHolder
                val shouldBind = p1 as Boolean
                val message = p2 as Message?
                holder.selectedMessage = message
                // The selection is stored even when shouldBind is false; binding uses the holder's
                // current chat.
                if (shouldBind) {
                    holder.bindMessage(holder.chat, message)
                }
                Unit
            }
            8 -> {
                val holder = captured as AudioMessageViewHolder
                val shouldBind = p1 as Boolean
                val message = p2 as Message?
                if (shouldBind) {
                    // Unlike kind 7, no selection is stored; the message is bound only when p1 is
                    // true.
                    holder.bindMessage(holder.chat, message)
                }
                Unit
            }
            9 -> {
                val fragment = captured as PrechatFormFragment
                val success = p1 as Boolean
                val chat = p2 as SalesIQChat?
                if (fragment.isAdded) {
                    // Runs only while the fragment is added; on failure isStartingChat is cleared
                    // before refreshViews runs.
                    if (success) {
                        fragment.onChatStarted(chat)
                    } else {
                        fragment.isStartingChat = false
                        fragment.refreshViews()
                    }
                }
                Unit
            }
            10 -> {
                val data = captured as Widget.Details.Section.Data
                val composer = p1 as Composer
                WidgetSectionDataContent.render(data, composer, ChangedFlags.update(1))
                Unit
            }
            11 -> {
                // Folds over a coroutine context: p1 is the running count and p2 the current
                // element, which must match the collector's collectContext entry for the same key.
                val collector = captured as SafeFlowCollector
                val context = p1 as Int
                val value = p2 as CoroutineContext.Element
                val key = value.key
                val element = collector.collectContext[key]
                if (key === JobKey) {
                    val expectedJob = element as CoroutineJob?
                    var job = value as CoroutineJob?
                    var emissionParent: CoroutineJob? = null
                    // Walk up through scoped coroutines to the job that actually emits
                    while (job != null) {
                        // Stops at the expected job or at the first job that is not a
                        // ScopedCoroutine; running out of parents leaves emissionParent null.
                        if (job === expectedJob || job !is ScopedCoroutine) {
                            emissionParent = job
                            break
                        }
                        val handle = JobState.parentHandleUpdater.get(job) as ParentHandle?
                        job = handle?.parent
                    }

                    // Throws IllegalStateException when the emitting job is not the collector's
                    // job, such as an emission from another coroutine.
                    check(emissionParent === expectedJob) {
                        "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $emissionParent, expected child of $expectedJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // The job is counted only when collectContext has one, so a context without a
                    // job adds nothing.
                    if (expectedJob != null) context + 1 else context
                } else if (value !== element) {
                    // Any other element that differs from the collected one returns Int.MIN_VALUE
                    // instead of a count.
                    Int.MIN_VALUE
                } else {
                    context + 1
                }
            }
            12 -> {
                val delimiters = captured as CharArray
                val context = p1 as CharSequence
                val startIndex = p2 as Int
                // Each delimiter is a single character, so a match is reported as its index with
                // length 1; a negative index gives null.
                val index = StringSearch.indexOfAny(context, delimiters, startIndex, false)
                if (index >= 0) Pair(index, 1) else null
            }
            13 -> {
                val delimiters = captured as List<String>
                val context = p1 as CharSequence
                val startIndex = p2 as Int

                val pair: Pair<Int, String>?

                if (delimiters.size == 1) {
                    val delimiter = CollectionHelpers.single(delimiters) as String
                    val index = StringSearch.indexOf(context, delimiter, startIndex)
                    pair = if (index >= 0) Pair(index, delimiter) else null
                } else {
                    // A negative startIndex is clamped to 0, and the range ends at context.length
                    // itself; for "abc" that is indices 0 to 3.
                    var index = if (startIndex >= 0) startIndex else 0
                    val indexRange: IntProgression = IntRange(index, context.length)
                    val isString = context is String
                    val step = indexRange.step
                    val lastIndex = indexRange.last
                    var found: Pair<Int, String>? = null

                    // An IntRange has step 1, so this only checks that the start does not pass
                    // context.length; a larger startIndex gives null.
                    if (step > 0 && index <= lastIndex || step < 0 && lastIndex <= index) {
                        while (true) {
                            val match = if (isString) {
                                // At each index the first delimiter in list order that matches
                                // wins, so with ["a", "ab"] at an "ab" the shorter one is chosen.
                                delimiters.firstOrNull {
                                    StringRegions.regionMatches(0, index, it.length, it, context as String, false)
                                }
                            } else {
                                delimiters.firstOrNull {
                                    StringSearch.regionMatchesImpl(it, 0, context, index, it.length, false)
                                }
                            }
                            if (match != null) {
                                found = Pair(index, match)
                                break
                            }
                            // Ends after testing the last index, so the loop never steps beyond
                            // lastIndex.
                            if (index == lastIndex) break
                            index += step
                        }
                    }
                    pair = found
                }

                // Replaces the matched delimiter with its length, giving the same (index, length)
                // shape as kind 12.
                if (pair != null) Pair(pair.first, pair.second.length) else null
            }
            14 -> UpdateVisitorDataFragment.composeContent(captured as UpdateVisitorDataFragment, p1 as Composer, p2 as Int)

            // Passes both Long arguments on and returns the call's result.
            15 -> VideoTrimmerView.onVisibilityChanged(captured as VideoTrimmerView, p1 as Long, p2 as Long)

            16 -> {
                val header = captured as WhatsappTemplate.Header
                TemplateHeaderContent.render(header, p1 as Composer, ChangedFlags.update(1))
                Unit
            }
            17 -> {
                val derivedState = captured as PdfDocumentState
                PdfDocumentContent.render(derivedState, p1 as Composer, ChangedFlags.update(1))
                Unit
            }
            18 -> {
                val observable = captured as WidgetsView
                val composer = p1 as Composer
                observable.Content(composer, ChangedFlags.update(1))
                Unit
            }
            else -> {
                // Fallback for any kind other than 0 to 18; p1 and p2 may be null.
                val callback = captured as FailureCallback
                val code = p1 as Int?
                val message = p2 as String?
                callback.onFailure(code, message)
                Unit
            }
        }
    }
}
