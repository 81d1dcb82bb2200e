/*
 * Stores and resolves the app's appearance settings (theme mode, accent color index and font type)
 * in the application's shared preferences. The setters write a preference and then reapply the
 * resolved style to the application context; setAppTheme also passes a matching style to
 * ZohoSalesIQ.setTheme. Each getter combines the mode from getThemeMode, which is always dark or
 * light, with the stored color index to choose a style resource for the app, the SDK, the Apptics
 * pop-ups or forms, or a color string from arrays loaded once. Small helpers also tint menu icons
 * and pick radio button backgrounds.
 */
package com.zoho.salesiq.util

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.view.Menu
import android.widget.RadioButton
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlin.jvm.JvmStatic

class AppearancesUtil {
    companion object{
        /**
         * These arrays are read from the application context's resources once, when the companion
         * is first touched, so that context must exist by then. getThemeColor and getDisableColor
         * index them with Constants.DEFAULT through THEME_7, so each array's order must follow
         * those constants, and each light array has a dark twin.
         */
        val theme_color = SalesIQApplication.getAppContext().resources.getStringArray(R.array.theme_color_primary)
        val theme_color_dark = SalesIQApplication.getAppContext().resources.getStringArray(R.array.theme_color_primary_dark)
        val disabled_color = SalesIQApplication.getAppContext().resources.getStringArray(R.array.disabled_theme_color)
        val disabled_color_dark = SalesIQApplication.getAppContext().resources.getStringArray(R.array.disabled_theme_color_dark)
        val visitor_history_top_card_color = SalesIQApplication.getAppContext().resources.getStringArray(R.array.visitor_history_top_card_color)
        val visitor_history_top_card_color_dark = SalesIQApplication.getAppContext().resources.getStringArray(R.array.visitor_history_top_card_color_dark)
        val associate_theme_color = SalesIQApplication.getAppContext().resources.getStringArray(R.array.associate_theme_color)
        val associate_theme_color_dark = SalesIQApplication.getAppContext().resources.getStringArray(R.array.associate_theme_color_dark)
        val selection_color = SalesIQApplication.getAppContext().resources.getStringArray(R.array.selection_theme_color)
        val selection_color_dark = SalesIQApplication.getAppContext().resources.getStringArray(R.array.selection_theme_color_dark)
        val chatbubble_color = SalesIQApplication.getAppContext().resources.getStringArray(R.array.chatbubble_color)
        val chatbubble_color_dark = SalesIQApplication.getAppContext().resources.getStringArray(R.array.chatbubble_color_dark)
        val visitor_history_info_statusbar_color = SalesIQApplication.getAppContext().resources.getStringArray(R.array.visitor_history_info_statusbar_color)
        val visitor_history_info_statusbar_color_dark = SalesIQApplication.getAppContext().resources.getStringArray(R.array.visitor_history_info_statusbar_color_dark)

        /**
         * Both values go into one editor. Because apply() updates the in-memory preferences at
         * once and writes to disk later, getAppTheme and getSdkTheme below already see the new
         * mode and color.
         */
        fun setAppTheme(mode: Int, color: Int) {
            val sharedPref = SalesIQApplication.getSharedPref()
            var editor = sharedPref.edit()
            editor.putInt("theme_mode", mode)
            editor.putInt("THEME", color)
            editor.apply()
            // Only the application context and the SDK get the new style here; nothing in this
            // method recreates screens that are already showing.
            SalesIQApplication.getAppContext().setTheme(getAppTheme())
            ZohoSalesIQ.setTheme(getSdkTheme())
        }

        /**
         * Resolves the stored mode to DARK_MODE or LIGHT_MODE. The first call also stores a
         * default mode, so it has a side effect on preferences.
         */
        fun getThemeMode(): Int {
            val sharedPref = SalesIQApplication.getSharedPref()
            val theme_mode= sharedPref.getInt("theme_mode", -1)
            val editor = sharedPref.edit()
            return when (theme_mode) {
                -1 -> {
                    // No stored mode yet: follow the system on newer devices, light otherwise
                    if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                        // An SDK_INT above P means API 29 or newer.
                        editor.putInt("theme_mode", Constants.FOLLOW_SYSTEM)
                    } else {
                        editor.putInt("theme_mode", Constants.LIGHT_MODE)
                    }
                    editor.apply()
                    // The recursive call reads back the value just written. apply() has already
                    // updated memory, so this call takes a stored-mode branch and recurses no
                    // further.
                    getThemeMode()
                }
                Constants.FOLLOW_SYSTEM -> {
                    // Masking uiMode keeps only the night bits. UI_MODE_NIGHT_NO and
                    // UI_MODE_NIGHT_UNDEFINED both fall to the else branch and give light.
                    val nightModeFlags = SalesIQApplication.getAppContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when(nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> Constants.DARK_MODE
                        else -> Constants.LIGHT_MODE
                    }
                }
                // A stored DARK_MODE is returned as is. LIGHT_MODE and any unrecognized stored
                // number resolve to light.
                Constants.DARK_MODE -> Constants.DARK_MODE
                else -> Constants.LIGHT_MODE
            }
        }

