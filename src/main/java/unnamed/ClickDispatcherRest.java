package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zoho.salesiq.MultiActionCallback;
import com.zoho.salesiq.R;

import java.util.HashMap;

/**
 * The kinds of the merged listener ClickDispatcher that no file of the start set constructs (0 CRM
 * details, the calendar's month pick); kinds 1, 2 and 3 are ClickDispatcher's.
 * One listener for several adapters; kind decides which adapter type target is cast to and what a
 * click does.
 */
public final class ClickDispatcherRest
    implements android.view.View.OnClickListener {

  public final int kind;
  public final androidx.recyclerview.widget.c target;
  public final int argument;

  public ClickDispatcherRest(androidx.recyclerview.widget.c target, int argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClick(View view) {
    // Each case casts target to its own adapter type, so kind must match the adapter passed in.
    switch (kind) {
      // Matches any kind other than 0 to 3, even though it sits between cases.
      default: {
        GridWeeksRecyclerView adapter = (GridWeeksRecyclerView) target;
        // Builds the month from argument and the currently shown month before clamping.
        CalendarMonth month =
            CalendarMonth.create(argument, adapter.calendar.currentMonth.month);
        CalendarBounds bounds = adapter.calendar.bounds;
        CalendarMonth end = bounds.end;
        CalendarMonth start = bounds.start;
        // Keep the chosen month within the allowed range
        if (month.compareMonth(start) < 0) {
          month = start;
        } else if (month.compareMonth(end) > 0) {
          month = end;
        }
        adapter.calendar.showMonth(month);
        // After a month is picked, the selector switches to day selection.
        adapter.calendar.showSelector(SelectorMode.DAY);
        break;
      }
      case 0: {
        CrmDetailsAdapter adapter = (CrmDetailsAdapter) target;
        Activity activity = adapter.activity;
        long zuid = adapter.zuid;
        // Needs a nonzero zuid and record id, otherwise the click does nothing; argument 1 selects
        // Contacts, any other value Leads.
        if (zuid != 0L && adapter.recordId != 0L) {
          // Open the record in the CRM app, or explain that it is missing
          Uri uri = Uri.parse(String.format(
              "zohocrm3.0://?zuid=%1$s&module=%2$s&record_id=%3$s&operation=view",
              ValueFormat.fromLong(zuid, ""), argument == 1 ? "Contacts" : "Leads",
              ViewUtils2.concatLong(new StringBuilder(), adapter.recordId, "")));
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          // Starts the activity only when some app can handle the link.
          if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            activity.startActivity(intent);
            HashMap map = new HashMap<>();
            map.put("action", "open external");
            EventLogger.logEvent("CRM APP", map);
          } else {
            DialogBuilder builder = new DialogBuilder(activity);
            View dialogView =
                activity.getLayoutInflater().inflate(R.layout.dialog_prompt, null);
            builder.setView(dialogView);
            ((TextView) dialogView.findViewById(R.id.prompt_message)).setText(2132083299);
            TextView okButton = (TextView) dialogView.findViewById(R.id.ok_button);
            okButton.setText(2132083282);
            okButton.setTextColor(
                AttrColors.resolve(okButton.getContext(), R.attr.colorAccent));
            View cancelButton = (TextView) dialogView.findViewById(R.id.cancel_button);
            PromptDialog dialog = builder.create();
            cancelButton.setOnClickListener(new DialogActionListener(dialog, 1));
            // The OK button gets this dispatcher and the dialog.
            okButton.setOnClickListener(new SwitchingClickListener(2, this, dialog));
            dialog.show();
          }
        }
        break;
      }

    }
  }
}
