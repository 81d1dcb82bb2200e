package com.zoho.livechat.android.ui.fragments;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.listener.CalendarWidgetPicker;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A bot's calendar widget's picker, laid over the chat by its row (the card's meta as JSON under
 * "data"): the date, or for a range calendar its start and end dates, their times when the card
 * asks for them ("time"), and the device's time zone when it asks for one ("tz"). Absolute "from"
 * and "to" values (milliseconds) bound the dates; relative ones ("+" or "-") leave them open. Done
 * hands the picked dates to the CalendarWidgetPicker as the visitor's answer, shown as
 * "dd/MM/yyyy" (with "hh:mm a" when timed; a range as "start - end"; the zone's name after a
 * comma) with their milliseconds ("date", or "from" and "to"; the zone as "tz") as its value, and
 * closes the picker.
 */
public class WidgetCalenderDialogFragement extends DialogFragment {

    private CalendarWidgetPicker calendarWidgetPicker;
    private Message.Meta.InputCard inputCard;
    private boolean isTime;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public void setCalendarWidgetPicker(CalendarWidgetPicker calendarWidgetPicker) {
        this.calendarWidgetPicker = calendarWidgetPicker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_dialog_fragment_calendar, container, false);
        Message.Meta meta = DataModule.getGson().fromJson(requireArguments().getString("data"), Message.Meta.class);
        inputCard = meta.getInputCard();
        isTime = Boolean.TRUE.equals(inputCard.isTime());
        boolean isRange = inputCard.getType() == Message.Type.WidgetRangeCalendar;
        TextView title = view.findViewById(R.id.siq_calendar_title);
        title.setTypeface(DeviceConfig.getMediumFont());
        title.setText(inputCard.getLabel() != null ? inputCard.getLabel() : getString(R.string.livechat_widgets_calendar_schedule));
        // An untimed date is its day's start.
        for (Calendar calendar : new Calendar[]{start, end}) {
            if (!isTime) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
            }
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        // A range's end is bound first: its start's day, once set, is the end's earliest.
        DatePicker endDate = view.findViewById(R.id.siq_calendar_end_date);
        if (isRange) {
            bindDate(endDate, end, null);
        } else {
            endDate.setVisibility(View.GONE);
        }
        bindDate(view.findViewById(R.id.siq_calendar_start_date), start, isRange ? endDate : null);
        if (isRange) {
            endDate.setMinDate(start.getTimeInMillis());
        }
        bindTime(view.findViewById(R.id.siq_calendar_start_time), start, isTime);
        bindTime(view.findViewById(R.id.siq_calendar_end_time), end, isRange && isTime);
        TextView zone = view.findViewById(R.id.siq_calendar_tz);
        if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
            zone.setTypeface(DeviceConfig.getRegularFont());
            zone.setText(getGmt() + " " + TimeZone.getDefault().getDisplayName());
        } else {
            zone.setVisibility(View.GONE);
        }
        view.findViewById(R.id.siq_calendar_submit).setOnClickListener(v -> submit());
        return view;
    }

    /**
     * The picker sets the calendar's day, within the card's absolute bounds; a range's start is
     * its end's earliest day.
     */
    private void bindDate(DatePicker picker, Calendar calendar, DatePicker endPicker) {
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
            calendar.set(year, month, day);
            if (endPicker != null) {
                endPicker.setMinDate(calendar.getTimeInMillis());
                end.set(endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
            }
        });
        if (isAbsolute(inputCard.getFrom())) {
            picker.setMinDate(LiveChatUtil.getLong(inputCard.getFrom()));
        }
        if (isAbsolute(inputCard.getTo())) {
            picker.setMaxDate(LiveChatUtil.getLong(inputCard.getTo()));
        }
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }

    private static boolean isAbsolute(String bound) {
        return bound != null && !bound.startsWith("+") && !bound.startsWith("-");
    }

    /**
     * The calendar's time, shown when asked for; a tap opens the time picker.
     */
    private void bindTime(TextView view, Calendar calendar, boolean shown) {
        if (!shown) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setTypeface(DeviceConfig.getRegularFont());
        view.setText(formatTime(calendar));
        view.setOnClickListener(v -> new TimePickerDialog(getContext(), (picker, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            view.setText(formatTime(calendar));
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(getContext())).show());
    }

    private static String formatTime(Calendar calendar) {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.getTime());
    }

    private String format(Calendar calendar) {
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.getTime());
        return isTime ? date + " " + formatTime(calendar) : date;
    }

    static String getGmt() {
        return new SimpleDateFormat("ZZZZ", Locale.getDefault()).format(new Date());
    }

    private void submit() {
        Hashtable<String, Object> value = new Hashtable<>();
        String text;
        if (inputCard.getType() == Message.Type.WidgetRangeCalendar) {
            text = format(start) + " - " + format(end);
            value.put("from", String.valueOf(start.getTimeInMillis()));
            value.put("to", String.valueOf(end.getTimeInMillis()));
        } else {
            text = format(start);
            value.put("date", String.valueOf(start.getTimeInMillis()));
        }
        if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
            value.put("tz", getGmt());
            text = text + ", " + TimeZone.getDefault().getDisplayName();
        }
        if (calendarWidgetPicker != null) {
            calendarWidgetPicker.onCalendarInfoPicked(text, inputCard.getType(), HttpDataWraper.getString(value), null);
        }
        getParentFragmentManager().popBackStack();
    }
}
