/*
 * Restyles a MaterialDatePicker's views in one pass when run. It finds header, calendar and action
 * views by id and adjusts their padding, colours, typeface and icons. It also gives the cancel and
 * confirm buttons a rounded translucent background. Each lookup is null-checked, so missing views
 * are skipped, and the whole pass is skipped when the picker has no view or no dialog. The
 * window's decor view is made fully opaque at the end.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.zoho.salesiq.R;
import com.zoho.salesiq.presentation.reports.composables.CustomRangeDialogM2Kt$showMaterialDatePicker$2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DatePickerStyler implements Runnable {
    public final MaterialDatePicker picker;
    /**
     * Applied to the selection text and to the header toggle icon.
     */
    public final int textColor;
    /**
     * Used for the action buttons' text and, at alpha 30, for their backgrounds.
     */
    public final int buttonColor;
    /**
     * Multiplied by 100 to give the action buttons' corner radius in pixels.
     */
    public final float cornerRadiusFactor;
    /**
     * Passed unchanged to LifecycleOwnerKt.applyToolbarStyle together with the root view.
     */
    public final int toggleStyle;
    public final Window window;

    public DatePickerStyler(MaterialDatePicker picker, int toggleStyle, Window window, int textColor, int buttonColor, float cornerRadiusFactor) {
        this.picker = picker;
        this.toggleStyle = toggleStyle;
        this.window = window;
        this.textColor = textColor;
        this.buttonColor = buttonColor;
        this.cornerRadiusFactor = cornerRadiusFactor;
    }

    @Override
    public final void run() {
        MaterialDatePicker materialDatePicker = this.picker;
        View view = materialDatePicker.getView();
        // Without a view or a dialog there is nothing to style, so this run returns at once and
        // does not retry.
        if (view == null || materialDatePicker.getDialog() == null) {
            return;
        }
        TextView selectionText = (TextView) view.findViewById(R.id.mtrl_picker_header_selection_text);
        int textColor = this.textColor;
        if (selectionText != null) {
            // Formatting in UTC keeps a value at UTC midnight on its own calendar day in zones
            // behind UTC. The watcher gets the same formatter instance.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            selectionText.addTextChangedListener(new DateTextWatcher(materialDatePicker, simpleDateFormat, selectionText));
            Number number = materialDatePicker.n().a;
            if (number != null) {
                selectionText.setText(simpleDateFormat.format(new Date(number.longValue())));
            }
            selectionText.setTextColor(textColor);
        }
        TextView titleText = (TextView) view.findViewById(R.id.mtrl_picker_title_text);
        if (titleText != null) {
            // Only the top padding becomes 16dp; the left padding is forced to 0 and the right and
            // bottom are kept.
            titleText.setPadding(0, CustomRangeDialogM2Kt$showMaterialDatePicker$2.dpToPx(16, view), titleText.getPaddingRight(), titleText.getPaddingBottom());
            titleText.setTextSize(11.0f);
            titleText.setTextColor(AppUtils.resolveThemeColor(titleText.getContext(), R.attr.surface_white_3));
            titleText.setTypeface(FontsUtil.getDefaultTypeface());
        }
        View headerToggle = view.findViewById(R.id.mtrl_picker_header_toggle);
        if (headerToggle != null) {
            headerToggle.setPadding(headerToggle.getPaddingLeft(), headerToggle.getPaddingTop(), CustomRangeDialogM2Kt$showMaterialDatePicker$2.dpToPx(24, view), headerToggle.getPaddingBottom());
            // The toggle may be an ImageButton or a MaterialButton, so the tint goes through
            // whichever API that type offers; other view types keep their colour.
            if (headerToggle instanceof ImageButton) {
                ((ImageButton) headerToggle).setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            } else if (headerToggle instanceof MaterialButton) {
                ((MaterialButton) headerToggle).setIconTint(ColorStateList.valueOf(textColor));
            }
        }
        View calendarFrame = view.findViewById(R.id.mtrl_calendar_frame);
        if (calendarFrame != null) {
            calendarFrame.setPadding(CustomRangeDialogM2Kt$showMaterialDatePicker$2.dpToPx(24, view), calendarFrame.getPaddingTop(), CustomRangeDialogM2Kt$showMaterialDatePicker$2.dpToPx(12, view), calendarFrame.getPaddingBottom());
        }
        View actions = view.findViewById(R.id.date_picker_actions);
        if (actions != null) {
            actions.setPadding(actions.getPaddingLeft(), actions.getPaddingTop(), CustomRangeDialogM2Kt$showMaterialDatePicker$2.dpToPx(16, view), CustomRangeDialogM2Kt$showMaterialDatePicker$2.dpToPx(25, view));
        }
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.month_navigation_previous);
        if (materialButton != null) {
            materialButton.setIcon(HandlerFactory2.getDrawable(view.getContext(), R.drawable.ic_salesiq_chevron_left_raw));
        }
        MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.month_navigation_next);
        if (materialButton2 != null) {
            materialButton2.setIcon(HandlerFactory2.getDrawable(view.getContext(), R.drawable.ic_salesiq_chevron_right_raw));
        }
        MaterialButton materialButton3 = (MaterialButton) view.findViewById(R.id.month_navigation_fragment_toggle);
        if (materialButton3 != null) {
            materialButton3.setIcon(HandlerFactory2.getDrawable(view.getContext(), R.drawable.dropdownarrow_dark));
        }
        LifecycleOwnerKt.applyToolbarStyle(this.toggleStyle, view);
        Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        int buttonColor = this.buttonColor;
        float f = this.cornerRadiusFactor;
        if (cancelButton != null) {
            cancelButton.setAllCaps(false);
            cancelButton.setTextColor(buttonColor);
            MaterialButton materialCancelButton;
            if (cancelButton instanceof MaterialButton) {
                materialCancelButton = (MaterialButton) cancelButton;
            } else {
                materialCancelButton = null;
            }
            if (materialCancelButton != null) {
                // Clearing the tint list stops the MaterialButton tint from colouring over the
                // GradientDrawable set below.
                materialCancelButton.setBackgroundTintList(null);
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            // Shape 0 is a rectangle; with f = 2 the corner radius is 200 px.
            gradientDrawable.setCornerRadius(100 * f);
            // Alpha 30 out of 255 keeps about 12% of buttonColor, a faint fill behind text drawn
            // in the full colour.
            gradientDrawable.setColor(Color.argb(30, Color.red(buttonColor), Color.green(buttonColor), Color.blue(buttonColor)));
            cancelButton.setBackground(gradientDrawable);
        }
        Button confirmButton = (Button) view.findViewById(R.id.confirm_button);
        if (confirmButton != null) {
            confirmButton.setAllCaps(false);
            confirmButton.setTextColor(buttonColor);
            MaterialButton materialConfirmButton;
            if (confirmButton instanceof MaterialButton) {
                materialConfirmButton = (MaterialButton) confirmButton;
            } else {
                materialConfirmButton = null;
            }
            if (materialConfirmButton != null) {
                materialConfirmButton.setBackgroundTintList(null);
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadius(100 * f);
            gradientDrawable.setColor(Color.argb(30, Color.red(buttonColor), Color.green(buttonColor), Color.blue(buttonColor)));
            confirmButton.setBackground(gradientDrawable);
        }
        // Done last, so the window becomes fully opaque only after every view above has been
        // restyled.
        this.window.getDecorView().setAlpha(1.0f);
    }
}
