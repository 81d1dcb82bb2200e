package unnamed

import android.graphics.drawable.GradientDrawable

/**
 * Rounded solid backgrounds for the message bubbles' panels.
 */
object ResourceHolder {
    /**
     * A rectangle filled with color. radii (x,y pairs for top-left, top-right, bottom-right and
     * bottom-left) wins over the uniform radius when both are given.
     */
    @JvmStatic
    fun createRoundedDrawable(radii: FloatArray?, radius: Int?, color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        if (radii != null) {
            drawable.cornerRadii = radii
        } else if (radius != null) {
            drawable.cornerRadius = radius.toFloat()
        }
        drawable.setColor(color)
        return drawable
    }
}
