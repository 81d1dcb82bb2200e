/*
 * Draws a full-width rounded row that acts as a button, showing either a white single-line label
 * or a small white spinner depending on ButtonState. The state decides both clicks and content: a
 * disabled button gets no click handler, an enabled one ignores clicks while loading, and the
 * default background follows the enabled flag through Material button colors.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    buttonState: ButtonState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ButtonDefaults.buttonColors().backgroundColor(buttonState.enabled).value,
    shape: Shape = MaterialTheme.shapes.small,
    textSize: TextUnit = 15.sp
) {
    // Disabled gets no clickable modifier at all; enabled but loading keeps it with enabled false,
    // so taps do nothing until loading ends.
    val buttonModifier = if (buttonState.enabled) Modifier.clickable(enabled = !buttonState.loading, onClick = onClick) else Modifier
    // Clip comes before background and clickable so both the fill and the touch ripple follow the
    // shape; padding goes last so it sits inside the clickable area.
    Row(modifier = modifier
        .fillMaxWidth()
        .clip(shape)
        .background(backgroundColor, shape)
        .then(buttonModifier)
        .padding(7.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if(buttonState.loading){
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }else{
            Text(
                text = text,
                color = Color.White,
                fontSize = textSize,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
