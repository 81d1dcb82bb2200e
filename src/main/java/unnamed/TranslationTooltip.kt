/*
 * Decides whether to show a translation tooltip and reveals it with a vertical expand animation.
 * It reads the transcript UI state once and observes the conversation, and it draws nothing while
 * no conversation value is present. When the tooltip should show, a runnable is posted on the
 * message view after 170 ms and removed when the effect is disposed; otherwise the view's
 * elevation is reset to zero.
 */
package unnamed

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel

@Composable
fun renderTranslationTooltip(
    modifier: Modifier,
    transcriptViewModel: TranscriptViewModel,
    messageView: View,
    onPendingStateChange: (() -> Unit)?
) {
    val uiState = transcriptViewModel.transcriptUiState.value

    val translation = uiState.translation

    val conversationState = transcriptViewModel.getConversation().observeAsState().value
    if (conversationState == null) {
        return
    }
    // Stays null while no translation state is available
    val shouldShowTooltip = if (translation != null) {
        val isCurrentUserParticipant =
            transcriptViewModel.isCurrentUserParticipant(conversationState.participants)
        (conversationState.translationStatus != MessageState.ACTIVE.ordinal && translation.opt ||
                conversationState.translationStatus == MessageState.ACTIVE.ordinal) &&
                translation.featureEnabled && conversationState.chatStatus.state != 4 &&
                conversationState.statusCode == 3 &&
                translation.portalTranslationStatus && !translation.isTranslatedMsg && isCurrentUserParticipant &&
                (translation.isUserTranslationEnabled || !conversationState.translationLanguage.isNullOrEmpty() ||
                        !translation.targetLanguage.isNullOrEmpty())
    } else {
        null
    }

    // Runs on every composition that gets past the conversation check, before the show decision is
    // applied.
    onPendingStateChange?.invoke()

    if (shouldShowTooltip == true) {
        // The runnable is remembered per message view, so the posted instance and the removed
        // instance are the same object.
        val showRunnable = remember(messageView) { ViewActionRunnable(4, messageView) }
        DisposableEffect(messageView) {
            messageView.postDelayed(showRunnable, 170)
            onDispose { messageView.removeCallbacks(showRunnable) }
        }
    } else {
        messageView.elevation = DimensionUtils.dpToPx(0f)
    }

    AnimatedVisibility(
        visible = shouldShowTooltip == true,
        enter = expandVertically(tween(350)),
        exit = shrinkVertically(tween(200))
    ) {
        TopBarLambda(
            conversation = conversationState,
            modifier = modifier,
            translationInspector = translation,
            translationTooltip = transcriptViewModel,
            onPendingStateChange = onPendingStateChange
        )
    }
}
