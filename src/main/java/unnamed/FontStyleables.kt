package unnamed

import com.zoho.salesiq.R

/**
 * The styleables the app's custom views read (R.styleable arrays, sorted by attr id as obtainStyledAttributes needs).
 * [font]: the font-aware text views read index 2, the typeface style passed to FontsUtil.getDefaultTypeface.
 * [flexBoxLayout]: FlexBoxLayout reads the main message view id (0), the sub message view id (1) and whether the
 * layout wraps (2).
 */
object FontStyleables {
    @JvmField
    val font: IntArray = R.styleable.FontStyleables_font

    @JvmField
    val flexBoxLayout: IntArray = R.styleable.FontStyleables_flexBoxLayout
}
