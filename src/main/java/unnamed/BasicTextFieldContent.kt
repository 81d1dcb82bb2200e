/*
 * Builds the inner content of a text field inside the caller's decoration box. It chains a
 * height-in-lines modifier, a scroll layout modifier picked by the scroller's orientation, and the
 * cursor and draw modifiers, then lays out the text with a measure policy and adds the selection
 * toolbar and handles. The shared state object supplies the padding, the latest layout result, the
 * selection state and the layout coordinates. The scroller position keeps the previous selection
 * between passes, so the scroll modifier can follow the selection end that just moved.
 */
package unnamed

import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout

@Composable
internal fun BasicTextFieldContent(
    decorationBox: @Composable (@Composable () -> Unit) -> Unit,
    state: BasicTextFieldModifiers,
    textStyle: TextStyle,
    minLines: Int,
    maxLines: Int,
    scrollerPosition: OrientedFloat,
    value: TextFieldValue,
    visualTransformation: VisualTransformation,
    cursorModifier: Modifier2,
    drawModifier: Modifier2,
    onPositionedModifier: Modifier2,
    magnifierModifier: Modifier2,
    bringIntoViewRequester: BringIntoViewRequester,
    manager: SelectionManager,
    showHandleAndMagnifier: Boolean,
    readOnly: Boolean,
    onTextLayout: (TextLayoutResult) -> Unit,
    offsetMapping: OffsetMapping,
    density: Density
) {
    decorationBox {
        val heightModifier = ComposedModifiers.composed(
            androidx.compose.foundation.layout.d.h(Modifier2, state.contentPadding.value.value, 0.0f, 2),
            InspectorInfoDefaults.none,
            HeightInLinesFactory(minLines, maxLines, textStyle)
        )
        
        // Keyed on state, the lambda is rebuilt only when the state object changes, and it reads
        // layoutResult when it is called, so the scroll modifiers always see the newest layout.
        val textLayoutResultProvider = remember(state) {
            { state.layoutResult }
        }
        
        val orientation = scrollerPosition.orientation.value
        
        // Follow the selection end that moved since the previous pass, else its lower end
        val selection = value.selection
        val previousSelection = scrollerPosition.previousSelection
        // The selection Long packs one end in its upper 32 bits and the other end in its lower 32.
        // For example, going from previous (3,3) to (3,7), the upper ends match, so the lower end
        // 7 is followed; if both ends match, the lower of the two ends is used.
        var cursorOffset = (selection shr 32).toInt()
        if (cursorOffset == (previousSelection shr 32).toInt()) {
            cursorOffset = (selection and 0xffffffffL).toInt()
            if (cursorOffset == (previousSelection and 0xffffffffL).toInt()) {
                cursorOffset = TextRanges.min(selection)
            }
        }
        // This is stored only after the comparison above; storing it first would make both ends
        // always match the previous selection.
        scrollerPosition.previousSelection = value.selection
        
        val transformedText = VisualTransformations.filter(visualTransformation, value.annotatedString)
        
        val layoutManager = when (orientation) {
            Orientation.Vertical -> VerticalScrollLayoutModifier(
                scrollerPosition,
                cursorOffset,
                transformedText,
                textLayoutResultProvider
            )
            Orientation.Horizontal -> HorizontalScrollLayoutModifier(
                scrollerPosition,
                cursorOffset,
                transformedText,
                textLayoutResultProvider
            )
        }
        
        // The clip wraps the scroll layout, so text shifted by scrolling is cut off at the field's
        // bounds.
        val composedModifier = ClipModifiers.clipToBounds(heightModifier)
            .then(layoutManager)
            .then(cursorModifier)
            .then(drawModifier)
        
        SimpleLayout(
            ComposedModifiers.composed(composedModifier, InspectorInfoDefaults.none, MinSizeFactory(textStyle))
                .then(onPositionedModifier)
                .then(magnifierModifier)
                .bringIntoViewRequester(bringIntoViewRequester)
        ) {
            Layout(
                measurePolicy = MorePropertiesConverter(
                    state,
                    onTextLayout,
                    value,
                    offsetMapping,
                    density,
                    maxLines
                )
            )
            
            // Handles show only while a selection gesture state is active, the coordinates exist
            // and are attached, and the caller allows handles.
            val showHandles = if (state.selectionState != TextDragObserver.None && state.layoutCoordinates != null) {
                state.layoutCoordinates!!.isAttached && showHandleAndMagnifier
            } else {
                false
            }
            SelectionToolbarAndHandles(manager, showHandles)
            
            // The single cursor handle appears only in Cursor state, and only for editable fields.
            if (state.selectionState == TextDragObserver.Cursor && !readOnly && showHandleAndMagnifier) {
                CursorHandle(manager)
            }
        }
    }
}
