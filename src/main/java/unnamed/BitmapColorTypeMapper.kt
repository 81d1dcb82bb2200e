package unnamed

import android.graphics.Bitmap
import android.os.Build

/**
 * Maps the configuration of an Android Bitmap to its corresponding color type value.
 *
 * @param bitmap The Android Bitmap whose configuration is being mapped.
 */
class BitmapColorTypeMapper(val bitmap: Bitmap) :
    ColorTypeProvider {

    fun getColorType(): Int {
        // Throws if the bitmap reports no config.
        val config = bitmap.config!!
        return if (config == Bitmap.Config.ALPHA_8) {
            BitmapFormats.alpha8
        } else if (config == Bitmap.Config.RGB_565) {
            BitmapFormats.rgb565
        } else if (config == Bitmap.Config.ARGB_4444) {
            BitmapFormats.argb8888
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) {
            BitmapFormats.f16
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE) {
            BitmapFormats.gpu
        } else {
            // ARGB_8888 and every other config map to argb8888.
            BitmapFormats.argb8888
        }
    }
}
