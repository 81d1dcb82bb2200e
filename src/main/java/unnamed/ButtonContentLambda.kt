/*
 * Holds two same-named declarations. The first is a three-argument callable that renders the
 * shared button with fixed interaction, colour and enabled values. The second is a composable that
 * places an icon slot and a content slot in one Layout, measured by IconContentMeasurePolicy.
 */
package unnamed

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

class ButtonContentLambda(
    private val interactionSource: PlaybackMarker,
    private val colors: ThemeColors3,
    private val enabled: Boolean,
) : Function3<ComposeScope, ComposerState, Int, Unit> {
    override fun invoke(composeScope: ComposeScope, composer: ComposerState, changed: Int) {
        // The numeric arguments are passed through unchanged. composeScope and changed do not
        // affect the call.
        ComposeComponents.button.render(interactionSource, null, colors, enabled, 0L, composer, 196608, 18)
    }
}

// From ButtonContentLambda.2.kt (another declaration of the same name; the two do not clash).
@Composable
internal fun ButtonContentLambda(
    icon: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // remember keeps one policy instance across recompositions, bound to the coroutine scope of
    // this composition.
    val measurePolicy = remember { IconContentMeasurePolicy(scope) }
    // IntrinsicSize.Min sizes the Layout's height to its children's minimum intrinsic height.
    Layout(
        contents = listOf(icon, content),
        modifier = Modifier.height(IntrinsicSize.Min),
        measurePolicy = measurePolicy,
    )
}
