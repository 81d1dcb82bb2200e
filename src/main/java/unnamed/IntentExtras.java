package unnamed;

import android.widget.ImageView;

import com.zoho.salesiq.SalesIQApplication;

/**
 * Shows a drawable tinted with a theme colour attribute (the visitor lists' source icons).
 */
public final class IntentExtras {
    private IntentExtras() {
    }

    public static void setImageDrawableFromRes(int colorAttr, ImageView view, int drawableId) {
        view.setImageDrawable(AppUtils.tintDrawable(drawableId, AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), colorAttr)));
    }
}
