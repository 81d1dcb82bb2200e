/*
 * Renders a card that stacks a tinted icon, a title and a description, all centered horizontally.
 * The caller sets the card and icon colors. The two text colors come from the current theme's
 * primary and secondary text color attributes, read through attributeResource.
 */
package com.zoho.salesiq.presentation.notifications.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.salesiq.presentation.widgets.composeui.attributeResource

/**
 * Holds no state, so every value comes from the caller; the modifier applies only to the outer
 * Card, not to the inner Column.
 */
@Composable
fun ResolveNotificationMainCard(
    modifier: Modifier = Modifier,
    cardBackGroundColor: Color,
    title: String,
    description: String,
    icon: ImageVector,
    iconColor: Color,
) {
    Card(
        modifier = modifier,
        elevation = 1.dp,
        backgroundColor = cardBackGroundColor
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The vector's name is reused as the content description, so screen readers announce
            // that name.
            Icon(
                imageVector = icon,
                contentDescription = icon.name,
                modifier = Modifier.size(32.dp),
                tint = iconColor
            )
            // Only the description sets TextAlign.Center, so a title that wraps keeps its lines
            // start-aligned inside its centered block.
            Text(
                modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
                text = title,
                color =  attributeResource(id = android.R.attr.textColorPrimary),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            )
            Text(
                text = description,
                color =  attributeResource(id = android.R.attr.textColorSecondary),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}
