/*
 * Builds a one-row error snackbar with an error icon, a fixed message that shrinks to a single
 * ellipsized line, and a right-aligned retry label. Colours come from the theme scaffold, and the
 * text styles come from ObjectHolder role and size pairs.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import unnamed.AppThemeScaffold
import unnamed.IconResource
import unnamed.ObjectHolder
import unnamed.SizeClass
import unnamed.StyledText
import unnamed.TextRole

@Composable
private fun invokeSnackBar() {
    // Vertical centring lines up the 20dp icon with the single text line.
    Row(
        modifier = Modifier
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconResource(
            resource = ImageVector.vectorResource(id = R.drawable.ic_error_icon_outlined),
            contentDescription = "error",
            modifier = Modifier.size(20.dp),
            color = AppThemeScaffold.colors().iconColors.error
        )
        // This is the only weighted child. The Row measures the icon and the retry label first,
        // then gives this text all the width left over, whatever the 0.2 value is, which pushes
        // retry to the end.
        StyledText(
            text = "Invalid API token.",
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(0.2f),
            color = AppThemeScaffold.colors().textColors.body,
            textAlign = TextAlign.Left,
            style = ObjectHolder(TextRole.BODY, SizeClass.MEDIUM),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // With no weight, the label keeps its full width, so a narrow row shortens the message
        // instead.
        StyledText(
            text = stringResource(id = com.zoho.apptics.feedback.R.string.apptics_feedback_retry),
            modifier = Modifier.padding(end = 2.dp),
            color = AppThemeScaffold.colors().action,
            textAlign = TextAlign.Right,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ObjectHolder(TextRole.LABEL, SizeClass.LARGE),
        )
    }
}
