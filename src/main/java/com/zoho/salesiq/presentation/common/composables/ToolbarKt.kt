/*
 * Draws a full-width top app bar with a single-line title and a navigation button, set over an
 * opaque surface-colored box so that the bar's translucent tint blends with that surface and not
 * with whatever lies behind it.
 */
package com.zoho.salesiq.presentation.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

@Composable
fun BasicToolBar(
    title: String,
    modifier: Modifier = Modifier,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    navigationButtonAction: () -> Unit
) {
    // This is read here, outside TopAppBar, because TopAppBar's title slot provides its own text
    // style; re-providing this one below lets the title inherit the caller's style, apart from the
    // size, weight and line height set on Text.
    val style = LocalTextStyle.current

    // The caller's modifier is not applied to this box; it goes to TopAppBar instead.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.salesIQColors.surfaces.surface)
    ) {
        // The background is surfaceElevated at 8% alpha, so it only tints the opaque surface of
        // the Box beneath.
        TopAppBar(
            title = {
                ProvideTextStyle(style) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = title,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 24.sp
                        )
                    }
                }
            },
            modifier.fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick =
                navigationButtonAction ) {
                }
            },
            backgroundColor = MaterialTheme.salesIQColors.surfaces.surfaceElevated.copy(alpha = 0.08f),
            elevation = elevation
        )
    }
}
