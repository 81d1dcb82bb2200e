/*
 * Reads and writes theme settings in shared preferences under the keys font, theme_mode and THEME,
 * and maps them to resource ids. themeMode turns the stored mode into MODE_NIGHT_YES or
 * MODE_NIGHT_NO. Each style getter combines that mode with the colour index 0 to 6 to choose an
 * entry, and any other index falls back to the marine blue entry. setFontType and setAppTheme
 * store their values before they reapply appTheme, so the getters already see the new values.
 * Helpers also tint menu icons and set radio button backgrounds.
 */
package unnamed

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiqembed.ZohoSalesIQ

class ThemeManager {
    companion object {
        /**
         * Returns 0 when no font has been stored.
         */
        fun getFontType(): Int {
            return SalesIQApplication.getSharedPref().getInt("font", 0)
        }

        fun setFontType(font: Int) {
            val editor: SharedPreferences.Editor = SalesIQApplication.getSharedPref().edit()
            editor.putInt("font", font)
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // reads below already see the new value.
            editor.apply()
            SalesIQApplication.getAppContext().setTheme(appTheme)
        }

        // Resolves dark or light mode, storing a default mode on first use
        val themeMode: Int
            get() {
                // A value of -1 means no mode has been stored yet. Every read goes back to the
                // preferences, so a stored change shows on the next access.
                val mode = SalesIQApplication.getSharedPref().getInt("theme_mode", -1)
                val editor: SharedPreferences.Editor = SalesIQApplication.getSharedPref().edit()
                return if (mode != -1) {
                    when (mode) {
                        AppCompatDelegate.MODE_NIGHT_YES -> {
                            AppCompatDelegate.MODE_NIGHT_YES
                        }

                        AppCompatDelegate.MODE_NIGHT_NO -> {
                            AppCompatDelegate.MODE_NIGHT_NO
                        }

                        // A stored 0 means follow the system. The night bits of the current
                        // configuration decide, and an undefined night mode counts as light.
                        0 -> {
                            val currentNightMode: Int =
                                SalesIQApplication.getAppContext().getResources().getConfiguration().uiMode.and(
                                    Configuration.UI_MODE_NIGHT_MASK
                                )
                            when (currentNightMode) {
                                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> AppCompatDelegate.MODE_NIGHT_NO
                                Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
                                else -> AppCompatDelegate.MODE_NIGHT_NO
                            }
                        }

                        else -> {
                            // Any other stored value reads as light mode.
                            AppCompatDelegate.MODE_NIGHT_NO
                        }
                    }
                } else {
                    // On the first read, Android versions newer than P store 0 so that the system
                    // setting is followed, while P and older store light mode. The getter then
                    // reads itself again, so the stored value goes through the branches above.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        editor.putInt(
                            "theme_mode",
                            0
                        )
                    } else {
                        editor.putInt("theme_mode", AppCompatDelegate.MODE_NIGHT_NO)
                    }
                    editor.apply()
                    this.themeMode
                }
            }

        /**
         * String arrays that getThemeColor indexes by the colour preference. They are loaded from
         * resources on every access.
         */
        val theme_color: Array<String>
            get() = SalesIQApplication.getAppContext().resources.getStringArray(R.array.theme_color_primary)

        val theme_color_dark: Array<String>
            get() = SalesIQApplication.getAppContext().resources.getStringArray(R.array.theme_color_primary_dark)

        /**
         * The colour index stored under THEME, or 0 when unset. Values 1 to 6 pick the alternative
         * palettes, and any other value acts like 0.
         */
        val themeColorPref: Int
            get() = SalesIQApplication.getSharedPref().getInt("THEME", 0)

        /**
         * Unlike the style getters below, this colour ignores themeMode and always picks the light
         * variant.
         */
        val lightThemeColor: Int
            get() = when (themeColorPref) {
                0 -> R.color.marine_blue_light
                1 -> R.color.light_indigo_light
                2 -> R.color.electric_blue_light
                3 -> R.color.forest_green_light
                4 -> R.color.coral_orange_light
                5 -> R.color.persian_pink_light
                6 -> R.color.coffee_brown_light
                else ->
                    // marine blue as default theme color
                    R.color.marine_blue_light
            }

        /**
         * themeMode picks the dark or light set and the colour index picks the entry. Index k from
         * 1 to 6 maps to the style numbered k+1, so dark mode with index 3 gives
         * AppticsTheme_MyTheme4_Dark.
         */
        val appticsPopUpTheme: Int
            get() {
                val pref: Int = themeColorPref
                return if (themeMode == AppCompatDelegate.MODE_NIGHT_YES) {
                    when (pref) {
                        1 -> R.style.AppticsTheme_MyTheme2_Dark
                        2 -> R.style.AppticsTheme_MyTheme3_Dark
                        3 -> R.style.AppticsTheme_MyTheme4_Dark
                        4 -> R.style.AppticsTheme_MyTheme5_Dark
                        5 -> R.style.AppticsTheme_MyTheme6_Dark
                        6 -> R.style.AppticsTheme_MyTheme7_Dark
                        else ->
                            // marine blue as default theme color
                            R.style.AppticsTheme_MyTheme_Dark
                    }
                } else {
                    when (pref) {
                        1 -> R.style.AppticsTheme_MyTheme2
                        2 -> R.style.AppticsTheme_MyTheme3
                        3 -> R.style.AppticsTheme_MyTheme4
                        4 -> R.style.AppticsTheme_MyTheme5
                        5 -> R.style.AppticsTheme_MyTheme6
                        6 -> R.style.AppticsTheme_MyTheme7
                        else ->
                            // marine blue as default theme color
                            R.style.AppticsTheme_MyTheme
                    }
                }
            }

        /**
         * The mode is stored exactly as given, so any value other than MODE_NIGHT_YES,
         * MODE_NIGHT_NO or 0 later reads as light. Both themes are applied only after apply, so
         * appTheme and sdkTheme are computed from the values just written.
         */
        fun setAppTheme(mode: Int, themeColor: Int) {
            val editor: SharedPreferences.Editor = SalesIQApplication.getSharedPref().edit()
            editor.putInt("theme_mode", mode)
            editor.putInt("THEME", themeColor)
            editor.apply()
            SalesIQApplication.getAppContext().setTheme(appTheme)
            ZohoSalesIQ.setTheme(sdkTheme)
        }

        /**
         * Dark mode with index 5 gives Theme_Forms_MyTheme6_Dark. Index 0, 7 or -1 all give
         * Theme_Forms_MyTheme_Dark.
         */
        val formsTheme: Int
            get() {
                val pref: Int = themeColorPref
                return if (themeMode == AppCompatDelegate.MODE_NIGHT_YES) {
                    when (pref) {
                        1 -> R.style.Theme_Forms_MyTheme2_Dark
                        2 -> R.style.Theme_Forms_MyTheme3_Dark
                        3 -> R.style.Theme_Forms_MyTheme4_Dark
                        4 -> R.style.Theme_Forms_MyTheme5_Dark
                        5 -> R.style.Theme_Forms_MyTheme6_Dark
                        6 -> R.style.Theme_Forms_MyTheme7_Dark
                        else ->
                            // marine blue as default theme color
                            R.style.Theme_Forms_MyTheme_Dark
                    }
                } else {
                    when (pref) {
                        1 -> R.style.Theme_Forms_MyTheme2
                        2 -> R.style.Theme_Forms_MyTheme3
                        3 -> R.style.Theme_Forms_MyTheme4
                        4 -> R.style.Theme_Forms_MyTheme5
                        5 -> R.style.Theme_Forms_MyTheme6
                        6 -> R.style.Theme_Forms_MyTheme7
                        else ->
                            // marine blue as default theme color
                            R.style.Theme_Forms_MyTheme
                    }
                }
            }

        /**
         * setFontType and setAppTheme both set this style on the application context. For example,
         * light mode with index 2 gives ElectricBlueLight.
         */
        val appTheme: Int
            get() {
                val pref: Int = themeColorPref
                return if (themeMode == AppCompatDelegate.MODE_NIGHT_YES) {
                    when (pref) {
                        1 -> R.style.LightIndigoDark
                        2 -> R.style.ElectricBlueDark
                        3 -> R.style.ForestGreenDark
                        4 -> R.style.CoralOrangeDark
                        5 -> R.style.PersianPinkDark
                        6 -> R.style.CoffeeBrownDark
                        else ->
                            // marine blue as default theme color
                            R.style.MarineBlueDark
                    }
                } else {
                    when (pref) {
                        1 -> R.style.LightIndigoLight
                        2 -> R.style.ElectricBlueLight
                        3 -> R.style.ForestGreenLight
                        4 -> R.style.CoralOrangeLight
                        5 -> R.style.PersianPinkLight
                        6 -> R.style.CoffeeBrownLight
                        else ->
                            // marine blue as default theme color
                            R.style.MarineBlueLight
                    }
                }
            }

        /**
         * setAppTheme passes this style to ZohoSalesIQ.setTheme. For example, light mode with
         * index 4 gives SdkTheme_MyTheme5.
         */
        val sdkTheme: Int
            get() {
                val pref: Int = themeColorPref
                return if (themeMode == AppCompatDelegate.MODE_NIGHT_YES) {
                    when (pref) {
                        1 -> R.style.SdkTheme_MyTheme2_Dark
                        2 -> R.style.SdkTheme_MyTheme3_Dark
                        3 -> R.style.SdkTheme_MyTheme4_Dark
                        4 -> R.style.SdkTheme_MyTheme5_Dark
                        5 -> R.style.SdkTheme_MyTheme6_Dark
                        6 -> R.style.SdkTheme_MyTheme7_Dark
                        else ->
                            // marine blue as default theme color
                            R.style.SdkTheme_MyTheme_Dark
                    }
                } else {
                    when (pref) {
                        1 -> R.style.SdkTheme_MyTheme2
                        2 -> R.style.SdkTheme_MyTheme3
                        3 -> R.style.SdkTheme_MyTheme4
                        4 -> R.style.SdkTheme_MyTheme5
                        5 -> R.style.SdkTheme_MyTheme6
                        6 -> R.style.SdkTheme_MyTheme7
                        else ->
                            // marine blue as default theme color
                            R.style.SdkTheme_MyTheme
                    }
                }
            }

        /**
         * Indexes 1 to 6 read the same entry of the dark or light array, and anything else reads
         * entry 0. Both arrays must therefore hold at least seven entries, or the higher indexes
         * throw.
         */
        @Deprecated("")
        fun getThemeColor(): String {
            val pref: Int = themeColorPref
            return if (themeMode == AppCompatDelegate.MODE_NIGHT_YES) {
                when (pref) {
                    1 -> theme_color_dark[1]
                    2 -> theme_color_dark[2]
                    3 -> theme_color_dark[3]
                    4 -> theme_color_dark[4]
                    5 -> theme_color_dark[5]
                    6 -> theme_color_dark[6]
                    else ->
                        // marine blue as default theme color
                        theme_color_dark[0]
                }
            } else {
                when (pref) {
                    1 -> theme_color[1]
                    2 -> theme_color[2]
                    3 -> theme_color[3]
                    4 -> theme_color[4]
                    5 -> theme_color[5]
                    6 -> theme_color[6]
                    else ->
                        // marine blue as default theme color
                        theme_color[0]
                }
            }
        }

        @JvmStatic
        fun setMenuItemsColor(menu: Menu, color: Int) {
            for (i in 0 until menu.size()) {
                val item: MenuItem? = menu.getItem(i)
                if (item != null) {
                    val icon: Drawable? = item.getIcon()
                    if (icon != null) {
                        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
        }

        // The left or right themed radio button drawable is set based on state
        fun setRadioDrawable(rb: RadioButton, state: Boolean) {
            // This replaces any background the button already has.
            if (state) rb.setBackgroundResource(R.drawable.selector_leftradio_theme) else rb.setBackgroundResource(
                R.drawable.selector_rightradio_theme
            )
        }
    }
}
