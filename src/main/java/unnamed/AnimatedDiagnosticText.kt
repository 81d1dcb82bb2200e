/*
 * Renders a diagnostic item's description as styled text inside an animated-visibility scope,
 * reading the shared MutableState on each invocation so it reflects the current value. The text
 * style and top padding depend on whether StringUtils3.matchesText reports the bullet character in
 * the description. The colour depends on the item's result status. Every '*' character is given
 * its own accent-coloured span, and all other characters are appended plain.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AnimatedDiagnosticText(private val description:MutableState<String?>,private val diagnoseItem:DiagnoseItem):(AnimatedVisibilityScope,Composer,Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, i: Int) {
        // A null description counts as no match, so it gets the regular style.
        val isBadProduct = description.value?.let { StringUtils3.matchesText(it, "\u2022", false) } ?: false
        val textStyle = if (isBadProduct) {
            (composer as ComposerImpl).X(-1062187920)

            currentShapes(composer).bodyStyles.emphasized
        } else {
            (composer as ComposerImpl).X(-1062187854)

            currentShapes(composer).bodyStyles.regular
        }
        composer.p(false)
        // Only a Warning status uses the primary status colour. Every other status, including a
        // missing warning, falls to secondary.
        val textColor = if (diagnoseItem.result.status == ResultStatus.Warning) {
            (composer as ComposerImpl).X(-1062187660)
            currentColors(composer).statusColors().primary
        } else {
            (composer as ComposerImpl).X(-1062187593)
            currentColors(composer).statusColors().secondary
        }
        composer.p(false)



        (composer as ComposerImpl).X(-1062187498)

        // A null description builds an empty string, so the text composable still runs with
        // nothing to show.
        val annotatedString = AnnotatedBuilder().apply {
            (description.value ?: "").forEach {
                // The asterisk is kept in the text and only coloured. For example, "a*b" yields
                // three characters with only the middle one in the accent colour.
                if (it == '*') {
                    val index = pushStyle(SpanStyle(color = currentColors(composer).accentColors().secondary))
                    try {
                        append(it)
                    } finally {
                        // Popping in finally keeps the style stack balanced even if append throws,
                        // so later characters don't inherit the accent span.
                        pop(index)
                    }

                } else {
                    append(it)
                }
            }
        }.toAnnotatedString()

        composer.p(false)
        // Text matching the bullet check gets 8dp of top padding, and everything else gets 2dp.
        EditorAnnotatedText(
            annotatedString,
            Modifier.padding( top = (if (isBadProduct) 8 else 2).dp),
            textColor,
            null,
            null,
            null,
            null,
            null,
            null,
            TextAlignHolder(TextAlignHolder.Companion.getLeft_e0LSkKk()),
            null,
            0,
            false,
            0,
            null,
            null,
            null,
            textStyle,
            composer,
            0,
            0,
            130552
        )
    }
}
