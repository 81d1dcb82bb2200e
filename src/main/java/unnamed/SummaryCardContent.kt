/*
 * Composable lambda that draws a summary card as one row: an elevated, padded background, the text
 * weighted across the row, then trailing icon buttons. Copy and text-to-speech buttons appear only
 * for a Success summary that is fully shown or has no onExpand. Otherwise a positive transcript
 * count on a Success summary trims textState to that many characters and mirrors the count into
 * progressState. An expand icon, rotated by expandProgress, is added whenever onExpand is
 * non-null. Click actions and interaction sources are kept in composer slots and rebuilt only when
 * their inputs change or the slot is empty.
 */
package unnamed

import android.speech.tts.TextToSpeech
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.domain.conversations.entities.SummaryState

class SummaryCardContent(
    val text: String,
    val summary: Summary,
    val isFullyShown: Boolean,
    val onExpand: (() -> Unit)?,
    val textToSpeech: TextToSpeech,
    val textState: MutableState<String?>,
    val transcriptState: PlaybackMarker,
    val playbackState: PlaybackMarker,
    val progressState: PlaybackMarker,
    val expandProgress: Animatable2,
    val speechPlayback: PlaybackMarker
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // The second argument is false only when the low two bits of changed equal 2, for example
        // changed = 2 or 6. When N returns false, the else branch calls Q() instead of emitting
        // the row.
        if (composerImpl.N(changed and 1, changed and 3 != 2)) {
            val modifier = Modifier2.Companion
            val base = AppThemeScaffold.colors(composerImpl).surfaces.elevated
            val background = androidx.compose.foundation.a.b(modifier, base, Shapes.plain)
            // Padding of 12 at the sides and 13 above and below, passed in horizontal, vertical,
            // horizontal, vertical order.
            val vertical = 13f
            val horizontal = 12f
            val padded = androidx.compose.foundation.layout.a.p(background, horizontal, vertical, horizontal, vertical)
            val centerVertically = Alignment2.Companion.centerVertically
            val measurePolicy = RowColumnHelper.rowMeasurePolicy(SpacingArrangements.start, centerVertically, composerImpl, 48)
            val compositeKeyHash = composerImpl.R
            val localMap = composerImpl.l()
            val materialized = ModifierMaterializer.materialize(composerImpl, padded)
            val nodes = LayoutNodes.Companion
            val constructor = nodes.constructor
            composerImpl.a0()
            // Q selects between building the row node from constructor and calling k0(). The same
            // flag also forces the key-hash update below.
            if (composerImpl.Q) {
                composerImpl.k(constructor)
            } else {
                composerImpl.k0()
            }
            val setKeyHash = ComposeNodeHelper.updateNode(nodes, composerImpl, measurePolicy, composerImpl, localMap)
            // The key hash is written when Q is set, or when the slot value from I() differs from
            // the compositeKeyHash captured before the node was started.
            if (composerImpl.Q || composerImpl.I() != compositeKeyHash) {
                CompositeKeys.update(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, materialized, nodes.setModifier)
            val style = ObjectHolder(TextRole.LABEL, SizeClass.LARGE)
            val textColor = AppThemeScaffold.colors(composerImpl).content.primary
            // The weight is the constant 1.0f, so this check always passes.
            if (!(1.0f > 0.0)) {
                Preconditions.illegalArgument("invalid weight; must be greater than zero")
            }
            val weighted = ComposeNodeHelper.weightModifier(1.0f, true, modifier)
            val textAlign = TextAlignHolder(TextAlignHolder.Companion.left)
            AnnotatedText(text, weighted, textColor, null, null, null, null, null, null, textAlign, null, 0, false, 0,
                    null, null, style, composerImpl, 0, 0, 65016)

            val success = SummaryState.Success
            // For example, a Success summary with a non-null onExpand and isFullyShown false takes
            // the else branch: it gets no copy or speech buttons, only the expand icon.
            if (summary.state == success &&
                    (isFullyShown || onExpand == null)) {
                composerImpl.W(-1543211938)
                val copyPainter = ComposeUtils.loadPainter(com.zoho.salesiq.R.drawable.copy_icon, composerImpl, 54)
                val iconColor = AppThemeScaffold.colors(composerImpl).content.secondary
                val iconSpacing = 20f
                val copyModifier = androidx.compose.foundation.layout.a.q(modifier, iconSpacing, 0f, 0f, 0f, 14)
                val roles = ListItem2.Companion
                val copyButtonRole = roles.button
                val cachedCopySource = composerImpl.I()
                val composerDefaults = Composer.a
                // Reuses the interaction source held in the slot, and creates one only when the
                // slot still holds the empty marker.
                val copyInteraction = (if (cachedCopySource === composerDefaults.empty) InteractionSources.create(composerImpl)
                        else cachedCopySource) as InteractionHandle
                val iconSize = 22f
                val copyIndication = Ripples.defaultIndication(iconSize, 4, 0L, false)
                val copyRole = ListItem2(copyButtonRole)
                val summaryChanged = composerImpl.f(summary)
                var copyAction = composerImpl.I()
                // The copy action is rebuilt only when summary changed or the slot is empty. h0
                // stores it so later compositions reuse the same lambda.
                if (summaryChanged || copyAction === composerDefaults.empty) {
                    copyAction = IndexedAction(summary, 19)
                    composerImpl.h0(copyAction)
                }
                @Suppress("UNCHECKED_CAST")
                AppThemeIconButton(copyPainter, "copy summary",
                        androidx.compose.foundation.c.b(copyModifier, copyInteraction, copyIndication, false, copyRole,
                                copyAction as () -> Unit, 12), iconColor, composerImpl, 48, 0)
                val speech = speechPlayback as IntPlaybackState
                // -1: idle, 0: speaking, otherwise paused
                val speechPainter = ComposeUtils.loadPainter(
                        if (speech.intValue == -1) com.zoho.salesiq.R.drawable.ic_speaker
                        else if (speech.intValue == 0) com.zoho.salesiq.R.drawable.ic_pause
                        else com.zoho.salesiq.R.drawable.ic_play_arrow,
                        composerImpl, 6)
                val speechColor: Long
                // Accent colour while speaking or paused (0 or above); secondary colour when idle
                // at -1.
                if (speech.intValue >= 0) {
                    composerImpl.W(-1850860707)
                    speechColor = AppThemeScaffold.colors(composerImpl).accent
                } else {
                    composerImpl.W(-1850859291)
                    speechColor = AppThemeScaffold.colors(composerImpl).content.secondary
                }
                // Closes the group opened by whichever W call ran in the colour branch above.
                composerImpl.p(false)
                val speechModifier = androidx.compose.foundation.layout.d.m(
                        androidx.compose.foundation.layout.a.q(modifier, iconSpacing, 0f, 0f, 0f, 14), iconSize)
                val speechButtonRole = roles.button
                val cachedSpeechSource = composerImpl.I()
                val speechInteraction = (if (cachedSpeechSource === composerDefaults.empty) InteractionSources.create(composerImpl)
                        else cachedSpeechSource) as InteractionHandle
                val rippleColor: Long
                if (speech.intValue >= 0) {
                    composerImpl.W(-1850790703)
                    // The ripple uses the accent colour copied with 0.12f only when speech is
                    // active; when idle it is unspecified.
                    rippleColor = ColorValues.copy(AppThemeScaffold.colors(composerImpl).accent, 0.12f, 0f, 0f, 0f, 14)
                    composerImpl.p(false)
                } else {
                    composerImpl.W(-1850787549)
                    composerImpl.p(false)
                    rippleColor = ColorValues.Companion.unspecified
                }
                val speechIndication = Ripples.indication(false, iconSize, rippleColor)
                val speechRole = ListItem2(speechButtonRole)
                // Uses the non-short-circuit or, so every input is compared on each pass. A change
                // in any of the seven values captured by SpeechToggleAction rebuilds it.
                val inputsChanged = composerImpl.h(textToSpeech) or composerImpl.f(textState) or composerImpl.f(text) or
                        composerImpl.f(transcriptState)
                val anyChanged = inputsChanged or composerImpl.f(playbackState) or composerImpl.f(summary) or
                        composerImpl.f(progressState)
                var speechAction = composerImpl.I()
                if (anyChanged || speechAction === composerDefaults.empty) {
                    speechAction = SpeechToggleAction(textToSpeech, text, summary, textState, transcriptState,
                            playbackState, progressState)
                    composerImpl.h0(speechAction)
                }
                @Suppress("UNCHECKED_CAST")
                AppThemeIconButton(speechPainter, "text to speech",
                        androidx.compose.foundation.c.b(speechModifier, speechInteraction, speechIndication, false,
                                speechRole, speechAction as () -> Unit, 12), speechColor, composerImpl, 48, 0)
                composerImpl.p(false)
            } else {
                val transcript = transcriptState as IntPlaybackState
                // For example, with transcript 5 and content "Hello world", textState becomes
                // "Hello" and progressState becomes 5.
                if (transcript.intValue > 0 && summary.state == success) {
                    composerImpl.W(-1539642877)
                    composerImpl.p(false)
                    // Content must be non-null, and the transcript count must not exceed its
                    // length, or the substring call throws.
                    val content = summary.content!!
                    textState.value = content.substring(IntRange(0, transcript.intValue - 1))
                    val shown = transcript.intValue
                    (progressState as IntPlaybackState).intValue = shown
                } else {
                    composerImpl.W(-1553548950)
                    composerImpl.p(false)
                }
            }
            if (onExpand != null) {
                composerImpl.W(-1539393017)
                val expandPainter = ComposeUtils.loadPainter(com.zoho.salesiq.R.drawable.expand_more_icon, composerImpl, 54)
                val expandColor = AppThemeScaffold.colors(composerImpl).content.secondary
                AppThemeIconButton(expandPainter, "expand",
                        Transforms.rotate(androidx.compose.foundation.layout.a.q(modifier, 20f, 0f, 0f, 0f, 14),
                                (expandProgress.value as Number).toFloat()), expandColor, composerImpl, 48, 0)
            } else {
                // Uses the same group key as the empty branch of the transcript check above.
                composerImpl.W(-1553548950)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            // Runs when N returns false; no part of the row is emitted on this pass.
            composerImpl.Q()
        }
    }
}
