package com.zoho.media.ktx

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.zoho.media.ZohoMedia

private const val ROBOTO_REGULAR = "Roboto-Regular"

private const val ROBOTO_MEDIUM = "Roboto-Medium"

private const val ROBOTO_ITALIC = "Roboto-Italic"

/**
 * Extension function on TextView which applies the AppFont(roboto)
 */
fun TextView.applyAppFont(
    style: Int = Typeface.NORMAL
) {
    typeface = context.getMediaTypeFace(style)
}

/**
 * Provides the AppFont(roboto) if appfont is enabled, otherwise the default typeface. IsAppFontEnabled call is used to check whether or not to enable the appfont
 * @param style
 * @return Typeface
 */
fun Context.getMediaTypeFace(style: Int = Typeface.NORMAL): Typeface {
    // A missing handler always yields the default typeface.
    val handler = ZohoMedia.mediaHandler
    return if (handler != null && handler.isAppFontEnabled) {
        // Only BOLD and ITALIC map to distinct fonts; any other value, including BOLD_ITALIC, uses regular.
        val fontName = when(style) {
            Typeface.BOLD -> ROBOTO_MEDIUM
            Typeface.ITALIC -> ROBOTO_ITALIC
            else -> ROBOTO_REGULAR
        }
        // Throws if the asset lookup returns null.
        getTypefaceFromAsset(fontName)!!
    } else {
        // Applies the requested style to the default family.
        Typeface.create(Typeface.DEFAULT, style)
    }
}
