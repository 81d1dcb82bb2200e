/*
 * Builds an appearance settings screen where the user picks a colour theme icon, a light, dark or
 * follow-system mode, and an app or device font, all stored in the preferences from
 * SalesIQApplication.getSharedPref(). onCreateView reads the stored mode and font to pre-check the
 * radio buttons, builds one clickable icon per colour theme, and routes every click to a static
 * handler in the companion object, passing the fragment and one editor shared by the whole view.
 * The mode and font handlers act only when the choice differs from what is stored; each handler
 * sets THEME_CHANGED, clears CAN_SHOW_PASSLOCK and then restarts or recreates the activity.
 * onResume clears CAN_SHOW_PASSLOCK, and onPause sets it again when passlock is enabled.
 */
package com.zoho.salesiq

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate

import com.google.android.flexbox.FlexboxLayout

import unnamed.FileDownloadThread
import com.zoho.salesiq.util.FontsUtil
import com.zoho.salesiq.util.AppearancesUtil

class AppearanceFragment : BaseFragment() {

    /**
     * Its checked button decides which mode onThemeIconClick sends along with a new colour theme,
     * so the pre-check in onCreateView has to match the stored mode.
     */
    internal lateinit var themegroup: RadioGroup
    internal lateinit var light: RadioButton
    internal lateinit var dark: RadioButton
    internal lateinit var appFont: RadioButton
    internal lateinit var deviceFont: RadioButton
    internal lateinit var colors_title: TextView
    internal lateinit var mode_title: TextView
    internal lateinit var description_view: LinearLayout
    internal lateinit var system_default: RadioButton
    /**
     * Index of the last tapped colour icon, parsed from that icon's tag and passed to
     * AppearancesUtil.setAppTheme.
     */
    internal var theme: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val vi = inflater.inflate(R.layout.fragment_appearance, container, false)
        mode_title = vi.findViewById(R.id.mode_title)
        colors_title = vi.findViewById(R.id.colors_title)
        val flexBox = vi.findViewById<FlexboxLayout>(R.id.theme_select)
        themegroup = vi.findViewById(R.id.radiogroup_theme)
        light = vi.findViewById(R.id.radiolight)
        dark = vi.findViewById(R.id.radiodark)
        appFont = vi.findViewById(R.id.radioappfont)
        deviceFont = vi.findViewById(R.id.radiodevicefont)
        system_default = vi.findViewById(R.id.radiosystem_default)
        description_view = vi.findViewById(R.id.description_view)
        light.setTypeface(FontsUtil.getDefaultTypeface())
        dark.setTypeface(FontsUtil.getDefaultTypeface())
        system_default.setTypeface(FontsUtil.getDefaultTypeface())
        appFont.setTypeface(FontsUtil.getDefaultTypeface())
        deviceFont.setTypeface(FontsUtil.getDefaultTypeface())