        /**
         * Stores the font choice and reapplies the style getAppTheme picks from mode and color;
         * getAppTheme does not read the font preference itself.
         */
        fun setFontType(type: Int) {
            val sharedPref = SalesIQApplication.getSharedPref()
            var editor = sharedPref.edit()
            editor.putInt("font", type)
            editor.apply()
            SalesIQApplication.getAppContext().setTheme(getAppTheme())
        }

        fun getFontType(): Int {
            val sharedPref = SalesIQApplication.getSharedPref()
            // DEFAULT_FONT is returned until setFontType has stored a value.
            return sharedPref.getInt("font", Constants.DEFAULT_FONT)
        }

        fun getThemeColorPref(): Int {
            val sharedPref = SalesIQApplication.getSharedPref()
            // Returns 0 when nothing is stored. Callers map every index they don't recognize to
            // their DEFAULT or marine blue branch.
            return sharedPref.getInt("THEME", 0)
        }

        /**
         * Example: a resolved dark mode with a stored color of THEME_4 gives ForestGreenDark.
         * Light mode with an unknown stored index, say 42, falls to else and gives
         * MarineBlueLight.
         */
        fun getAppTheme(): Int {
            val themeMode = getThemeMode()
            val color = getThemeColorPref()

            return if(themeMode == Constants.DARK_MODE) {
                when(color) {
                    Constants.DEFAULT -> R.style.MarineBlueDark
                    Constants.THEME_2 -> R.style.LightIndigoDark
                    Constants.THEME_3 -> R.style.ElectricBlueDark
                    Constants.THEME_4 -> R.style.ForestGreenDark
                    Constants.THEME_5 -> R.style.CoralOrangeDark
                    Constants.THEME_6 -> R.style.PersianPinkDark
                    Constants.THEME_7 -> R.style.CoffeeBrownDark
                    else -> R.style.MarineBlueDark
                }

            }else {
                when(color) {
                    Constants.DEFAULT -> R.style.MarineBlueLight
                    Constants.THEME_2 -> R.style.LightIndigoLight
                    Constants.THEME_3 -> R.style.ElectricBlueLight
                    Constants.THEME_4 -> R.style.ForestGreenLight
                    Constants.THEME_5 -> R.style.CoralOrangeLight
                    Constants.THEME_6 -> R.style.PersianPinkLight
                    Constants.THEME_7 -> R.style.CoffeeBrownLight
                    else -> R.style.MarineBlueLight
                }
            }
        }

