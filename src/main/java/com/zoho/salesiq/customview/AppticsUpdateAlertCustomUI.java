/*
 * Supplies the colors and icon that the in-app update alert base class draws with. Each value is
 * read from the app's appearance settings or theme attributes at call time rather than stored.
 */
package com.zoho.salesiq.customview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.zanalytics.inappupdates.AppUpdateAlertUI;

public class AppticsUpdateAlertCustomUI extends AppUpdateAlertUI {

    @Override
    public int getThemeColor() {
        // Color.parseColor throws IllegalArgumentException if the theme string is not a color
        // format it recognises.
        return Color.parseColor(AppearancesUtil.Companion.getThemeColor());
    }

    @Override
    public int getBackgroundColor() {
        // Attributes are resolved against the application context, so they follow the application
        // theme rather than any one activity's theme.
        return SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorPrimary);
    }

    @Override
    public int getPrimaryTextColor() {
        return SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.textColorPrimary);
    }

    @Override
    public int getSecondaryTextColor() {
        return SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.textColorSecondary);
    }

    public Drawable getVersionAlertIcon() {
        // Passing a null theme means theme attribute references inside the drawable are not
        // resolved.
        return ResourcesCompat.getDrawable(SalesIQApplication.getAppContext().getResources(), R.drawable.new_update_logo, null);
    }
}
