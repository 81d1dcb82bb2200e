/*
 * Bottom sheet for editing a form's date-time value and its time zone. showDateTime stores the
 * input and the result listener, then shows the dialog. onCreate reads the stored value into a
 * Calendar and picks a time zone. The Calendar and the zone are local variables that the click
 * handlers share. The date, time and zone pickers update them in place, and Save sends both back
 * through the listener as a new Form.Input.DateTime. dateTime must therefore be set before
 * onCreate runs.
 */
package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.salesiq.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimeBottomSheet(
    private val context: Context,
) : BottomSheetDialog(context, 0) {

    /**
     * Stays null until showDateTime sets it. Then the calendar keeps the current time and the zone
     * falls back to the calendar's own.
     */
    private var dateTime: Form.Input.DateTime? = null
    private var listener: LocationResultListener? = null

    /**
     * Both fields are set before super.show(), because showing the dialog is what runs onCreate,
     * which reads them.
     */
    fun showDateTime(dateTime: Form.Input.DateTime, listener: LocationResultListener) {
        this.dateTime = dateTime
        this.listener = listener
        super.show()
    }

    // The sheet is only shown through showDateTime.
    override fun show() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val dialogView =
            LayoutInflater.from(getContext()).inflate(R.layout.bottomsheet_datetime, null, false)

        val binding =
            bindDialogView(dialogView)
        // Starts at the current time. It keeps that value if there is no stored string or the
        // string fails to parse.
        val calendar = Calendar.getInstance(Locale.getDefault())

        // The same pattern parses the stored value, labels the chosen value and formats the saved
        // one. It gives day, short month name, year, and 12-hour time with an AM/PM marker.
        val formatter: DateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm aa", Locale.getDefault())

        dateTime?.dateTimeString?.let {
            // The stored string goes through formatDisplayDate before it is parsed. runCatching
            // swallows any failure, leaving the calendar at the current time.
            runCatching {
                calendar.time = formatter.parse(it.formatDisplayDate())
            }
        }

        binding.rootView.setBackgroundColor(AppUtils.resolveThemeColor(context, R.attr.formBackgroundColor))
        binding.dateTimeLabel.setTextColor(
            AppUtils.resolveThemeColor(context, android.R.attr.textColorPrimary)
        )
        binding.dateTimeValue.setTextColor(
            AppUtils.resolveThemeColor(context, android.R.attr.colorAccent)
        )

        binding.timeZoneLabel.setTextColor(
            AppUtils.resolveThemeColor(context, android.R.attr.textColorPrimary)
        )
        binding.timeZoneValue.setTextColor(
            AppUtils.resolveThemeColor(context, android.R.attr.colorAccent)
        )


        binding.buttonCancel.setTextColor(
            AppUtils.resolveThemeColor(context, android.R.attr.textColorPrimary)
        )
        binding.buttonSave.setTextColor(
            AppUtils.resolveThemeColor(context, android.R.attr.colorAccent)
        )

        // Shows the initial or parsed time before any picking.
        binding.dateTimeValue.text = formatter.format(calendar.time)

        // The stored timeZoneId is used when it matches an entry. Otherwise the zone of the
        // calendar's default time zone is used, and `first` throws NoSuchElementException if that
        // id is not listed either. The zone is a var because the zone picker replaces it. It is
        // never applied to the calendar and travels only as timeZoneId.
        var timeZone: TimeZone =
            loadTimeZones().firstOrNull { it.id == dateTime?.timeZoneId }
                ?: loadTimeZones().first { it.id == calendar.timeZone.id }
        // Shown as "(offset) label", the same format the picker callback writes.
        binding.timeZoneValue.text = "(${timeZone.offset}) ${timeZone.label}"

        binding.dateDisplayParent.setOnClickListener {
            // Picking a date opens the time picker. The date is written into the calendar and the
            // label is refreshed only after a time is picked.
            DatePickerDialog(
                context, { _, year, month, dayOfMonth ->

                    TimePickerDialog(
                        context,
                        { _, hourOfDay, minute ->
                            calendar.set(year, month, dayOfMonth, hourOfDay, minute)
                            // calendar.set changes only year, month, day, hour and minute. Seconds
                            // and milliseconds stay as they were, and the pattern does not display
                            // them.
                            binding.dateTimeValue.text = formatter.format(calendar.time)
                        },
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        false
                    ).show()
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
            ).show()
        }

        binding.timeZoneParent.setOnClickListener {
            // The currently displayed label text is passed to the zone sheet.
            TimezoneBottomSheet(context).showTimeZones(
                binding.timeZoneValue.text.toString(),
                callback = { selected ->
                    if (selected != null) {
                        // A null selection leaves both the zone and its label unchanged.
                        timeZone = selected
                        binding.timeZoneValue.text = "(${selected.offset}) ${selected.label}"
                    }
                })
        }

        // Save formats the calendar with the display pattern and passes the text through
        // convertToFormat to build the stored string, paired with the chosen zone id. A null
        // listener means nothing is reported, but the sheet is still dismissed.
        binding.buttonSave.setOnClickListener {
            listener?.onLocationReceived(
                Form.Input.DateTime(
                    dateTimeString = formatter.format(calendar.time).convertToFormat(),
                    timeZoneId = timeZone.id
                )
            )
            super.dismiss()
        }

        // Cancel dismisses without calling the listener, so any picked changes are dropped.
        binding.buttonCancel.setOnClickListener { super.dismiss() }

        setContentView(binding.rootView)
        super.onCreate(savedInstanceState)
    }

    // Looks up every required child view and fails on the first one that is missing.
    private fun bindDialogView(view: View): DateTimeBindings {
        // Holds the id of the view being looked up at each step, so the exception names the first
        // one that is missing. Each successful lookup advances it to the next id.
        var missingId = R.id.button_cancel
        val buttonCancel = ViewLookup.findChildViewById(R.id.button_cancel, view) as Button?
        if (buttonCancel != null) {
            missingId = R.id.button_save
            val buttonSave = ViewLookup.findChildViewById(R.id.button_save, view) as Button?
            if (buttonSave != null) {
                missingId = R.id.constraintLayout_dateTimeParent
                val dateTimeParent =
                    ViewLookup.findChildViewById(R.id.constraintLayout_dateTimeParent, view) as ConstraintLayout?
                if (dateTimeParent != null) {
                    missingId = R.id.constraintLayout_timeZoneParent
                    val timeZoneParent =
                        ViewLookup.findChildViewById(R.id.constraintLayout_timeZoneParent, view) as ConstraintLayout?
                    if (timeZoneParent != null) {
                        missingId = R.id.textView_dateTimeLabel
                        val dateTimeLabel =
                            ViewLookup.findChildViewById(R.id.textView_dateTimeLabel, view) as TextView?
                        if (dateTimeLabel != null) {
                            missingId = R.id.textView_dateTimeValue
                            val dateTimeValue =
                                ViewLookup.findChildViewById(R.id.textView_dateTimeValue, view) as TextView?
                            if (dateTimeValue != null) {
                                missingId = R.id.textView_timeZoneLabel
                                val timeZoneLabel =
                                    ViewLookup.findChildViewById(R.id.textView_timeZoneLabel, view) as TextView?
                                if (timeZoneLabel != null) {
                                    missingId = R.id.textView_timeZoneValue
                                    val timeZoneValue =
                                        ViewLookup.findChildViewById(R.id.textView_timeZoneValue, view) as TextView?
                                    if (timeZoneValue != null) {
                                        // The root itself must be a ConstraintLayout, otherwise
                                        // the cast throws ClassCastException.
                                        return DateTimeBindings(
                                            view as ConstraintLayout,
                                            buttonCancel,
                                            buttonSave,
                                            dateTimeParent,
                                            timeZoneParent,
                                            dateTimeLabel,
                                            dateTimeValue,
                                            timeZoneLabel,
                                            timeZoneValue
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" form of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
