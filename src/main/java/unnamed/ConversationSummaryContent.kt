/*
 * Draws one pager page per list position, and nothing at all while the thread list state holds
 * null. During composition each page first reads or creates its speech engine. It then starts a
 * summary request from a keyed effect and picks its body from the summary's state: a spinner, the
 * text with a speak toggle, a no-data note, or a generate or retry link. The page count is read
 * through the lambda given to rememberPagerState, so a longer or shorter list changes the number
 * of pages when it is next read.
 */
package unnamed

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import com.zoho.salesiq.domain.conversations.entities.SummaryState
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The summary sheet's pages, one per conversation thread. Each thread gets one text-to-speech
 * engine (US English, normal rate), kept by the caller under the thread id ([getSpeechInstance] /
 * [setSpeechInstance]); the engine of a page that is not the current one is stopped. A thread
 * without a summary asks for it ([syncThreadSummary]: thread id, thread index, regenerate) at once
 * in automatic mode, else on a tap; a failed summary is asked again on a tap. [onExpand] expands
 * the sheet when a summary is tapped.
 */
@Composable
fun ConversationSummaryContent(
    mode: PortalConfigurations.Mode?,
    conversationThreads: State<List<ConversationThread>?>,
    syncThreadSummary: (String, Int, Boolean) -> Unit,
    setSpeechInstance: (TextToSpeech, Int) -> Unit,
    getSpeechInstance: (Int) -> TextToSpeech?,
    onExpand: () -> Unit,
) {
    // A null list returns before anything is remembered. An empty list gives a pager with zero
    // pages.
    val threads = conversationThreads.value ?: return
    val context = LocalContext.current
    val colors = MaterialTheme.salesIQColors
    val pagerState = rememberPagerState { threads.size }
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
        val thread = threads[index]
        // Engines are looked up by the local thread id, so coming back to a page reuses its engine
        // rather than creating a second one.
        var speech = getSpeechInstance(thread.id)
        if (speech == null) {
            // lateinit lets the init callback refer to the engine the constructor returns. The
            // language is set to US English only when initialisation reports SUCCESS; otherwise
            // the engine's default stays.
            lateinit var newSpeech: TextToSpeech
            newSpeech = TextToSpeech(context) { status ->
                if (status == TextToSpeech.SUCCESS) newSpeech.setLanguage(Locale.US)
            }
            speech = newSpeech
            speech.setSpeechRate(1.0f)
            setSpeechInstance(speech, thread.id)
        } else if (speech.isSpeaking && pagerState.currentPage != index) {
            speech.stop()
        }
        val summary = thread.summary
        val state = summary?.state
        val threadId = thread.threadId
        // Keyed on the thread id and the state, so the effect runs again when the state changes.
        // It only asks when the summary is still null, so a summary that has arrived is never
        // requested again from here.
        LaunchedEffect(thread.id, state) {
            // A thread without a server thread id is never requested. Automatic requests always
            // pass regenerate as false.
            if (mode == PortalConfigurations.Mode.AUTOMATIC && summary == null && threadId != null) {
                syncThreadSummary(threadId, thread.id, false)
            }
        }
        Column(modifier = Modifier.fillMaxSize().background(colors.surface.primary).padding(16.dp)) {
            // fromTime is text; a non-numeric value gives no time. With both parts present the
            // label is the time, a middle dot, then the attender. With neither present the label
            // is empty.
            val time = thread.fromTime?.toLongOrNull()?.let { DateFormat.getDateTimeInstance().format(Date(it)) }
            SalesIQText(
                text = listOfNotNull(time, thread.attender).joinToString(" · "),
                color = colors.text.secondary,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM)
            )
            when (state) {
                SummaryState.Loading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp), color = colors.themeColor)
                SummaryState.Success -> {
                    // A Success state with no content shows an empty text rather than nothing.
                    val content = summary?.content.orEmpty()
                    SalesIQText(
                        text = content,
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp).clickable(onClick = onExpand),
                        color = colors.text.primary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
                    )
                    // Copied to a val so the click handler captures one fixed, non-null engine.
                    val engine = speech
                    SalesIQText(
                        text = stringResource(R.string.summary_speak),
                        modifier = Modifier.padding(top = 12.dp).clickable {
                            // A tap stops the engine if it is speaking, otherwise it speaks the
                            // content. QUEUE_FLUSH drops anything already queued, and the
                            // utterance id is the local thread id as text.
                            if (engine.isSpeaking) engine.stop()
                            else engine.speak(content, TextToSpeech.QUEUE_FLUSH, null, thread.id.toString())
                        },
                        color = colors.themeColor,
                        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                    )
                }
                // Both states share the no-data text and have no tap action.
                SummaryState.NoDataAvailable, SummaryState.IntegrationNotEnabled -> SalesIQText(
                    text = stringResource(R.string.summary_no_data),
                    modifier = Modifier.padding(top = 12.dp),
                    color = colors.text.secondary,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
                )
                else -> SalesIQText(
                    text = stringResource(if (state == null || state == SummaryState.ManualState) R.string.summary_generate else R.string.summary_retry),
                    modifier = Modifier.padding(top = 12.dp).clickable {
                        // regenerate is true only for states other than null and ManualState. A
                        // retry therefore passes true and a first generate passes false. Without a
                        // server thread id the tap does nothing.
                        if (threadId != null) syncThreadSummary(threadId, thread.id, state != null && state != SummaryState.ManualState)
                    },
                    color = colors.themeColor,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
                )
            }
        }
    }
}
