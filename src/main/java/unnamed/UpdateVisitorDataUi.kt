package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.salesIQColors

// The visitor update screen's (UpdateVisitorDataFragment's) theme, fields and button.

/** The save button's state: a request running, and whether the input may be saved (the button is active). */
data class ActionStateValue(val isLoading: Boolean, val showSaveIcon: Boolean)

/** The kind of a field whose support text turns into its error. */
enum class InputFieldType { LastName, Email }

fun hasValue(value: String?): Boolean = !value.isNullOrBlank()

/** The colors the screen reads, from the app's palette (SalesIQTheme). */
class AppThemeColors(val surface: Surface, val text: Text, val content: Content, val accent: Accent) {
    class Surface(val background: Color)
    class Text(val onAccent: Color)
    class Content(val primary: Color)
    class Accent(val primary: Color)
}

@Composable
fun currentAppTheme(): AppThemeColors {
    val colors = MaterialTheme.salesIQColors
    return AppThemeColors(
        AppThemeColors.Surface(colors.surfaces.surface), AppThemeColors.Text(colors.font.onPrimary),
        AppThemeColors.Content(colors.text.primary), AppThemeColors.Accent(colors.themeColor),
    )
}

/** The app's theme (its color preference, dark mode, app font) around the content. */
@Composable
fun AppThemeScaffold(strokeColor: Int, isDarkTheme: Boolean, isCustomFont: Boolean, content: @Composable () -> Unit) {
    SalesIQTheme(strokeColor, !isDarkTheme, isCustomFont, content)
}

/** The salutation: the selected one, a tap opens the list of options (while enabled); a pick closes it. */
@Composable
fun showPrefixSelector(
    updatedVisitorProfile: List<String>,
    selectedPrefix: String,
    openDialogText: String,
    expanded: Boolean,
    isSalutationEnabled: Boolean,
    onPrefixSelected: (String) -> Unit,
    onDismissRequest: (Boolean) -> Unit,
) {
    Box(modifier = Modifier.width(82.dp)) {
        Column(modifier = Modifier.clickable(enabled = isSalutationEnabled) { onDismissRequest(true) }) {
            Text(text = openDialogText, fontSize = 12.sp, color = currentAppTheme().content.primary)
            Text(text = selectedPrefix, fontSize = 14.sp, color = currentAppTheme().content.primary)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { onDismissRequest(false) }) {
            updatedVisitorProfile.forEach { prefix ->
                DropdownMenuItem(onClick = {
                    onPrefixSelected(prefix)
                    onDismissRequest(false)
                }) { Text(prefix) }
            }
        }
    }
}

/**
 * A labelled text field. Its callers pass as [enabled] the negation of their field's valid flag (false until a save
 * was refused for the field), so [enabled] marks the field in error, shown when [isErrorEnabled]; the support text
 * shows under the field when [isSupportTextEnabled].
 */
@Composable
fun showLabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    labelText: String,
    keyboardType: KeyboardType,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    supportText: String? = null,
    isSupportTextEnabled: Boolean = false,
    fieldType: InputFieldType? = null,
    isErrorEnabled: Boolean = false,
) {
    val isError = isErrorEnabled && enabled
    Column(modifier = modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(labelText) },
            isError = isError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            modifier = Modifier.fillMaxWidth(),
        )
        if (isSupportTextEnabled && supportText != null) {
            Text(
                text = supportText, fontSize = 12.sp,
                color = if (isError) MaterialTheme.salesIQColors.text.red else currentAppTheme().content.primary,
            )
        }
    }
}

/** The save button: a progress wheel while a request runs; it takes a tap only while active and not loading. */
@Composable
fun showActionButton(
    text: String,
    textColor: Color,
    buttonState: ActionStateValue,
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .background(backgroundColor)
            .clickable(enabled = buttonState.showSaveIcon && !buttonState.isLoading, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (buttonState.isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp).padding(2.dp), color = textColor)
        } else {
            Text(text = text, color = textColor, fontSize = fontSize)
        }
    }
}
