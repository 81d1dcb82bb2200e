/*
 * Shows a dialog where the user picks a date and then a time on two tabbed pages, keeping the
 * choice in the public year, month, day, hour and minute fields. Construction inflates the layout,
 * applies the form background colour, wires the pickers into a view pager with a tab strip, and
 * sizes everything to the screen and orientation. show() fills any field still at -1 from the
 * current time, loads the fields into both pickers and adds listeners that copy each change back.
 * OK dismisses the dialog and Cancel cancels it.
 */
package com.zoho.messaging.platform.forms.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zoho.messaging.platform.forms.R
import com.zoho.messaging.platform.forms.databinding.DialogDatetimepickerBinding
import com.zoho.messaging.platform.forms.ktx.dp
import com.zoho.messaging.platform.forms.ktx.getAttributeColor
import com.zoho.messaging.platform.forms.ktx.getRealScreenSize
import java.util.Calendar
import java.util.Locale

internal class DateTimePickerDialog(
    context: Context,
) : Dialog(context) {

    private val dialogDatetimepickerBinding by lazy {
        DialogDatetimepickerBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * -1 marks a field as unset, and show() replaces it with the current value; month is
     * zero-based as in Calendar, so 0 is January.
     */
    var year: Int = -1
    var month: Int = -1
    var day: Int = -1
    var hour: Int = -1
    var minute: Int = -1

    override fun show() {
        val calendar = Calendar.getInstance(Locale.getDefault())
        if (year == -1) {
            year = calendar.get(Calendar.YEAR)
        }

        if (month == -1) {
            month = calendar.get(Calendar.MONTH)
        }

        if (day == -1) {
            day = calendar.get(Calendar.DATE)
        }

        if (hour == -1) {
            hour = calendar.get(Calendar.HOUR_OF_DAY)
        }

        if (minute == -1) {
            minute = calendar.get(Calendar.MINUTE)
        }
        dialogDatetimepickerBinding.datePicker.init(year, month, day) { _, year, month, dayOfMonth ->
            this.year = year
            this.month = month
            this.day = dayOfMonth
            // Picking a date moves to the time page at index 1.
            dialogDatetimepickerBinding.viewPager.currentItem = 1

        }
        // The picker shows a 12-hour clock, but hour stays in 0 to 23, e.g. 15 is shown as 3 PM.
        dialogDatetimepickerBinding.timePicker.setIs24HourView(false)
        // API 23 added the hour and minute properties, and older versions fall back to currentHour
        // and currentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialogDatetimepickerBinding.timePicker.hour = hour
        } else {
            dialogDatetimepickerBinding.timePicker.currentHour = hour
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialogDatetimepickerBinding.timePicker.minute = minute
        } else {
            dialogDatetimepickerBinding.timePicker.currentMinute = minute
        }

        dialogDatetimepickerBinding.timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            this.hour = hourOfDay
            this.minute = minute

        }
        super.show()
    }

    init {
        setContentView(dialogDatetimepickerBinding.root)

        dialogDatetimepickerBinding.root.setBackgroundColor(context.getAttributeColor(R.attr.formBackgroundColor))
        dialogDatetimepickerBinding.datePicker.setBackgroundColor(context.getAttributeColor(R.attr.formBackgroundColor))
        dialogDatetimepickerBinding.timePicker.setBackgroundColor(context.getAttributeColor(R.attr.formBackgroundColor))
        // Pages are the pickers already laid out inside the view pager
        dialogDatetimepickerBinding.viewPager.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The page views are already children of the pager, so each one is returned as it
                // is rather than added to the container.
                return dialogDatetimepickerBinding.viewPager.getChildAt(position)
            }

            override fun getPageTitle(position: Int): CharSequence? = when (position) {
                0 -> "DATE"
                1 -> "TIME"
                else -> null
            }

            // The page count equals the number of child views in the pager.
            override fun getCount(): Int = dialogDatetimepickerBinding.viewPager.childCount

            override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
        }
        dialogDatetimepickerBinding.tabLayout.setupWithViewPager(dialogDatetimepickerBinding.viewPager)

        // Any other orientation keeps the height from the layout.
        when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                dialogDatetimepickerBinding.viewPager.layoutParams.height = 450.dp.intPx
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                dialogDatetimepickerBinding.viewPager.layoutParams.height = 300.dp.intPx
            }
        }
        // Width stays between 40% and 80% of the full screen width, e.g. 432 to 864 px on a 1080
        // px screen, and height is capped at 90%.
        dialogDatetimepickerBinding.root.minWidth = (context.getRealScreenSize().x * .4).toInt()
        dialogDatetimepickerBinding.root.maxWidth = (context.getRealScreenSize().x * .8).toInt()
        dialogDatetimepickerBinding.root.maxHeight = (context.getRealScreenSize().y * .9).toInt()

        dialogDatetimepickerBinding.buttonOk.setOnClickListener {
            dismiss()
        }
        dialogDatetimepickerBinding.buttonCancel.setOnClickListener {
            cancel()
        }
    }
}
