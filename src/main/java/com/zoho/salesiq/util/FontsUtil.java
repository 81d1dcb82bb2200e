/*
 * Loads the bundled font files once, as static Typefaces created during class initialization, and
 * returns them either by name constant or as the default font for text. The default-font methods
 * read the appearance font type: when it is 1 the bundled Roboto Regular is used, otherwise the
 * platform default. The span helpers wrap a string, a string resource or each entry of a string
 * array in a CustomTypefaceSpan that carries this default. Every static field reads assets through
 * the application context, so that context must exist before the class is first used.
 */
package com.zoho.salesiq.util;

import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;

import com.zoho.salesiq.SalesIQApplication;

import java.util.ArrayList;

public class FontsUtil {

    public static final String ROBOTO_MEDIUM = "Roboto-Medium";
    public static final String ROBOTO_REGULAR = "Roboto-Regular";
    public static final String ROBOTO_ITALICS = "Roboto-Italic";
    public static final String ROBOTO_LIGHT = "Roboto-Light";
    public static final String ROBOTO_BOLD = "Roboto-Bold";
    public static final String ROBOTO_MONO = "RobotoMono-Regular";
    public static final String FONT_ICON = "icomoon";

    /**
     * Typeface.createFromAsset throws when a font file cannot be loaded, and an exception here
     * aborts initialization of the whole class.
     */
    private static Typeface robotomedium = Typeface.createFromAsset(SalesIQApplication.getAppContext().getAssets(), "fonts/Roboto-Medium.ttf");
    private static Typeface robotoregular = Typeface.createFromAsset(SalesIQApplication.getAppContext().getAssets(), "fonts/Roboto-Regular.ttf");
    private static Typeface robotoitalics = Typeface.createFromAsset(SalesIQApplication.getAppContext().getAssets(), "fonts/Roboto-Italic.ttf");
    private static Typeface robotolight = Typeface.createFromAsset(SalesIQApplication.getAppContext().getAssets(), "fonts/Roboto-Light.ttf");
    private static Typeface robotobold = Typeface.createFromAsset(SalesIQApplication.getAppContext().getAssets(), "fonts/Roboto-Bold.ttf");
    private static Typeface robotomono = Typeface.createFromAsset(SalesIQApplication.getAppContext().getAssets(), "fonts/RobotoMono-Regular.ttf");
    private static Typeface fonticon = Typeface.createFromAsset(SalesIQApplication.getAppContext().getAssets(), "fonts/icomoon.ttf");

    /**
     * A switch on a String calls hashCode on it, so a null name throws NullPointerException
     * instead of reaching default; any unknown name returns null.
     */
    public static Typeface getTypeface(String type) {
        switch (type) {
            case ROBOTO_MEDIUM: return robotomedium;
            case ROBOTO_REGULAR: return robotoregular;
            case ROBOTO_ITALICS: return robotoitalics;
            case ROBOTO_LIGHT: return robotolight;
            case ROBOTO_BOLD: return robotobold;
            case ROBOTO_MONO: return robotomono;
            case FONT_ICON: return fonticon;
            default: return null;
        }
    }

    public static Typeface getDefaultTypeface() {
        return AppearancesUtil.Companion.getFontType() == 1 ? robotoregular : Typeface.DEFAULT;
    }

    /**
     * With the bundled font, a style is imitated by choosing another face through the private
     * getTypeface below; otherwise the platform default in that style is returned.
     */
    public static Typeface getDefaultTypeface(int textStyle) {
        return AppearancesUtil.Companion.getFontType() == 1 ? getTypeface(ROBOTO_REGULAR, textStyle) : Typeface.defaultFromStyle(textStyle);
    }

    /**
     * Bold is checked first, so BOLD_ITALIC (3) takes the bold branch and comes back upright. On
     * Android P and later, bold is the requested face at weight 600 via Typeface.create(family,
     * weight, italic); on earlier versions it is Roboto Medium whatever type was passed. Italic
     * alone always uses Roboto Italic, ignoring type.
     */
    private static Typeface getTypeface(String type, int textStyle) {
        if((textStyle & Typeface.BOLD) != 0) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Typeface.create(getTypeface(type), 600, false);
            }
            return getTypeface(ROBOTO_MEDIUM);
        } else if((textStyle & Typeface.ITALIC) != 0) {
            return Typeface.create(getTypeface(ROBOTO_ITALICS), Typeface.ITALIC);
        }
        return getTypeface(type);
    }

    public static SpannableString getDefaultTypefaceSpan(int resID) {
        return getDefaultTypefaceSpan(SalesIQApplication.getAppContext().getResources().getString(resID));
    }

    public static SpannableString getDefaultTypefaceSpan(String value) {
        SpannableString spannableString = new SpannableString(value);
        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either end of the span take the same
        // typeface; for an empty value the span covers 0 to 0.
        spannableString.setSpan(new CustomTypefaceSpan("", getDefaultTypeface()), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Keeps the order of the resource array, and an empty array gives an empty result.
     */
    public static SpannableString[] getDefaultTypefaceSpanArray(int resID) {
        ArrayList<SpannableString> spannableStringArrayList = new ArrayList<>();
        String[] array = SalesIQApplication.getAppContext().getResources().getStringArray(resID);
        for (String s : array) {
            spannableStringArrayList.add(getDefaultTypefaceSpan(s));
        }
        SpannableString[] spannableArray = new SpannableString[spannableStringArrayList.size()];
        return spannableStringArrayList.toArray(spannableArray);
    }
}
