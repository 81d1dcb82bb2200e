/*
 * Provides composables for a title-and-text block, a container that draws title, text and content,
 * and padded content, plus shared padding modifiers and text sizes. renderTitleAndText wraps each
 * present slot in a Box tagged with a layout id so TitleTextMeasurePolicy can tell them apart.
 * renderContainer draws the slots in order on an EditorSurface, and renderPaddedContent measures
 * through a remembered PaddedContentMeasurePolicy.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.layoutId

/**
 * Only horizontal padding, 24 dp per side, so the title sits directly above the text.
 */
internal val titleModifier: Modifier2 = Modifier2
    .padding(start = 24.dp, end = 24.dp)
/**
 * The same 24 dp sides as the title, plus 28 dp below the text.
 */
internal val textModifier: Modifier2 = Modifier2
    .padding(start = 24.dp, end = 24.dp, bottom = 28.dp)
internal val largeSize: Long = 40.asTextUnit()
internal val smallSize: Long = 36.asTextUnit()
internal val mediumSize: Long = 38.asTextUnit()

/**
 * A null slot adds no Box, so the measure policy may find only one of the "title" or "text" ids,
 * or neither.
 */
@Composable
fun AlignableScope.renderTitleAndText(
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?
) {
    //Layout content
    Layout(
        content = {
            title?.let { titleContent ->
                Box(
                    modifier = align(titleModifier.layoutId("title"), Alignment2.Start),
                    contentAlignment = Alignment2.TopStart
                ) { titleContent() }
            }
            text?.let { textContent ->
                Box(
                    modifier = align(textModifier.layoutId("text"), Alignment2.Start),
                    contentAlignment = Alignment2.TopStart
                ) { textContent() }
            }
        },
        modifier = matchBounds(Modifier2, false),
        measurePolicy = TitleTextMeasurePolicy
    )
}

@Composable
fun renderContainer(
    content: @Composable () -> Unit,
    modifier: Modifier2 = Modifier2,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    shape: ComposeShape = LocalShapeSet.current.defaultShape,
    backgroundColor: Long = LocalColorPalette.current.containerColor(),
    contentColor: Long = matchingContentColor(backgroundColor)
) {
    //Layout container
    EditorSurface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
    ) {
        // Title and text are optional and drawn before the content, so a null slot simply draws
        // nothing.
        title?.invoke()
        text?.invoke()
        content.invoke()
    }
}

@Composable
fun renderPaddedContent(paddingStart: Float, paddingEnd: Float, content: @Composable () -> Unit) {
    Layout(
        content = { content.invoke() },
        measurePolicy = remember<MeasurePolicy2>(paddingStart, paddingEnd,) {
            // Keyed on both paddings, so the policy is rebuilt only when either value changes.
            PaddedContentMeasurePolicy(paddingStart, paddingEnd)
        }
    )
}