        /**
         * Same mode and color mapping as getAppTheme, but to the SDK's style set. setAppTheme
         * hands this result to ZohoSalesIQ.setTheme right after saving, so the two stay paired.
         */
        fun getSdkTheme(): Int {
            val themeMode = getThemeMode()
            val color = getThemeColorPref()
            return if(themeMode == Constants.DARK_MODE) {
                when(color) {
                    Constants.DEFAULT -> R.style.SdkTheme_MyTheme_Dark
                    Constants.THEME_2 -> R.style.SdkTheme_MyTheme2_Dark
                    Constants.THEME_3 -> R.style.SdkTheme_MyTheme3_Dark
                    Constants.THEME_4 -> R.style.SdkTheme_MyTheme4_Dark
                    Constants.THEME_5 -> R.style.SdkTheme_MyTheme5_Dark
                    Constants.THEME_6 -> R.style.SdkTheme_MyTheme6_Dark
                    Constants.THEME_7 -> R.style.SdkTheme_MyTheme7_Dark
                    else -> R.style.SdkTheme_MyTheme_Dark
                }

            }else {
                when(color) {
                    Constants.DEFAULT -> R.style.SdkTheme_MyTheme
                    Constants.THEME_2 -> R.style.SdkTheme_MyTheme2
                    Constants.THEME_3 -> R.style.SdkTheme_MyTheme3
                    Constants.THEME_4 -> R.style.SdkTheme_MyTheme4
                    Constants.THEME_5 -> R.style.SdkTheme_MyTheme5
                    Constants.THEME_6 -> R.style.SdkTheme_MyTheme6
                    Constants.THEME_7 -> R.style.SdkTheme_MyTheme7
                    else -> R.style.SdkTheme_MyTheme
                }
            }
        }

        /**
         * Same mode and color mapping again, to the AppticsTheme style family.
         */
        fun getAppticsPopUpTheme(): Int {
            val themeMode = getThemeMode()
            val color = getThemeColorPref()
            return if(themeMode == Constants.DARK_MODE) {
                when(color) {
                    Constants.DEFAULT -> R.style.AppticsTheme_MyTheme_Dark
                    Constants.THEME_2 -> R.style.AppticsTheme_MyTheme2_Dark
                    Constants.THEME_3 -> R.style.AppticsTheme_MyTheme3_Dark
                    Constants.THEME_4 -> R.style.AppticsTheme_MyTheme4_Dark
                    Constants.THEME_5 -> R.style.AppticsTheme_MyTheme5_Dark
                    Constants.THEME_6 -> R.style.AppticsTheme_MyTheme6_Dark
                    Constants.THEME_7 -> R.style.AppticsTheme_MyTheme7_Dark
                    else -> R.style.AppticsTheme_MyTheme_Dark
                }

            }else {
                when(color) {
                    Constants.DEFAULT -> R.style.AppticsTheme_MyTheme
                    Constants.THEME_2 -> R.style.AppticsTheme_MyTheme2
                    Constants.THEME_3 -> R.style.AppticsTheme_MyTheme3
                    Constants.THEME_4 -> R.style.AppticsTheme_MyTheme4
                    Constants.THEME_5 -> R.style.AppticsTheme_MyTheme5
                    Constants.THEME_6 -> R.style.AppticsTheme_MyTheme6
                    Constants.THEME_7 -> R.style.AppticsTheme_MyTheme7
                    else -> R.style.AppticsTheme_MyTheme
                }
            }
        }

        /**
         * Same mode and color mapping, to the Theme_Forms style family. Unknown color indices fall
         * back to the first style of the matching mode.
         */
        fun getFormsTheme(): Int {
            val themeMode = getThemeMode()
            val color = getThemeColorPref()
            return if(themeMode == Constants.DARK_MODE) {
                when(color) {
                    Constants.DEFAULT -> R.style.Theme_Forms_MyTheme_Dark
                    Constants.THEME_2 -> R.style.Theme_Forms_MyTheme2_Dark
                    Constants.THEME_3 -> R.style.Theme_Forms_MyTheme3_Dark
                    Constants.THEME_4 -> R.style.Theme_Forms_MyTheme4_Dark
                    Constants.THEME_5 -> R.style.Theme_Forms_MyTheme5_Dark
                    Constants.THEME_6 -> R.style.Theme_Forms_MyTheme6_Dark
                    Constants.THEME_7 -> R.style.Theme_Forms_MyTheme7_Dark
                    else -> R.style.Theme_Forms_MyTheme_Dark
                }

            }else {
                when(color) {
                    Constants.DEFAULT -> R.style.Theme_Forms_MyTheme
                    Constants.THEME_2 -> R.style.Theme_Forms_MyTheme2
                    Constants.THEME_3 -> R.style.Theme_Forms_MyTheme3
                    Constants.THEME_4 -> R.style.Theme_Forms_MyTheme4
                    Constants.THEME_5 -> R.style.Theme_Forms_MyTheme5
                    Constants.THEME_6 -> R.style.Theme_Forms_MyTheme6
                    Constants.THEME_7 -> R.style.Theme_Forms_MyTheme7
                    else -> R.style.Theme_Forms_MyTheme
                }
            }
        }

