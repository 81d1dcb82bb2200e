/*
 * Shows a dialog where the user picks a time slot from a chat input card and hands the choice to a
 * picker listener. onCreateView inflates the layout, finds the views and wires the toolbar's close
 * button and menu. onActivityCreated then parses the "data" argument into message meta, titles the
 * toolbar, builds one slot group per date for the list, and can show the device time zone. When
 * the submit item is tapped, onOptionsItemSelected reads the selection, builds a display string
 * and a payload table, passes both to the listener and closes the dialog with a back press.
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.listener.CalendarWidgetPicker;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiq.R;
import com.zoho.salesiq.util.CustomTypefaceSpan;
import com.zoho.wms.common.HttpDataWraper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import unnamed.ActionClickListener2;
import unnamed.TimeSlotAdapter;
import unnamed.TimeSlotGroup;

public class WidgetTimeSlotDialogFragement extends DialogFragment {
    /**
     * Set only when the argument parses to meta holding an input card. Submit reads its type and
     * its time zone flag.
     */
    public Message.Meta.InputCard inputCard;
    /**
     * For WidgetTimeslots cards this is today's date in dd/MM/yyyy form. For other types, submit
     * replaces it with the date part of the adapter's selection.
     */
    public String selectedDate;
    /**
     * In the shown code this is assigned only at submit, from the adapter's selection.
     */
    public String selectedSlot;
    private CalendarWidgetPicker calendarWidgetPicker;
    public RecyclerView timeSlotList;
    public TimeSlotAdapter adapter;
    public Toolbar toolbar;
    public RelativeLayout timeZoneParent;
    /**
     * Filled only when the card's time zone flag is true, with the keys gmt, name and tz_name.
     * Submit reads gmt and tz_name under the same flag.
     */
    public Map timeZoneInfo;
    public TextView timeZoneTitle;
    public TextView timeZoneValue;

    /**
     * The listener is read only at submit, so it only has to be set before the user taps submit.
     */
    public void setCalendarWidgetPicker(CalendarWidgetPicker calendarWidgetPicker) {
        this.calendarWidgetPicker = calendarWidgetPicker;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Message.Meta bundleMeta = DataModule.getGson().fromJson(bundle.getString("data"), Message.Meta.class);
            if (bundleMeta != null && bundleMeta.getInputCard() != null) {
                inputCard = bundleMeta.getInputCard();
                if (inputCard.getLabel() == null) {
                    toolbar.setTitle(com.zoho.livechat.android.R.string.livechat_widgets_timeslot_button);
                } else {
                    toolbar.setTitle(inputCard.getLabel());
                }
                // After setTitle the title is a TextView child of the toolbar, so this loop gives
                // it, and any other text child, the regular font.
                for (int i = 0; i < toolbar.getChildCount(); ++i) {
                    View child = toolbar.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        tv.setTypeface(DeviceConfig.getRegularFont());
                    }
                }

                // Each group pairs one date label with that date's slot array.
                ArrayList<TimeSlotGroup> multiTypeAdapterList = new ArrayList<TimeSlotGroup>();
                // A plain time slot card covers a single day, so the one group is labelled with
                // today's date in the device locale.
                if (inputCard.getType() == Message.Type.WidgetTimeslots) {
                    selectedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                    if (inputCard.getTimeSlots() != null && inputCard.getTimeSlots().isJsonArray()) {
                        JsonArray timeslotArray = inputCard.getTimeSlots().getAsJsonArray();
                        multiTypeAdapterList.add(new TimeSlotGroup(timeslotArray, selectedDate));
                    }
                } else {
                    if (inputCard.getTimeSlots() != null && inputCard.getTimeSlots().isJsonObject()) {
                        // For other types the slots form an object: each key is a date label and
                        // each value is that date's slot array. The groups follow the object's
                        // entry order, and a value that is not an array makes getAsJsonArray
                        // throw.
                        for (Map.Entry<String, JsonElement> entry : inputCard.getTimeSlots().getAsJsonObject().entrySet()) {
                            String key = entry.getKey();
                            JsonArray val = entry.getValue().getAsJsonArray();
                            multiTypeAdapterList.add(new TimeSlotGroup(val, key));
                        }
                    }
                }
                // Its host stays empty while no slot is picked. The submit check relies on its
                // length being zero.
                adapter = new TimeSlotAdapter(multiTypeAdapterList);
                timeSlotList.setLayoutManager(new LinearLayoutManager(getContext()));
                timeSlotList.setAdapter(adapter);

                // isTimeZone returns a Boolean, and Boolean.TRUE.equals treats null as false.
                if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
                    timeZoneParent.setVisibility(View.VISIBLE);
                    timeZoneTitle.setText(com.zoho.livechat.android.R.string.livechat_widgets_calendar_timezone);
                    TimeZone zone = TimeZone.getDefault();
                    timeZoneInfo = new HashMap<String, Object>();
                    timeZoneInfo.put("gmt", WidgetCalenderDialogFragement.getGmt());
                    timeZoneInfo.put("name", zone.getID().replaceAll(".*/", "").replace('_', ' '));
                    // getDisplayName gives the zone's long name in the default locale. Submit
                    // appends this name to the shown slot.
                    timeZoneInfo.put("tz_name", zone.getDisplayName());
                    // Shown as the GMT value, a space, and the city-style name.
                    String timezoneValue = LiveChatUtil.getString(timeZoneInfo.get("gmt")) + " " + LiveChatUtil.getString(timeZoneInfo.get("name"));
                    timeZoneValue.setText(timezoneValue);
                    timeZoneParent.setOnClickListener(new ActionClickListener2(this, 25));
                } else {
                    timeZoneParent.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The layout supplies its own toolbar with a title, so the window title bar is removed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the toolbar's items so that only this dialog's menu shows.
        menu.clear();
        // This uses the activity's inflater instead of the parameter, because the call from
        // onCreateView passes null.
        getActivity().getMenuInflater().inflate(R.menu.siq_menu_calendar, menu);
        Typeface typeface = DeviceConfig.getRegularFont();
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", typeface);
        // Item 0 is relabelled with the localized done text, and the span covers the whole string
        // with the regular font.
        if (getContext() != null) {
            SpannableString doneTitle = new SpannableString(getContext().getString(com.zoho.livechat.android.R.string.livechat_widgets_done));
            doneTitle.setSpan(typefaceSpan, 0, doneTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            menu.getItem(0).setTitle(doneTitle);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.siq_dialog_fragment_timeslot, container, false);
        toolbar = rootView.findViewById(R.id.siq_dialog_toolbar);
        // The chat's window has its own action bar, so the toolbar keeps its close button and
        // its menu itself.
        toolbar.setNavigationIcon(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_ic_close, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_toolbar_iconcolor)));
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        // The menu lives on this toolbar, not the activity's action bar, so the method is called
        // directly to fill it.
        onCreateOptionsMenu(toolbar.getMenu(), null);
        // Taps on toolbar items go to onOptionsItemSelected, which is where submit is handled.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        timeZoneParent = rootView.findViewById(R.id.siq_timeslot_tz_parent);
        timeZoneTitle = rootView.findViewById(R.id.siq_tz_title);
        timeZoneTitle.setTypeface(DeviceConfig.getMediumFont());
        timeZoneValue = rootView.findViewById(R.id.siq_tz);
        timeZoneValue.setTypeface(DeviceConfig.getRegularFont());
        timeSlotList = rootView.findViewById(R.id.siq_timeslot_list);
        return rootView;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Submit goes ahead when the date and slot are both set, or when the adapter holds a
        // non-empty selection. Otherwise control falls through to the home check and then to
        // super.
        if (id == R.id.siq_submit && ((selectedDate != null && selectedSlot != null) || (adapter != null && ((String) adapter.host).length() > 0))) {
            Hashtable<String, Object> dataval = new Hashtable<String, Object>();
            String timeslot;
            // The time zone entry goes into the payload only when the card asks for one.
            if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
                dataval.put("tz", LiveChatUtil.getString(timeZoneInfo.get("gmt")));
            }
            if (adapter != null && ((String) adapter.host).length() > 0) {
                // The adapter holds the selection as "date slot"; the slot keeps its own spaces.
                String[] selectedSlotArray = ((String) adapter.host).split(" ", 2);
                // WidgetTimeslots cards ignore the date part and keep today's date from
                // onActivityCreated.
                if (inputCard.getType() != Message.Type.WidgetTimeslots) {
                    selectedDate = selectedSlotArray[0];
                }
                selectedSlot = selectedSlotArray[1];
            }
            if (inputCard.getType() == Message.Type.WidgetTimeslots) {
                dataval.put("slot", selectedSlot);
                // Only the display string is upper-cased; the payload keeps the original slot. For
                // example, "10:30 am" is sent as is but shown as "10:30 AM".
                timeslot = selectedSlot.toUpperCase();
            } else {
                // For dated cards both the payload and the display string carry the date, then a
                // space, then the slot.
                dataval.put("slot", selectedDate + " " + selectedSlot);
                timeslot = selectedDate + " " + selectedSlot.toUpperCase();
            }
            if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
                // For example, "10:30 AM" becomes "10:30 AM, " followed by the zone's display
                // name.
                timeslot = timeslot + ", " + LiveChatUtil.getString(timeZoneInfo.get("tz_name"));
            }
            Message.Type type = inputCard.getType();
            // The payload table, holding slot and possibly tz, is turned into a string by
            // HttpDataWraper.getString.
            String data = HttpDataWraper.getString(dataval);
            // With no picker nothing is sent, but the dialog still closes below.
            if (calendarWidgetPicker != null) {
                // The listener receives the display string, the card type and the payload string,
                // with null as the last argument.
                calendarWidgetPicker.onCalendarInfoPicked(timeslot, type, data, null);
            }
            // Closing goes through the activity's back press, the same path the toolbar's close
            // icon takes.
            getActivity().onBackPressed();
            return true;
        } else if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        // Any other item gets the fragment's default handling.
        return super.onOptionsItemSelected(item);
    }
}
