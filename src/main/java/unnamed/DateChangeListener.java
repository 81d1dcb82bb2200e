/*
 * Forwards date picks from a DatePicker into the owning dialog's year, month and day fields.
 */
package unnamed;

import android.widget.DatePicker;

public final class DateChangeListener implements android.widget.DatePicker.OnDateChangedListener {
    public final DateTimePickerDialog owner;

    public DateChangeListener(DateTimePickerDialog dateTimePickerDialog) {
        this.owner = dateTimePickerDialog;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int i, int i2, int i3) {
        DateTimePickerDialog dateTimePickerDialog = this.owner;
        // The month comes straight from DatePicker, so it is zero-based; setCurrentItem(1) runs
        // only after all three fields are stored.
        dateTimePickerDialog.year = i;
        dateTimePickerDialog.month = i2;
        dateTimePickerDialog.day = i3;
        dateTimePickerDialog.getBinding().h.setCurrentItem(1);
    }
}
