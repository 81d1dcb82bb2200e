/*
 * Produces one value per call of invoke, chosen by kind: 0 inflates and binds the date-time picker
 * dialog, 1 builds a bordered, rounded input background, 2 returns ContextSingletons.get for the
 * context, 3 opens the link URL in a custom tab, and any other kind returns fromContext's result
 * for the stored context. Kind and context are fixed at construction, so an instance produces the
 * same sort of value on every call.
 */
package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyViewFactory implements Function0 {
    public final int kind;
    public final Context context;

    public LazyViewFactory(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0: {
                View view = LayoutInflater.from(context)
                        .inflate(com.zoho.salesiq.R.layout.dialog_datetimepicker, null, false);
                // Bind the dialog's views; the id of the first missing one is reported.
                int missingId = com.zoho.salesiq.R.id.button_cancel;
                Button buttonCancel = (Button) ViewLookup.findChildViewById(com.zoho.salesiq.R.id.button_cancel, view);
                if (buttonCancel != null) {
                    // missingId is advanced just before each lookup, so when one returns null the
                    // id left behind names that view; for example, if buttonOk is absent the error
                    // names button_ok and the date picker is never looked up.
                    missingId = com.zoho.salesiq.R.id.button_ok;
                    Button buttonOk = (Button) ViewLookup.findChildViewById(com.zoho.salesiq.R.id.button_ok, view);
                    if (buttonOk != null) {
                        missingId = com.zoho.salesiq.R.id.datePicker;
                        DatePicker datePicker = (DatePicker) ViewLookup.findChildViewById(com.zoho.salesiq.R.id.datePicker, view);
                        if (datePicker != null) {
                            missingId = com.zoho.salesiq.R.id.tabLayout;
                            TabLayout tabLayout = (TabLayout) ViewLookup.findChildViewById(com.zoho.salesiq.R.id.tabLayout, view);
                            if (tabLayout != null) {
                                missingId = com.zoho.salesiq.R.id.timePicker;
                                TimePicker timePicker = (TimePicker) ViewLookup.findChildViewById(com.zoho.salesiq.R.id.timePicker, view);
                                if (timePicker != null) {
                                    missingId = com.zoho.salesiq.R.id.view_footer;
                                    View footer = ViewLookup.findChildViewById(com.zoho.salesiq.R.id.view_footer, view);
                                    if (footer != null) {
                                        missingId = com.zoho.salesiq.R.id.viewPager;
                                        ViewPager viewPager = (ViewPager) ViewLookup.findChildViewById(com.zoho.salesiq.R.id.viewPager, view);
                                        if (viewPager != null) {
                                            // Reached only when all seven child views are found;
                                            // the root is cast to ConstraintLayout, so the
                                            // layout's root view must be one.
                                            return new DialogDatetimepickerBinding((ConstraintLayout) view, buttonCancel, buttonOk,
                                                    datePicker, tabLayout, timePicker, footer, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any failed lookup falls through to here, and the exception message carries the
                // full resource name of the first missing view.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                int inputStyle = FormInputBaseView.inputStyle;
                // The stroke is 1dp and the corner radius 4dp, both converted to pixels; the
                // stroke colour is read from this context's formInputBorderColor theme attribute.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setStroke((int) DimensionUtils.dpToPx(Integer.valueOf(1)),
                        ResourceUtil.getColorAttribute(context, com.zoho.salesiq.R.attr.formInputBorderColor));
                drawable.setCornerRadius(DimensionUtils.dpToPx(4));
                return drawable;
            }
            case 2:
                return ContextSingletons.get(context);
            case 3:
                // Opening the tab is a side effect; Unit is returned as the function's result.
                AppUtils.openCustomTab(context, SdkUtils.getLinkUrl());
                return Unit.INSTANCE;
            default:
                return ZohoLiveChat.fromContext(context);
        }
    }
}
