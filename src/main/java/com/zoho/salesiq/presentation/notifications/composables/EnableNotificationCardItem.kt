/*
 * Draws one settings-style row: a title and a description stacked on the left, with a tinted icon
 * on the right, both centered vertically. The text colors come from the platform textColorPrimary
 * and textColorSecondary attributes through attributeResource. A second, parameterless overload
 * with the same name exists only to render a preview with sample values.
 */
package com.zoho.salesiq.presentation.notifications.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.salesiq.presentation.widgets.composeui.attributeResource

/**
 * Callers supply all content and the icon tint; the modifier is applied to the outer Row only.
 */
@Composable
fun EnableNotificationCardItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    icon: ImageVector,
    iconColor: Color
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all width left after the icon, so long text wraps
        // instead of pushing the icon out; the end padding keeps a 16dp gap before it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
        ) {
            Text(
                text = title,
                Modifier.padding(bottom = 4.dp),
                textAlign = TextAlign.Left,
                lineHeight = 20.sp,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal ,
                color = attributeResource(android.R.attr.textColorPrimary),
            )
            // The description is 15sp against the title's 17sp, with the same 20sp line height.
            Text(
                text = description,
                textAlign = TextAlign.Left,
                lineHeight = 20.sp,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal ,
                color = attributeResource(android.R.attr.textColorSecondary),
            )
        }
        // The vector's own name is used as the accessibility description.
        Icon(
            imageVector = icon,
            contentDescription = icon.name,
            tint = iconColor

        )
    }
}

/**
 * Kotlin tells this overload apart by its empty parameter list, so the preview calls the full
 * version with fixed sample values and a gray icon.
 */
@Preview(showBackground = true)
@Composable
fun EnableNotificationCardItem() {
    EnableNotificationCardItem(
        title = "Notifications",
        description = "Turn on notifications to stay updated.",
        icon = Icons.Filled.Notifications,
        iconColor = Color.Gray
    )
}
