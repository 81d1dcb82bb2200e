package com.zoho.media.ktx

import android.content.Context
import android.graphics.Typeface

/**
 * The font of that name under the app's assets/fonts, or null when the app ships none.
 */
internal fun Context.getTypefaceFromAsset(fontName: String): Typeface? =
    runCatching { Typeface.createFromAsset(assets, "fonts/$fontName.ttf") }.getOrNull()
