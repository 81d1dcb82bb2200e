/*
 * Draws a flat, padded button labelled with the close string that runs the caller's action when
 * tapped, keeping no state of its own.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R

@Composable
fun ConfirmButtonComposable(confirmButtonClickAction: () -> Unit) {
    // A null elevation draws the button without a shadow, and text-button colors with a custom
    // background still give it a filled look.
    Button(
        modifier = Modifier.padding(bottom = 24.dp),
        onClick = confirmButtonClickAction,
        elevation = null,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = MyColors.P01
        )
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            text = stringResource(id = R.string.close),
        )
    }
}
