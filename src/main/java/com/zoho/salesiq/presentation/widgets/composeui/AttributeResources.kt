/*
 * Turns a theme attribute into a Compose Color through the current context's theme.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource

@Composable
fun attributeResource(@AttrRes id: Int): Color {
    val context = LocalContext.current
    val typedValue = TypedValue()
    // With resolveRefs false, data keeps the referenced resource id, which colorResource then
    // loads.
    context.theme.resolveAttribute(id, typedValue, false)
    return colorResource(typedValue.data)
}
