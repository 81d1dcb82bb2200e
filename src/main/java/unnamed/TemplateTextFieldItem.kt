/*
 * Renders one template variable as a text field tied to the shared per-variable state and focus
 * maps. Each edit writes into the variable's state and then sends the whole map to the view model.
 * The keyboard action moves focus to the next field, or clears focus on the last one, and the last
 * item gets 16dp of space below.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun TemplateTextFieldItem(
    variables: List<String>,
    scope: CoroutineScope,
    scrollState: LazyListState,
    focusManager: FocusManager,
    focusRequesters: Map<String, FocusRequester>,
    textFields: Map<String, MutableState<TextFieldValue>>,
    viewModel: WhatsappTemplatesViewModel,
    index: Int,
    variable: String
) {
    val lastIndex = index == variables.lastIndex
    val textFieldState = textFields[variable]
    // The label drops every percent sign, so "%name%" shows as "name".
    val variableName = variable.replace("%", "")
    // A variable missing from textFields shows an empty value, and its edits are dropped.
    val textFieldValue = textFieldState?.value ?: TextFieldValue("")
    // Throws if no FocusRequester exists for this variable.
    val focusRequester = focusRequesters[variable]!!
    // The action is Done for the last variable and Next for all others.
    val imeAction = if (lastIndex) ImeAction.Done else ImeAction.Next
    TemplateVariableField(
        variableName,
        textFieldValue,
        null,
        focusRequester,
        imeAction,
        {
            textFieldState?.value = it
            viewModel.updateText(textFields)
        },
        {
            scope.focusNextField(index, variables, scrollState, focusRequesters, textFields)
        },
        {
            focusManager.clearFocus()
        }
    )
    if (lastIndex) Spacer(Modifier.height(16.dp))
}
