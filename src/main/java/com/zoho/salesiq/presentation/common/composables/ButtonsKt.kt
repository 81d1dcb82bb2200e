/*
 * Draws a pill-shaped, transparent text button in the SalesIQ theme colors on top of a clickable
 * Material Surface. Content color, background and elevation are resolved from the enabled flag and
 * the shared interaction source, then given to the Surface, which passes its content color down to
 * a centered Row holding the caller's content.
 */
package com.zoho.salesiq.presentation.common.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The opt-in is required because the Material Surface overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SalesIQTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    indication: Indication? = ripple(
        color = MaterialTheme.salesIQColors.themeColor.copy(alpha = 0.12f)
    ),
    shape: Shape = RoundedCornerShape(100.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.salesIQColors.themeColor,
        disabledContentColor = MaterialTheme.salesIQColors.text.tertiary.copy(alpha = 0.38f)
    ),
    content: @Composable RowScope.() -> Unit
) {
    // Delegating with by reads a State, so toggling enabled recomposes with the new color; with
    // the default colors, disabled content uses the tertiary text color at 0.38 alpha.
    val contentColor by colors.contentColor(enabled)
    val backgroundColor = colors.backgroundColor(enabled)
    // With no elevation given this is 0.dp; otherwise the elevation reacts to presses from the
    // same interactionSource that the Surface writes into, which keeps both in step.
    val elevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp

    // With the default colors the background stays transparent whether enabled or not, so only the
    // ripple and the text color show state.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = backgroundColor.value,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
        interactionSource = interactionSource
    ) {
        // Content alpha is taken from the color's own alpha, so with the defaults disabled
        // children render at 0.38 alpha.
        CompositionLocalProvider(
            LocalContentAlpha provides contentColor.alpha,
            LocalContentColor provides contentColor
        ) {
            // The minimum size is applied outside the padding, so the padding counts toward
            // ButtonDefaults.MinWidth and MinHeight rather than adding to them.
            Row(
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = ButtonDefaults.MinWidth,
                        minHeight = ButtonDefaults.MinHeight
                    )
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}
