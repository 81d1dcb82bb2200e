package unnamed

import android.content.SharedPreferences
import com.zoho.livechat.android.config.DeviceConfig

/**
 * The chat SDK's device settings (DeviceConfig) under the name the chat views call them by: the
 * SDK's shared preferences, dp to pixel conversion and the screen size.
 */
object PreferenceStore {

    @JvmStatic
    fun getPreferences(): SharedPreferences? = DeviceConfig.getPreferences()

    @JvmStatic
    fun dpToPx(dp: Float): Int = DeviceConfig.dpToPx(dp)

    @JvmStatic
    fun dpToPixels(dp: Float): Int = DeviceConfig.dpToPx(dp)

    @JvmStatic
    fun toPixels(dp: Float): Int = DeviceConfig.dpToPx(dp)

    @JvmStatic
    fun getDisplayWidth(): Int = DeviceConfig.getDeviceWidth()

    @JvmStatic
    fun getScreenWidth(): Int = DeviceConfig.getDeviceWidth()

    @JvmStatic
    fun getScreenHeight(): Int = DeviceConfig.getDeviceHeight()
}
