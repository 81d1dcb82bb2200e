/*
 * Binds rows of a Cursor holding PAGE, EVENT, TIME and HINT columns to a vertical timeline in a
 * RecyclerView. onCreateViewHolder inflates one row layout and caches its child views in a
 * PathViewHolder. onBindViewHolder moves the shared cursor to the row and peeks at the EVENT of
 * the neighbouring rows. From these events it picks one of three row styles that set the dot size,
 * which connecting lines show and whether a day-label footer appears. It then sets an optional
 * icon glyph and the action text, which can be a tappable link or a message built from data
 * decoded out of HINT.
 */
package unnamed;

import com.zoho.salesiq.util.AppearancesUtil;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.wms.common.HttpDataWraper;

import java.text.SimpleDateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

public final class PathTimelineAdapter extends RecyclerView.Adapter {

    /**
     * Source rows, read and repositioned by every bind; a null cursor makes the list empty.
     */
    public Cursor cursor;
    /**
     * One movement method shared by all link rows; it must be set before any row with a URL hint
     * is bound.
     */
    public HighlightLinkMovementMethod linkMovement;

    @Override
    public final int getItemCount() {
        // Both a null cursor and an empty one give zero rows, so no row is bound while the cursor
        // is missing.
        if (cursor != null && cursor.getCount() > 0) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    /**
     * Moves the calendar to the start of its day (00:00:00.000).
     */
    private static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout; viewType is ignored.
        View v = CommonHelpers.inflateView(parent, R.layout.item_foot_path, parent, false);
        PathViewHolder pathViewHolder = new PathViewHolder(v);
        View headerView = v;
        pathViewHolder.actionTime = (TextView) headerView.findViewById(R.id.path_action_time);
        pathViewHolder.actionText = (TextView) headerView.findViewById(R.id.path_action_text);
        pathViewHolder.footerLayout = (LinearLayout) headerView.findViewById(R.id.footer_layout);
        pathViewHolder.footerTime = (TextView) headerView.findViewById(R.id.footer_time);
        pathViewHolder.pathLine = headerView.findViewById(R.id.pathline);
        pathViewHolder.pathLineTop = headerView.findViewById(R.id.pathlinetop);
        pathViewHolder.circleView = headerView.findViewById(R.id.circle_path);
        // The dot's background is tinted with the theme colour once per holder, so binding does
        // not repeat it.
        pathViewHolder.circleView.getBackground().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        pathViewHolder.headerLayout = (LinearLayout) headerView.findViewById(R.id.header_layout);

        RelativeLayout circlesLayout = (RelativeLayout) headerView.findViewById(R.id.circlesView);
        TextView icon = (TextView) headerView.findViewById(R.id.event_icon);
        icon.setTypeface(FontsUtil.getDefaultTypeface());
        pathViewHolder.eventIcon = icon;


        return pathViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PathViewHolder pathViewHolder = (PathViewHolder) holder;
        // All four columns of the current row are read before the neighbour peeks below move the
        // cursor.
        cursor.moveToPosition(position);
        String page = cursor.getString(cursor.getColumnIndex("PAGE"));
        int event = cursor.getInt(cursor.getColumnIndex("EVENT"));
        long time = cursor.getLong(cursor.getColumnIndex("TIME"));
        String hint = cursor.getString(cursor.getColumnIndex("HINT"));


        // A value of -1 means there is no neighbour: the first row has no previous event and the
        // last row has no next one.
        int previousPosition = -1, nextPosition = -1;
        if (!cursor.isFirst()) {
            // The cursor is moved back after reading the previous row so that the isLast check
            // below tests the current row, not the one before it.
            cursor.moveToPrevious();
            previousPosition = cursor.getInt(cursor.getColumnIndex("EVENT"));
            cursor.moveToNext();
        }
        if (!cursor.isLast()) {
            cursor.moveToNext();
            nextPosition = cursor.getInt(cursor.getColumnIndex("EVENT"));

            cursor.moveToPrevious();
        }

        // Row 0 always shows the header, hides the line above its dot and uses the 10dp dot; the
        // style branches resize the dot only when position is not 0, so this size holds for row 0.
        if (position == 0) {
            pathViewHolder.headerLayout.setVisibility(View.VISIBLE);
            pathViewHolder.pathLineTop.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(AppUtils.dpToPixelsInt(10.0), AppUtils.dpToPixelsInt(10.0));
            // 14 and 15 are RelativeLayout's CENTER_HORIZONTAL and CENTER_VERTICAL verbs and -1 is
            // RelativeLayout.TRUE, so the dot is centred both ways.
            rp.addRule(14, -1);
            rp.addRule(15, -1);
            pathViewHolder.circleView.setLayoutParams(rp);
        } else {
            pathViewHolder.headerLayout.setVisibility(View.GONE);
            pathViewHolder.pathLineTop.setVisibility(View.VISIBLE);
        }

        // Style 0 is event 0 when the next row is absent or has event 3 or 9; style 1 is event 3
        // or 9 when the previous row is absent or has event 0; every other case is style 2. For
        // example, events 0, 0, 3 give styles 2, 0, 1: the first 0 is followed by 0, the second by
        // 3, and the 3 is preceded by 0.
        int type;
        if (event == 0) {
            if (nextPosition == -1 || nextPosition == 3 || nextPosition == 9) {
                type = 0;
            } else {
                type = 2;
            }

        } else if (event == 3 || event == 9) {
            if (previousPosition == -1 || previousPosition == 0) {
                type = 1;
            } else {
                type = 2;
            }
        } else {
            type = 2;
        }

        // Style 0 shows the day-label footer, hides the line below the dot and uses a 14dp dot.
        if (type == 0) {
            pathViewHolder.footerLayout.setVisibility(View.VISIBLE);
            pathViewHolder.footerTime.setVisibility(View.VISIBLE);
            Context context = SalesIQApplication.getAppContext();

            String dateForPrint;

            // Midnights of today and of the six days before it serve as boundaries for the day
            // label.
            Calendar today = Calendar.getInstance();
            clearTimeOfDay(today);

            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            clearTimeOfDay(yesterday);

            Calendar twodays = Calendar.getInstance();
            twodays.add(Calendar.DAY_OF_YEAR, -2);
            clearTimeOfDay(twodays);

            Calendar threedays = Calendar.getInstance();
            threedays.add(Calendar.DAY_OF_YEAR, -3);
            clearTimeOfDay(threedays);

            Calendar fourdays = Calendar.getInstance();
            fourdays.add(Calendar.DAY_OF_YEAR, -4);
            clearTimeOfDay(fourdays);

            Calendar fivedays = Calendar.getInstance();
            fivedays.add(Calendar.DAY_OF_YEAR, -5);
            clearTimeOfDay(fivedays);

            Calendar sixdays = Calendar.getInstance();
            sixdays.add(Calendar.DAY_OF_YEAR, -6);
            clearTimeOfDay(sixdays);

            // The first boundary that the time is later than picks the label: today, yesterday,
            // or, for two to six days back, the weekday name of that boundary's day. For example,
            // on a Thursday a time on Tuesday afternoon is before Wednesday's midnight but after
            // Tuesday's, so it shows Tuesday.
            if (time > today.getTimeInMillis()) {
                dateForPrint = context.getResources().getString(R.string.chat_day_today);
            } else if (time > yesterday.getTimeInMillis()) {
                dateForPrint = context.getResources().getString(R.string.chat_day_yesterday);
            } else if (time > twodays.getTimeInMillis()) {
                // getWeekdays() is indexed by Calendar's DAY_OF_WEEK values, so the lookup needs
                // no offset.
                dateForPrint  = DateFormatSymbols.getInstance().getWeekdays()[twodays.get(Calendar.DAY_OF_WEEK)];
            } else if (time > threedays.getTimeInMillis()) {
                dateForPrint  = DateFormatSymbols.getInstance().getWeekdays()[threedays.get(Calendar.DAY_OF_WEEK)];
            } else if (time > fourdays.getTimeInMillis()) {
                dateForPrint  = DateFormatSymbols.getInstance().getWeekdays()[fourdays.get(Calendar.DAY_OF_WEEK)];
            } else if (time > fivedays.getTimeInMillis()) {
                dateForPrint = DateFormatSymbols.getInstance().getWeekdays()[fivedays.get(Calendar.DAY_OF_WEEK)];
            } else if (time > sixdays.getTimeInMillis()) {
                dateForPrint = DateFormatSymbols.getInstance().getWeekdays()[sixdays.get(Calendar.DAY_OF_WEEK)];
            } else {

                // formatting fills the format's calendar, from which the year is read back
                SimpleDateFormat yearCompareFormat = new SimpleDateFormat("yyyy", new Locale(AppUtils.getUserLanguage().toLowerCase()));
                yearCompareFormat.format(AppUtils.getServerTime());
                int todaysYear = yearCompareFormat.getCalendar().get(Calendar.YEAR);

                yearCompareFormat = new SimpleDateFormat("yyyy", new Locale(AppUtils.getUserLanguage().toLowerCase()));
                yearCompareFormat.format(time);
                int openDatesYear = yearCompareFormat.getCalendar().get(Calendar.YEAR);

                // For times older than six days, the year is compared against the server time, not
                // the device clock. The two-digit year is added only when the years differ, and
                // month names follow the user's language.
                if (todaysYear != openDatesYear) {
                    yearCompareFormat = new SimpleDateFormat("MMM dd, yy", new Locale(AppUtils.getUserLanguage().toLowerCase()));
                } else {
                    yearCompareFormat = new SimpleDateFormat("MMM dd", new Locale(AppUtils.getUserLanguage().toLowerCase()));
                }

                dateForPrint = yearCompareFormat.format(time);
            }

            pathViewHolder.footerTime.setText(dateForPrint);
            RelativeLayout.LayoutParams rp;
            // Row 0 keeps its 10dp dot; other rows of this style get a 14dp dot.
            if (position != 0) {
                rp = new RelativeLayout.LayoutParams(AppUtils.dpToPixelsInt(14.0), AppUtils.dpToPixelsInt(14.0));
                rp.addRule(14, -1);
                rp.addRule(15, -1);
                pathViewHolder.circleView.setLayoutParams(rp);
            }
            pathViewHolder.pathLine.setVisibility(View.GONE);
            // "hh" is the 12-hour clock and "aa" is the AM/PM marker, both in the user's language.
            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", new Locale(AppUtils.getUserLanguage().toLowerCase()));
            String actionInstant = format.format(time);
            pathViewHolder.actionTime.setText(actionInstant);

        } else if (type == 1) {
            pathViewHolder.headerLayout.setVisibility(View.VISIBLE);
            pathViewHolder.footerLayout.setVisibility(View.GONE);
            pathViewHolder.pathLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rp;
            if (position != 0) {
                rp = new RelativeLayout.LayoutParams(AppUtils.dpToPixelsInt(14.0), AppUtils.dpToPixelsInt(14.0));
                rp.addRule(14, -1);
                rp.addRule(15, -1);
                pathViewHolder.circleView.setLayoutParams(rp);
            }

            pathViewHolder.pathLineTop.setVisibility(View.INVISIBLE);
            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", new Locale(AppUtils.getUserLanguage().toLowerCase()));
            String actionTime = format.format(time);
            pathViewHolder.actionTime.setText(actionTime);
        } else {
            pathViewHolder.footerLayout.setVisibility(View.GONE);
            pathViewHolder.pathLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rp;
            if (position != 0) {
                rp = new RelativeLayout.LayoutParams(AppUtils.dpToPixelsInt(10.0), AppUtils.dpToPixelsInt(10.0));
                rp.addRule(14, -1);
                rp.addRule(15, -1);
                pathViewHolder.circleView.setLayoutParams(rp);
            }

            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", new Locale(AppUtils.getUserLanguage().toLowerCase()));
            String actionTime = format.format(time);

            if (actionTime != null) {
                pathViewHolder.actionTime.setText(actionTime);
            }

        }
        TextView actionText = pathViewHolder.actionText;
        // The click listener, movement method and text are cleared first, so a recycled row does
        // not keep the link handling or text of the row it showed before.
        actionText.setOnClickListener(null);

        TextView eventIcon = pathViewHolder.eventIcon;
        // The icon is made visible on each bind because the default case hides it; only events 4,
        // 6, 7 and 11 show a glyph.
        eventIcon.setVisibility(View.VISIBLE);
        switch (event) {
            case 6:
                CommonUtils2.setTextFromResource(eventIcon, R.string.fonticon_mail);
                break;
            case 7:
                CommonUtils2.setTextFromResource(eventIcon, R.string.fonticon_notes);
                break;
            case 11:
                CommonUtils2.setTextFromResource(eventIcon, R.string.fonticon_ca);
                break;
            case 4:
                CommonUtils2.setTextFromResource(eventIcon, R.string.fonticon_chat_msgboard);
                break;
            default:
                eventIcon.setVisibility(View.GONE);
                break;
        }

        actionText.setMovementMethod(null);
        actionText.setText("");
        switch (event) {
            case 0:
            case 1:
                // A missing PAGE, or the literal string "null", falls back to HINT for the label.
                if (page == null || page.equals("null")) {
                    page = hint;
                }
                // When HINT is a URL, the whole label becomes one clickable span pointing at HINT;
                // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                if (AppUtils.isUrl(hint)) {
                    LinkClickableSpan2 span = new LinkClickableSpan2(hint, 4);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(page);
                    ssb.setSpan(span, 0, ssb.length(), 0x00000021);
                    actionText.setText(ssb);

                    HighlightLinkMovementMethod movementMethod = this.linkMovement;
                    // A fresh handler is set on the shared movement method each time, before the
                    // method is attached.
                    movementMethod.linkHandler = new MultiTypeHandler(11);
                    actionText.setMovementMethod(movementMethod);
                } else {
                    actionText.setText(page);
                }
                break;
            case 4:
                try {
                    // HINT is decoded into a key/value table, and the value under "attenderdname"
                    // fills the format string. If the table or the value is missing, the text
                    // stays empty; if decoding throws, the raw HINT is shown instead.
                    Hashtable<String, Object> tableString = (Hashtable<String, Object>) HttpDataWraper.getObject(hint);
                    if (tableString != null) {
                        String agenName = (String) tableString.get("attenderdname");
                        if (agenName != null) {
                            String response = String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.path_connectedto), agenName);
                            actionText.setText(response);
                            break;
                        }
                    }
                } catch (Exception ex) {
                    if (hint != null) {
                        actionText.setText(hint);
                    }
                }
                break;
            case 5:
                // This is the same lookup as event 4 with another format string, but it has no
                // catch, so nothing falls back to the raw HINT and the text stays empty when no
                // value is found.
                Hashtable<String, Object> mapPath = (Hashtable<String, Object>) HttpDataWraper.getObject(hint);
                if (mapPath != null) {
                    String agenName = (String) mapPath.get("attenderdname");
                    if (agenName != null) {
                        String response = String.format(UiUtilHelpers.getResourceString(R.string.path_chat_completed), agenName);
                        actionText.setText(response);
                        break;
                    }
                }
                break;

            case 10:
                // The same lookup again, with the format string for event 10.
                Hashtable<String, Object> maps = (Hashtable<String, Object>) HttpDataWraper.getObject(hint);
                if (maps != null) {
                    String agenName = (String) maps.get("attenderdname");
                    if (agenName != null) {
                        String response = String.format(UiUtilHelpers.getResourceString(R.string.path_chat_transfered), agenName);
                        actionText.setText(response);
                        break;
                    }
                }
                break;

            default:
                // Other events show PAGE as plain text, without the HINT fallback.
                actionText.setText(page);
        }

    }

}