        @Deprecated("Use R.attr.colorAccent instead")
        fun getThemeColor(): String {
            val themeMode = getThemeMode()
            val color = getThemeColorPref()
            return if(themeMode == Constants.DARK_MODE) {
                when(color) {
                    Constants.DEFAULT -> theme_color_dark[Constants.DEFAULT]
                    Constants.THEME_2 -> theme_color_dark[Constants.THEME_2]
                    Constants.THEME_3 -> theme_color_dark[Constants.THEME_3]
                    Constants.THEME_4 -> theme_color_dark[Constants.THEME_4]
                    Constants.THEME_5 -> theme_color_dark[Constants.THEME_5]
                    Constants.THEME_6 -> theme_color_dark[Constants.THEME_6]
                    Constants.THEME_7 -> theme_color_dark[Constants.THEME_7]
                    else -> theme_color_dark[Constants.DEFAULT]
                }

            }else {
                when(color) {
                    Constants.DEFAULT -> theme_color[Constants.DEFAULT]
                    Constants.THEME_2 -> theme_color[Constants.THEME_2]
                    Constants.THEME_3 -> theme_color[Constants.THEME_3]
                    Constants.THEME_4 -> theme_color[Constants.THEME_4]
                    Constants.THEME_5 -> theme_color[Constants.THEME_5]
                    Constants.THEME_6 -> theme_color[Constants.THEME_6]
                    Constants.THEME_7 -> theme_color[Constants.THEME_7]
                    else -> theme_color[Constants.DEFAULT]
                }
            }
        }

        fun getDisableColor(): String {
            // Picks the dark or light disabled-color array from the resolved mode.
            val colors = if (getThemeMode() == Constants.DARK_MODE) disabled_color_dark else disabled_color
            // getOrElse covers an out-of-range stored index, such as a negative number or one past
            // the array's end, by falling back to the DEFAULT entry instead of throwing.
            return colors.getOrElse(getThemeColorPref()) { colors[Constants.DEFAULT] }
        }

        /**
         * Ignores the theme mode and always returns a light color resource ID, not a resolved
         * color value, so callers must still resolve it through resources.
         */
        fun getLightThemeColor(): Int {
            val color = getThemeColorPref()
            return when(color) {
                Constants.DEFAULT -> R.color.marine_blue_light
                Constants.THEME_2 -> R.color.light_indigo_light
                Constants.THEME_3 -> R.color.electric_blue_light
                Constants.THEME_4 -> R.color.forest_green_light
                Constants.THEME_5 -> R.color.coral_orange_light
                Constants.THEME_6 -> R.color.persian_pink_light
                Constants.THEME_7 -> R.color.coffee_brown_light
                else -> R.color.marine_blue_light
            }
        }

        /**
         * JvmStatic lets Java callers reach this as a static method on AppearancesUtil.
         */
        @JvmStatic
        fun setMenuItemsColor(menu : Menu, color : Int){
            // The color parameter is a color value applied directly as a filter, not a resource
            // ID.
            val menuSize = menu.size()
            for(i in 0 until menuSize){
                // The safe calls skip items without an icon. SRC_ATOP paints the color only over
                // the icon's existing pixels, so its shape and transparency are kept.
                menu.getItem(i)?.icon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }

        /**
         * isleft picks the left or right selector drawable, so paired radio buttons each get their
         * own background.
         */
        fun setRadioDrawable(radioButton : RadioButton, isleft : Boolean){
            if(isleft) {
                radioButton.setBackgroundResource(R.drawable.selector_leftradio_theme)
            }else{
                radioButton.setBackgroundResource(R.drawable.selector_rightradio_theme)
            }
        }
    }
}
