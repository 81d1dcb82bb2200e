/*
 * Captures every argument of Compose's BasicTextField at construction and replays them unchanged
 * when invoked, so a text field call can be stored and rendered later as a single composable
 * value.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

public class BasicTextFieldLambda(
  private val value: String,
  private val onValueChange: (String) -> Unit,
  private val modifier: Modifier,
  private val enabled: Boolean,
  private val readOnly: Boolean,
  private val textStyle: TextStyle,
  private val keyboardOptions: KeyboardOptions,
  private val keyboardActions: KeyboardActions,
  private val singleLine: Boolean,
  private val maxLines: Int,
  private val minLines: Int,
  private val visualTransformation: VisualTransformation,
  private val onTextLayout: (TextLayoutResult) -> Unit,
  private val interactionSource: MutableInteractionSource,
  private val cursorBrush: Brush,
  private val decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
) {
  /**
   * Must run inside a composition; since value is fixed, edits reach onValueChange, but the shown
   * text changes only when a new instance carries the new value.
   */
  @Composable
  public operator fun invoke() {
    // Arguments are passed by name, so field order does not matter; BasicTextField expects
    // decorationBox to call innerTextField once to place the editable text.
    BasicTextField(
    value= value,
        onValueChange= onValueChange,
        modifier= modifier,
        enabled= enabled,
        readOnly= readOnly,
        textStyle= textStyle,
        keyboardOptions= keyboardOptions,
        keyboardActions= keyboardActions,
        singleLine= singleLine,
        maxLines= maxLines,
        minLines= minLines,
        visualTransformation= visualTransformation,
        onTextLayout= onTextLayout,
        interactionSource= interactionSource,
        cursorBrush= cursorBrush,
        decorationBox= decorationBox
    )
  }
}