        // The follow-system option and its description are made visible only above Android 9 (API
        // 28); on older versions their visibility is left to the layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            system_default.setVisibility(View.VISIBLE)
            description_view.setVisibility(View.VISIBLE)
        }

        val preferences = SalesIQApplication.getSharedPref()

        // theme_mode: 0 follows the system, 2 is dark, anything else is light
        if (SalesIQApplication.getSharedPref().getInt("theme_mode", -1) == 0) {
            system_default.setChecked(true)
        } else if (SalesIQApplication.getSharedPref().getInt("theme_mode", -1) == 2) {
            dark.setChecked(true)
        } else {
            light.setChecked(true)
        }

        // font type 1 is the app font, 0 the device font
        if (AppearancesUtil.getFontType() == 1) {
            appFont.setChecked(true)
        } else deviceFont.setChecked(true)
        // The !! throws if getSharedPref returned null. The editor is created once and captured by
        // every click lambda below, so all handlers write through this same editor.
        val imageList = getthemeicons(preferences!!)
        val editor = preferences.edit()
        // The tag holds the list position: the fourth icon (coffee) gets tag "3", which
        // onThemeIconClick parses back into theme 3.
        for (id in imageList.indices) {
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val imageView = ImageView(flexBox.context)
            imageView.setImageResource(imageList[id])
            imageView.layoutParams = params
            imageView.setPaddingRelative(20, 20, 20, 20)
            imageView.tag = id.toString()
            imageView.setOnClickListener { v -> onThemeIconClick(editor, this, v) }
            flexBox.addView(imageView)
        }
        light.setOnClickListener { v -> onLightThemeClick(editor, preferences, this, v) }
        dark.setOnClickListener { v -> onDarkThemeClick(editor, preferences, this, v) }
        system_default.setOnClickListener { v -> onSystemThemeClick(editor, preferences, this, v) }
        appFont.setOnClickListener { v -> onAppFontClick(editor, this, v) }
        deviceFont.setOnClickListener { v -> onDeviceFontClick(editor, this, v) }
        return vi
    }

    /**
     * Sets the passlock flag again on leaving, but only when passlock is enabled in the separate
     * passlock preferences; onResume clears it, so the flag stays false while this screen is in
     * front.
     */
    override fun onPause() {
        super.onPause()
        val editor = SalesIQApplication.getSharedPref().edit()
        if (SalesIQApplication.getPasslockPreferences().getBoolean("ispasslockenabled", false)) {
            editor.putBoolean("CAN_SHOW_PASSLOCK", true)
        }
        editor.apply()
    }

    override fun onResume() {
        super.onResume()
        setAppBarTitle(getString(R.string.chat_preference_appearance))
        setAppBarSubTitle(null)
        val editor = SalesIQApplication.getSharedPref().edit()
        editor.putBoolean("CAN_SHOW_PASSLOCK", false)
        editor.apply()
    }

    /**
     * Returns the seven colour-theme drawables for the current mode, with the stored THEME entry
     * swapped for its tick variant; THEME 2 in light mode gives the plain list with
     * theme_candy_tick at index 2. All four arrays must keep the same order and length, because
     * one index is used across them and as the icon tag, and a stored index outside 0..6 throws
     * ArrayIndexOutOfBoundsException.
     */
    fun getthemeicons(pref: SharedPreferences): IntArray {
        val imageList = intArrayOf(
            R.drawable.theme_adventure,
            R.drawable.theme_ocean,
            R.drawable.theme_candy,
            R.drawable.theme_coffee,
            R.drawable.theme_crystal,
            R.drawable.theme_tangelo,
            R.drawable.theme_peocock
        )
        val imagelist_selected = intArrayOf(
            R.drawable.theme_adventure_tick,
            R.drawable.theme_ocean_tick,
            R.drawable.theme_candy_tick,
            R.drawable.theme_coffee_tick,
            R.drawable.theme_crystal_tick,
            R.drawable.theme_tangelo_tick,
            R.drawable.theme_peocock_tick
        )
        val imageListdark = intArrayOf(
            R.drawable.theme_adventure_dark,
            R.drawable.theme_ocean_dark,
            R.drawable.theme_candy_dark,
            R.drawable.theme_coffee_dark,
            R.drawable.theme_crystal_dark,
            R.drawable.theme_tangelo_dark,
            R.drawable.theme_peocock_dark
        )
        val imagelist_selected_dark = intArrayOf(
            R.drawable.theme_adventure_dark_tick,
            R.drawable.theme_ocean_dark_tick,
            R.drawable.theme_candy_dark_tick,
            R.drawable.theme_coffee_dark_tick,
            R.drawable.theme_crystal_dark_tick,
            R.drawable.theme_tangelo_dark_tick,
            R.drawable.theme_peocock_dark_tick
        )
        // A missing THEME falls back to 0, the first icon.
        val themeIndex = pref.getInt("THEME", 0)
        // The dark icon set goes with the dark mode in use: dark, or follow-system on a dark system
        // (getThemeMode resolves follow-system to light or dark).
        if (AppearancesUtil.getThemeMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            imageListdark[themeIndex] = imagelist_selected_dark[themeIndex]
            return imageListdark
        } else {
            imageList[themeIndex] = imagelist_selected[themeIndex]
            return imageList
        }
    }

    /**
     * On Android 8.0 and 8.1 (API 26 and 27) the app is relaunched from its launcher intent and
     * the current activity is finished; on every other version the application theme is reapplied
     * and the activity is recreated in place. Both paths clear FileDownloadThread.activeDownloads,
     * and the cast throws ClassCastException if the host is not a MainActivity.
     */
    fun onthemechange() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            FileDownloadThread.activeDownloads.clear()
            val intent: Intent? =
                requireContext().packageManager.getLaunchIntentForPackage(requireContext().packageName)
            if (intent != null) {
                // CLEAR_TASK with NEW_TASK removes the activities already in the task before the
                // launcher activity starts.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (intent != null) {
                startActivity(intent)
            }
            (activity as MainActivity).finish()
        } else {
            SalesIQApplication.setApplicationTheme1()
            (activity as MainActivity).setTheme(AppearancesUtil.getAppTheme())
            (activity as MainActivity).recreate()
            FileDownloadThread.activeDownloads.clear()
        }
    }

    /**
     * The handlers take the fragment as a parameter because companion functions have no instance;
     * each lambda in onCreateView passes this.
     */
    companion object {
        /**
         * Applies a colour theme every time, even when the tapped icon is already selected, and
         * keeps the mode shown by the checked radio button: radiolight maps to MODE_NIGHT_NO,
         * radiodark to MODE_NIGHT_YES, and anything else to 0. It recreates the activity directly
         * instead of going through onthemechange.
         */
        private fun onThemeIconClick(
            editor: SharedPreferences.Editor,
            Appearancefragment: AppearanceFragment,
            v: View
        ) {
            FileDownloadThread.activeDownloads.clear()
            editor.putBoolean("CAN_SHOW_PASSLOCK", false)
            editor.putBoolean("THEME_CHANGED", true)
            editor.apply()
            // The tag was written in onCreateView as a decimal string; any other value would make
            // toInt throw NumberFormatException.
            Appearancefragment.theme = v.tag.toString().toInt()
            if (Appearancefragment.themegroup.checkedRadioButtonId == R.id.radiolight) {
                AppearancesUtil.setAppTheme(AppCompatDelegate.MODE_NIGHT_NO, Appearancefragment.theme)
                (Appearancefragment.activity as MainActivity).recreate()
            } else if (Appearancefragment.themegroup.checkedRadioButtonId == R.id.radiodark) {
                AppearancesUtil.setAppTheme(AppCompatDelegate.MODE_NIGHT_YES, Appearancefragment.theme)
                (Appearancefragment.activity as MainActivity).recreate()
            } else {
                // 0 follows the system setting
                AppearancesUtil.setAppTheme(0, Appearancefragment.theme)
                (Appearancefragment.activity as MainActivity).recreate()
            }
        }

        /**
         * Compares the stored theme_mode with MODE_NIGHT_NO (1), so a stored 0 or 2, or the
         * missing default -1, counts as a change. The current colour theme from THEME is kept.
         */
        private fun onLightThemeClick(
            editor: SharedPreferences.Editor,
            preferences: SharedPreferences,
            Appearancefragment: AppearanceFragment,
            v: View
        ) {
            if (SalesIQApplication.getSharedPref().getInt(
                    "theme_mode",
                    -1
                ) != AppCompatDelegate.MODE_NIGHT_NO
            ) {
                editor.putBoolean("THEME_CHANGED", true)
                editor.apply()
                AppearancesUtil.setAppTheme(AppCompatDelegate.MODE_NIGHT_NO, preferences.getInt("THEME", 0))
                // These flags go into the same editor as the earlier edits, and apply() writes
                // them before onthemechange tears the activity down.
                editor.putBoolean("CAN_SHOW_PASSLOCK", false)
                editor.apply()
                Appearancefragment.onthemechange()
            }
        }

        /**
         * Follows the same flow as onLightThemeClick, but checks against MODE_NIGHT_YES (2) and
         * also records DARK_DIALOG_SHOWN as true.
         */
        private fun onDarkThemeClick(
            editor: SharedPreferences.Editor,
            preferences: SharedPreferences,
            Appearancefragment: AppearanceFragment,
            v: View
        ) {
            if (SalesIQApplication.getSharedPref().getInt(
                    "theme_mode",
                    -1
                ) != AppCompatDelegate.MODE_NIGHT_YES
            ) {
                editor.putBoolean("THEME_CHANGED", true)
                editor.putBoolean("DARK_DIALOG_SHOWN", true)
                editor.apply()
                AppearancesUtil.setAppTheme(AppCompatDelegate.MODE_NIGHT_YES, preferences.getInt("THEME", 0))
                editor.putBoolean("CAN_SHOW_PASSLOCK", false)
                editor.apply()

                Appearancefragment.onthemechange()
            }
        }

        /**
         * Unlike the light and dark handlers, this one writes theme_mode 0 itself, in the same
         * apply as the flags, before calling setAppTheme.
         */
        private fun onSystemThemeClick(
            editor: SharedPreferences.Editor,
            preferences: SharedPreferences,
            Appearancefragment: AppearanceFragment,
            v: View
        ) {
            // 0 follows the system setting
            if (SalesIQApplication.getSharedPref().getInt(
                    "theme_mode",
                    -1
                ) != 0
            ) {
                editor.putBoolean("THEME_CHANGED", true)
                editor.putBoolean("DARK_DIALOG_SHOWN", true)
                editor.putInt("theme_mode", 0)
                editor.putBoolean("CAN_SHOW_PASSLOCK", false)
                editor.apply()

                AppearancesUtil.setAppTheme(
                    0,
                    preferences.getInt("THEME", 0)
                )

                Appearancefragment.onthemechange()
            }
        }

        /**
         * Switches to font type 1 only when another type is stored, then reapplies the theme
         * through onthemechange so the new font is used.
         */
        private fun onAppFontClick(
            editor: SharedPreferences.Editor,
            Appearancefragment: AppearanceFragment,
            v: View
        ) {
            if (AppearancesUtil.getFontType() != 1) {
                editor.putBoolean("THEME_CHANGED", true)
                editor.apply()
                AppearancesUtil.setFontType(1)
                editor.putBoolean("CAN_SHOW_PASSLOCK", false)
                editor.apply()
                Appearancefragment.onthemechange()
            }
        }

        private fun onDeviceFontClick(
            editor: SharedPreferences.Editor,
            Appearancefragment: AppearanceFragment,
            v: View
        ) {
            // Does nothing when font type 0 is already stored, so tapping the checked button does
            // not restart the activity.
            if (AppearancesUtil.getFontType() != 0) {
                editor.putBoolean("THEME_CHANGED", true)
                editor.apply()
                AppearancesUtil.setFontType(0)
                editor.putBoolean("CAN_SHOW_PASSLOCK", false)
                editor.apply()
                Appearancefragment.onthemechange()
            }
        }
    }
}
