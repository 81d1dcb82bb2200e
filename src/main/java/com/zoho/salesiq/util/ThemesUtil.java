/*
 * Maps each of five themes to colour strings, a toolbar text style and radio-button drawables, and
 * stores the chosen theme in shared preferences under the int key "THEMES". The stored value is
 * 1-based (THEME1 is 1), while the positions used by getThemePosition and getTheme(int) are
 * 0-based, so THEME3 is stored as 3 but sits at position 2. The getters without arguments read the
 * stored theme through getTheme() on every call and look it up in one of the static colour tables,
 * so a change made with setTheme shows on their next call. Missing or unknown stored values fall
 * back to THEME1.
 */
package com.zoho.salesiq.util;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

import java.util.Hashtable;

public class ThemesUtil {

    /**
     * Declaration order matches positions 0 to 4 and stored values 1 to 5.
     */
    public enum THEMES {
        THEME1, THEME2, THEME3, THEME4, THEME5
    }

    /**
     * Base colour per theme as #RRGGBB; every table here has an entry for all five themes, so a
     * lookup with a non-null theme never yields null.
     */
    static Hashtable<THEMES, String> colors = new Hashtable<THEMES, String>() {{
        put(THEMES.THEME1, "#418ee8");
        put(THEMES.THEME2, "#8168c8");
        put(THEMES.THEME3, "#da4681");
        put(THEMES.THEME4, "#3fad9b");
        put(THEMES.THEME5, "#30acd3");
    }};

    /**
     * Same RGB as colors with a leading byte 33, which the #AARRGGBB form reads as alpha, giving a
     * translucent variant.
     */
    static Hashtable<THEMES, String> associateColors = new Hashtable<THEMES, String>() {{
        put(THEMES.THEME1, "#33418ee8");
        put(THEMES.THEME2, "#338168c8");
        put(THEMES.THEME3, "#33da4681");
        put(THEMES.THEME4, "#333fad9b");
        put(THEMES.THEME5, "#3330acd3");
    }};

    /**
     * Same RGB again with alpha byte 1f, lower than the 33 of associateColors.
     */
    static Hashtable<THEMES, String> selectionColors = new Hashtable<THEMES, String>() {{
        put(THEMES.THEME1, "#1f418ee8");
        put(THEMES.THEME2, "#1f8168c8");
        put(THEMES.THEME3, "#1fda4681");
        put(THEMES.THEME4, "#1f3fad9b");
        put(THEMES.THEME5, "#1f30acd3");
    }};

    /**
     * Independent RGB values that differ from colors and carry no alpha byte.
     */
    static Hashtable<THEMES, String> vibrantTextColors = new Hashtable<THEMES, String>() {{
        put(THEMES.THEME1, "#0070E0");
        put(THEMES.THEME2, "#7151CC");
        put(THEMES.THEME3, "#E43078");
        put(THEMES.THEME4, "#02A388");
        put(THEMES.THEME5, "#009CCC");
    }};

    /**
     * Same RGB with alpha byte cc, the most opaque of the translucent tables.
     */
    static Hashtable<THEMES, String> bannerGradientColors = new Hashtable<THEMES, String>() {{
        put(THEMES.THEME1, "#cc418ee8");
        put(THEMES.THEME2, "#cc8168c8");
        put(THEMES.THEME3, "#ccda4681");
        put(THEMES.THEME4, "#cc3fad9b");
        put(THEMES.THEME5, "#cc30acd3");
    }};

    /**
     * A null theme matches no branch and gets the THEME1 style.
     */
    public static int getCollapsingToolBarStyle(THEMES theme) {
        if (theme == THEMES.THEME1) {
            return R.style.CollapsingToolBarTextStyle1;
        } else if (theme == THEMES.THEME2) {
            return R.style.CollapsingToolBarTextStyle2;
        } else if (theme == THEMES.THEME3) {
            return R.style.CollapsingToolBarTextStyle3;
        } else if (theme == THEMES.THEME4) {
            return R.style.CollapsingToolBarTextStyle4;
        } else if (theme == THEMES.THEME5) {
            return R.style.CollapsingToolBarTextStyle5;
        }
        return R.style.CollapsingToolBarTextStyle1;
    }

    /**
     * Plain Hashtable lookup: a null key throws NullPointerException, and a theme with no entry
     * returns null.
     */
    public static String getColorCode(THEMES theme, Hashtable<THEMES, String> color) {
        return color.get(theme);
    }

    public static String getThemeColor() {
        return getColorCode(getTheme(), colors);
    }

    public static String getBannerGradientColor() {
        return getColorCode(getTheme(), bannerGradientColors);
    }

