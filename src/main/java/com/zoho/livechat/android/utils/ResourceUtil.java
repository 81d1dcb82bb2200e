/*
 * Static helpers that read values from the current Context theme through TypedValue, and build
 * colours and GradientDrawable backgrounds. Colour lookups look through one level of indirection.
 * A literal colour in the attribute is returned as it is, and a reference is passed to the
 * resources to get the colour. The string lookups never return null. The opacity helpers turn a 0
 * to 100 percentage into the 0 to 255 alpha byte of an ARGB int.
 */
package com.zoho.livechat.android.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.zoho.livechat.android.R;

public class ResourceUtil {

    public static int fetchAccentColor(Context context) {
        try {
            TypedValue typedValue = new TypedValue();
            // References are not followed here, so an attribute that points at a colour resource
            // comes back as TYPE_REFERENCE with the resource id in data. Any exception in this
            // method makes it return 0.
            context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, false);
            if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                return context.getResources().getColor(typedValue.data);
            }
            return typedValue.data;
        } catch (Exception e) {
            return 0;
        }

    }

    @NonNull
    public static String getSuggestionViewStyle(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.siq_chat_message_suggestion_style, typedValue, true);
        // String.valueOf turns a missing string into the text "null", which keeps the @NonNull
        // promise.
        return String.valueOf(typedValue.string);
    }

    public static int getTypingIndicatorStyle(Context context){
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.siq_chat_message_typingIndicator_style, typedValue, true);
        return typedValue.data;
    }

    @NonNull
    public static String getThemeName(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.siq_themename, typedValue, true);
        return String.valueOf(typedValue.string);
    }

    public static int getColorAttribute(Context context, int attributeId) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attributeId, tv, false);
        // The same one-level lookup as fetchAccentColor, but nothing is caught, so resource errors
        // reach the caller.
        if (tv.type == TypedValue.TYPE_REFERENCE) {
            return context.getResources().getColor(tv.data);
        }
        return tv.data;
    }

    public static int getResourceAttribute(Context context, int attributeId) {
        TypedValue tv = new TypedValue();
        // With references followed, resourceId is the resource at the end of the chain, or 0 when
        // the attribute has none.
        context.getTheme().resolveAttribute(attributeId, tv, true);
        return tv.resourceId;
    }

    public static int getOverlayColor(int overlaycolor, @IntRange(from = 0, to = 100) int opacity) {
        // An opacity out of range returns the colour unchanged. For example, opacity 50 gives 0.5
        // * 255 = 127.5, cut to 127 (0x7F), so 0xFF336699 becomes 0x7F336699: the RGB bits are
        // kept and only the top byte is replaced.
        if (opacity < 0 || opacity > 100) {
            return overlaycolor;
        } else {
            float percent = opacity;
            float flt = percent / 100;
            int newA = (int) (flt * 255);
            return overlaycolor & 0x00ffffff | newA << 24;
        }
    }

    public static GradientDrawable getBackgroundShape(int shapevalue, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(shapevalue);
        shape.setColor(color);
        return shape;
    }

    public static GradientDrawable getBackgroundShape(int shapevalue, int fillcolor, float radius, int strokewidth, int strokecolor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(shapevalue);
        shape.setColor(fillcolor);
        shape.setCornerRadius(radius);
        shape.setStroke(strokewidth, strokecolor);
        return shape;
    }

    public static int getAlphaAppliedColorAttribute(Context context, float alpha, int attribute){
        int color = ResourceUtil.getColorAttribute(context, attribute);
        // alpha is a percentage, so 40 gives 102. Values outside 0 to 100 give an alpha outside 0
        // to 255, which ColorUtils.setAlphaComponent refuses.
        int newA = (int) (alpha / 100 * 255);
        color = ColorUtils.setAlphaComponent(color, newA);

        return color;
    }

    public static int getDatePickerStyle(Context context) {

        return 0;

    }

}
