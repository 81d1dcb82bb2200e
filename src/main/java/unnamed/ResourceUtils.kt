package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The app's resource lookups (strings, dimensions, drawables) under the name some screens use.
 */
object ResourceUtils {

    @JvmStatic
    fun getString(resId: Int): String = UiUtilHelpers.getResourceString(resId)

    @JvmStatic
    fun getResourceString(resId: Int): String = UiUtilHelpers.getResourceString(resId)

    @JvmStatic
    fun getPixelSize(context: Context, dimenId: Int): Int = context.resources.getDimensionPixelSize(dimenId)

    @JvmStatic
    fun getDrawable(context: Context, drawableId: Int): Drawable? = ContextCompat.getDrawable(context, drawableId)

    /** A tinted copy; the drawable shared by other users of the resource keeps its colour. */
    @JvmStatic
    fun tintDrawable(color: Int, drawable: Drawable?): Drawable? {
        if (drawable == null) return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