    public static String getAssociateThemeColor() {
        return getColorCode(getTheme(), associateColors);
    }

    public static String getVibrantTextColor() {
        return getColorCode(getTheme(), vibrantTextColors);
    }

    public static String getSelectionThemeColor() {
        return getColorCode(getTheme(), selectionColors);
    }

    /**
     * Writes 1 to 5 for THEME1 to THEME5, the numbers getTheme reads back. A null theme puts
     * nothing, yet apply() still runs and the previous value stays. apply() updates the in-memory
     * preferences at once, so an immediate getTheme() already sees the new value.
     */
    public static void setTheme(THEMES theme) {
        SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
        if (theme == THEMES.THEME1) {
            editor.putInt("THEMES", 1);
        } else if (theme == THEMES.THEME2) {
            editor.putInt("THEMES", 2);
        } else if (theme == THEMES.THEME3) {
            editor.putInt("THEMES", 3);
        } else if (theme == THEMES.THEME4) {
            editor.putInt("THEMES", 4);
        } else if (theme == THEMES.THEME5) {
            editor.putInt("THEMES", 5);
        }
        editor.apply();
    }

    public static THEMES getTheme() {
        // Defaults to 1 when nothing is stored; any number outside 1 to 5 also maps to THEME1, so
        // this never returns null.
        int theme = SalesIQApplication.getSharedPref().getInt("THEMES", 1);
        switch (theme) {
            case 1:
                return THEMES.THEME1;
            case 2:
                return THEMES.THEME2;
            case 3:
                return THEMES.THEME3;
            case 4:
                return THEMES.THEME4;
            case 5:
                return THEMES.THEME5;
            default:
                return THEMES.THEME1;
        }
    }

    /**
     * Example: THEME4 gives 3. Switching on a null enum throws NullPointerException, and every
     * constant has its own case.
     */
    public static int getThemePosition(THEMES theme) {
        switch (theme) {
            case THEME1:
                return 0;
            case THEME2:
                return 1;
            case THEME3:
                return 2;
            case THEME4:
                return 3;
            case THEME5:
                return 4;
        }
        return 0;
    }

    /**
     * Inverse of getThemePosition; positions outside 0 to 4 give THEME1.
     */
    public static THEMES getTheme(int position) {
        switch (position) {
            case 0:
                return THEMES.THEME1;
            case 1:
                return THEMES.THEME2;
            case 2:
                return THEMES.THEME3;
            case 3:
                return THEMES.THEME4;
            case 4:
                return THEMES.THEME5;
        }
        return THEMES.THEME1;
    }

    /**
     * SRC_ATOP keeps each icon's alpha shape and replaces its colour. Items without an icon are
     * skipped, and only top-level items are visited, not submenus.
     */
    public static void setMenuItemsColor(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null) {
                Drawable drawable = item.getIcon();
                if (drawable != null) {
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * left chooses the left-hand selector, otherwise the right-hand one, for the stored theme.
     */
    public static void setRadioDrawable(RadioButton radioButton, boolean left) {
        switch (getTheme()) {

            case THEME1:
                if (left)
                    radioButton.setBackgroundResource(R.drawable.selector_leftradio_theme1);
                else
                    radioButton.setBackgroundResource(R.drawable.selector_rightradio_theme1);
                break;
            case THEME2:
                if (left)
                    radioButton.setBackgroundResource(R.drawable.selector_leftradio_theme2);
                else
                    radioButton.setBackgroundResource(R.drawable.selector_rightradio_theme2);

                break;
            case THEME3:
                if (left)
                    radioButton.setBackgroundResource(R.drawable.selector_leftradio_theme3);
                else
                    radioButton.setBackgroundResource(R.drawable.selector_rightradio_theme3);
                break;
            case THEME4:
                if (left)
                    radioButton.setBackgroundResource(R.drawable.selector_leftradio_theme4);
                else
                    radioButton.setBackgroundResource(R.drawable.selector_rightradio_theme4);

                break;
            case THEME5:
                if (left)
                    radioButton.setBackgroundResource(R.drawable.selector_leftradio_theme5);
                else
                    radioButton.setBackgroundResource(R.drawable.selector_rightradio_theme5);
                break;

        }
    }

    /**
     * Returns literals equal to the colors entries for positions 0 to 4, independent of the stored
     * theme; any other position returns null, so check before parsing.
     */
    public static String getThemeColor(int pos) {
        switch (pos) {
            case 0:
                return "#418ee8";
            case 1:
                return "#8168c8";
            case 2:
                return "#da4681";
            case 3:
                return "#3fad9b";
            case 4:
                return "#30acd3";
            default:
                return null;
        }
    }
}
