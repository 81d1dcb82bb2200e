/*
 * Edits the date-time and time zone of a Form.Input.DateTime in a bottom sheet. show(dateTime,
 * listener) stores the value and the listener before super.show() leads to onCreate, which reads
 * them. The no-argument show does nothing. onCreate sets up a Calendar from the stored string and
 * picks a time zone. It then wires taps to a DateTimePickerDialog and a SelectDialog. Save writes
 * the result into the object and passes it to the listener before dismissing.
 */
package com.zoho.messaging.platform.forms.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.messaging.platform.forms.R
import com.zoho.messaging.platform.forms.data.getTimeZones
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.messaging.platform.forms.databinding.BottomsheetDatetimeBinding
import com.zoho.messaging.platform.forms.ktx.formatDateString
import com.zoho.messaging.platform.forms.ktx.getAttributeColor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class DateTimeBottomSheetDialog @JvmOverloads constructor(private val baseContext: Context, themeResId: Int = 0) : BottomSheetDialog(baseContext, themeResId) {
    /**
     * Null means no earlier value, so Save creates one; a non-null object is changed in place, and
     * the caller sees the change.
     */
    private var dateTime: Form.Input.DateTime? = null
    /**
     * Set only by show(dateTime, onSaveListener); reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var saveListener: (OnSaveListener)
    override fun onCreate(savedInstanceState: Bundle?) {
        val viewBinding = BottomsheetDatetimeBinding.inflate(LayoutInflater.from(context))
        val calendar = Calendar.getInstance(Locale.getDefault())
        // Display pattern, also used to parse the stored string back.
        val dateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm aa", Locale.getDefault())
        dateTime?.dateTimeString?.let {
            // Any parse failure is swallowed, leaving the calendar at the current time.
            runCatching {
                calendar.time = dateFormat.parse(it.formatDateString())
            }
        }
        viewBinding.run {
            root.setBackgroundColor(baseContext.getAttributeColor(R.attr.formBackgroundColor))
            textViewDateTimeLabel.setTextColor(baseContext.getAttributeColor(android.R.attr.textColorPrimary))
            textViewDateTimeValue.setTextColor(baseContext.getAttributeColor(android.R.attr.colorAccent))
            textViewTimeZoneLabel.setTextColor(baseContext.getAttributeColor(android.R.attr.textColorPrimary))
            textViewTimeZoneValue.setTextColor(baseContext.getAttributeColor(android.R.attr.colorAccent))
            buttonCancel.setTextColor(baseContext.getAttributeColor(android.R.attr.textColorPrimary))
            buttonSave.setTextColor(baseContext.getAttributeColor(android.R.attr.colorAccent))
            textViewDateTimeValue.text = dateFormat.format(calendar.time)
            // Uses the zone matching timeZoneId; otherwise uses the calendar's default zone, and
            // first throws if getTimeZones has no entry with that id.
            var selectedTimeZone: TimeZone? = getTimeZones().find { it.id == dateTime?.timeZoneId }
            if (selectedTimeZone == null) {
                selectedTimeZone = getTimeZones().first { it.id == calendar.timeZone.id }
            }
            textViewTimeZoneValue.text = "(${selectedTimeZone.offset}) ${selectedTimeZone.label}"
            constraintLayoutDateTimeParent.setOnClickListener {
                val dateTimeDialog = DateTimePickerDialog(baseContext)
                // Cancelling a dialog also fires its dismiss listener, so this flag keeps a
                // cancelled pick from being copied back.
                var isCancelled = false
                dateTimeDialog.apply {
                    year = calendar.get(Calendar.YEAR)
                    month = calendar.get(Calendar.MONTH)
                    day = calendar.get(Calendar.DAY_OF_MONTH)
                    hour = calendar.get(Calendar.HOUR_OF_DAY)
                    minute = calendar.get(Calendar.MINUTE)
                    setOnDismissListener {
                        if (!isCancelled) {
                            // Copies the picker fields back; MONTH stays zero-based both ways, as
                            // read from the calendar.
                            calendar.set(Calendar.YEAR, year)
                            calendar.set(Calendar.MONTH, month)
                            calendar.set(Calendar.DAY_OF_MONTH, day)
                            calendar.set(Calendar.HOUR_OF_DAY, hour)
                            calendar.set(Calendar.MINUTE, minute)
                            textViewDateTimeValue.text = dateFormat.format(calendar.time)
                        }
                    }
                    setOnCancelListener { isCancelled = true }
                }
                dateTimeDialog.show()
            }
            constraintLayoutTimeZoneParent.setOnClickListener {
                val timeZoneDialog = SelectDialog<TimeZone>(baseContext)
                timeZoneDialog.show(
                    getTimeZones(),
                    listOf(selectedTimeZone!!.id),
                    "Time Zone",
                    {
                        // Updates the captured variable, so a later Save uses the newly chosen
                        // zone.
                        selectedTimeZone = it[0]
                        textViewTimeZoneValue.text =
                            "(${selectedTimeZone!!.offset}) ${selectedTimeZone!!.label}"
                    },
                    null,
                    true,
                    false
                )
            }
            buttonSave.setOnClickListener {
                // Stored form uses a 24-hour pattern, unlike the 12-hour display pattern. Example:
                // 5 Mar 2024, 02:30 PM is saved as 2024-03-05T14:30.
                val outputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
                if (dateTime == null) {
                    dateTime = Form.Input.DateTime(
                        outputDateFormat.format(calendar.time),
                        selectedTimeZone!!.id
                    )
                } else {
                    dateTime!!.dateTimeString = outputDateFormat.format(calendar.time)
                    dateTime!!.timeZoneId = selectedTimeZone!!.id
                }
                // The listener receives the same object that was passed to show when one was
                // given.
                saveListener.onSave(dateTime!!)
                dismiss()
            }
            buttonCancel.setOnClickListener {
                // Closes without calling saveListener.
                cancel()
            }
        }
        setContentView(viewBinding.root)
        super.onCreate(savedInstanceState)
    }

    /**
     * The value and listener must be set before super.show(), because onCreate reads both.
     */
    fun show(dateTime: Form.Input.DateTime?, onSaveListener: OnSaveListener) {
        this.dateTime = dateTime
        this.saveListener = onSaveListener
        super.show()
    }

    // The dialog is shown only through show(dateTime, onSaveListener).
    override fun show() {

    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnSaveListener {
        fun onSave(dateTime: Form.Input.DateTime)
    }
}
