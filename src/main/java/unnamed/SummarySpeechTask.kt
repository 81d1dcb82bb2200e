/*
 * Toggles speech of a summary, in a mode fixed by the constructor used. Mode 0 speaks textState
 * when idle. Mode 1 never starts speech and runs an optional callback afterward. In both modes,
 * invoking while speaking stops playback. When both int states are positive, it also cuts
 * textState to the summary's first firstList characters and stores that count in position.
 */
package unnamed

import android.speech.tts.TextToSpeech
import com.zoho.salesiq.domain.conversations.entities.Summary

class SummarySpeechTask : Function0<Unit> {

    /**
     * Set to 0 by the String-id constructor and 1 by the callback constructor; invoke branches on
     * it and casts text to match.
     */
    val mode: Int
    val tts: TextToSpeech
    val summary: Summary
    val text: Any?
    val firstList: StateHolder
    val secondList: StateHolder
    val textState: MutableState<String>
    val position: StateHolder

    constructor(
        tts: TextToSpeech,
        summary: Summary,
        text: Function0<Unit>?,
        firstList: StateHolder,
        secondList: StateHolder,
        textState: MutableState<String>,
        position: StateHolder
    ) : super() {
        mode = 1
        this.tts = tts
        this.summary = summary
        this.text = text
        this.firstList = firstList
        this.secondList = secondList
        this.textState = textState
        this.position = position
    }

    constructor(
        tts: TextToSpeech,
        text: String,
        summary: Summary,
        textState: MutableState<String>,
        firstList: StateHolder,
        secondList: StateHolder,
        position: StateHolder
    ) : super() {
        mode = 0
        this.tts = tts
        this.summary = summary
        this.text = text
        this.firstList = firstList
        this.secondList = secondList
        this.textState = textState
        this.position = position
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val id = text as String
                var speaking = tts.isSpeaking
                if (!speaking) {
                    val resId = UtilHelpers.concatTwoStrings("conversation_summary_", id)
                    // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, which drops anything already
                    // queued; resId is passed as the utterance id.
                    tts.speak(textState.value, 0, null, resId)
                } else {
                    tts.stop()
                    // Both states are cast to IntState, so any other StateHolder throws
                    // ClassCastException; truncation needs both to read above 0.
                    val d = firstList as IntState
                    val start = d.getIntValue()
                    if (start > 0) {
                        val d2 = secondList as IntState
                        val end = d2.getIntValue()
                        if (end > 0) {
                            val content = summary.content
                            // IntRange(0, d-1) is inclusive, so d characters are kept: firstList
                            // at 12 keeps indices 0..11. content!! throws NullPointerException
                            // when content is null.
                            val sub = StringUtils3.subSequence(content!!, IntRange(0, d.getIntValue() - 1))
                            textState.value = sub.toString()
                            val newPos = d.getIntValue()
                            (position as IntState).setIntValue(newPos)
                        }
                    }
                }
            }
            else -> {
                val callback = text as Function0<Unit>?
                val speaking = tts.isSpeaking
                if (speaking) {
                    tts.stop()
                    val d = firstList as IntState
                    val start = d.getIntValue()
                    if (start > 0) {
                        val d2 = secondList as IntState
                        val end = d2.getIntValue()
                        if (end > 0) {
                            var content = summary.content
                            // A null content is replaced by an empty string before slicing.
                            if (content == null) content = ""
                            val sub = StringUtils3.subSequence(content, IntRange(0, d.getIntValue() - 1))
                            textState.value = sub.toString()
                            val newPos = d.getIntValue()
                            (position as IntState).setIntValue(newPos)
                        }
                    }
                }
                // The callback runs on every invoke, whether or not speech was stopped.
                if (callback != null) {
                    callback.invoke()
                }
            }
        }
    }
}
