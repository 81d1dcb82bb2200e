/*
 * On click, opens a v91 time picker preset to the hour and minute of the fragment's timestamp t.
 * It then copies the widget's from and to values into the picker's a/b and c/d pairs, but only
 * when they are absolute. A value that is null or starts with + or - is left unapplied.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.fragments.WidgetCalenderDialogFragement;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Calendar;

public final class CalendarTimeClickListener implements View.OnClickListener {
    public final WidgetCalenderDialogFragement fragment;

    public CalendarTimeClickListener(WidgetCalenderDialogFragement widgetCalenderDialogFragement) {
        this.fragment = widgetCalenderDialogFragement;
    }

    @Override
    public final void onClick(View view) {
        Calendar cal = Calendar.getInstance();
        WidgetCalenderDialogFragement fragment = this.fragment;
        cal.setTimeInMillis(fragment.t);
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker gets a 24-hour hour.
        int hour = cal.get(11);
        int min = cal.get(12);
        Context context = fragment.getContext();
        fragment.c.getContext();
        v91 timePickerDialog = new v91(context, new uzg(this, 0), hour, min);
        if (!(fragment.w.getFrom() == null || fragment.w.getFrom().startsWith("+") || fragment.w.getFrom().startsWith("-"))) {
            Calendar fromCal = Calendar.getInstance();
            fromCal.setTimeInMillis(LiveChatUtil.getLong(fragment.w.getFrom()));
            int fromHour = fromCal.get(11);
            int fromMin = fromCal.get(12);
            timePickerDialog.a = fromHour;
            timePickerDialog.b = fromMin;
        }
        if (!(fragment.w.getTo() == null || fragment.w.getTo().startsWith("+") || fragment.w.getTo().startsWith("-"))) {
            Calendar toCal = Calendar.getInstance();
            long longMin = LiveChatUtil.getLong(fragment.w.getTo());
            // For a range calendar the upper pair is pulled back by 60000 ms, so a to value of
            // 18:00 gives 17:59.
            if (fragment.w.getType() == Message.f.WidgetRangeCalendar) {
                toCal.setTimeInMillis(longMin - 60000);
            } else {
                toCal.setTimeInMillis(longMin);
            }
            int toHour = toCal.get(11);
            int toMin = toCal.get(12);
            timePickerDialog.c = toHour;
            timePickerDialog.d = toMin;
        }
        timePickerDialog.show();
    }
}
