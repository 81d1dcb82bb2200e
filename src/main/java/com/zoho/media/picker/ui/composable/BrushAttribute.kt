/*
 * Pairs a string resource for a brush's title with a drawable resource for its icon.
 */
package com.zoho.media.picker.ui.composable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BrushAttribute(@StringRes val titleResource: Int, @DrawableRes val iconResource: Int)
