package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * The message holders' icon source (the download, retry, close and
 * progress icons of the image, file and audio rows): each drawable resource tinted with the theme
 * colour [colorAttr], made once per holder and then reused.
 */
class TintedDrawableCache(private val context: Context, private val colorAttr: Int) {
    private val drawables = HashMap<Int, Drawable?>()

    fun getTintedDrawable(drawableRes: Int): Drawable? =
        drawables.getOrPut(drawableRes) {
            AppUtils.tintDrawable(drawableRes, AppUtils.resolveThemeColor(context, colorAttr))
        }
}
