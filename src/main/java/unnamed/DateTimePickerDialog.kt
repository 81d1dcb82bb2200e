/*
 * Shows a dialog with a date picker and a time picker in a tabbed pager, sized to the screen and
 * its orientation. The constructor inflates the layout and sets the colours, size limits and
 * button handlers. show() then loads both pickers from the stored fields, using the current time
 * for any field still at -1. Listeners write each user change back into those fields, so a later
 * show() reopens at the last chosen values.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater

import com.zoho.salesiq.R

import java.util.Calendar
import java.util.Locale

class DateTimePickerDialog(context: Context) : Dialog(context) {
    private val binding by lazy { DialogDateTimePickerBinding.inflate(LayoutInflater.from(context)) }
    /**
     * -1 marks a field that has not been set yet; show() replaces it with the matching current
     * calendar value.
     */
    private var year = -1
    private var month = -1
    private var day = -1
    private var hour = -1
    private var minute = -1

    init {
        setContentView(binding.root)
        binding.root.setBackgroundColor(context.getThemedColor(R.attr.formBackgroundColor))
        binding.datePicker.setBackgroundColor(context.getThemedColor(R.attr.formBackgroundColor))
        binding.timePicker.setBackgroundColor(context.getThemedColor(R.attr.formBackgroundColor))
        binding.viewPager.adapter = ChatPagerAdapter(this, 1)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Only portrait and landscape set a pager height, so any other orientation keeps the
        // height from the layout.
        when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.viewPager.layoutParams.height = 450.dpToPx().toInt()
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.viewPager.layoutParams.height = 300.dpToPx().toInt()
            }
        }
        // The width is limited to 40% to 80% of the screen width; for example, a screen 1080 px
        // wide gives a range of 432 to 864 px.
        binding.root.minWidth = (context.screenSize().x * 0.4).toInt()
        binding.root.maxWidth = (context.screenSize().x * 0.8).toInt()
        binding.root.maxHeight = (context.screenSize().y * 0.9).toInt()
        binding.cancel.setOnClickListener { dismiss() }
        binding.ok.setOnClickListener { dismiss() }
    }

    override fun show() {
        val calendar = Calendar.getInstance(Locale.getDefault())
        if (year == -1) year = calendar.get(Calendar.YEAR)
        if (month == -1) month = calendar.get(Calendar.MONTH)
        if (day == -1) day = calendar.get(Calendar.DAY_OF_MONTH)
        if (hour == -1) hour = calendar.get(Calendar.HOUR_OF_DAY)
        if (minute == -1) minute = calendar.get(Calendar.MINUTE)
        // The month is zero-based, as with Calendar.MONTH, so it passes between the picker and the
        // field without conversion.
        binding.datePicker.init(year, month, day) { _, y, m, d -> year = y; month = m; day = d }
        // The picker shows a 12-hour clock, but the hour is stored as 0 to 23, since it comes from
        // HOUR_OF_DAY and from the listener.
        binding.timePicker.setIs24HourView(false)
        binding.timePicker.hour = hour
        binding.timePicker.minute = minute
        binding.timePicker.setOnTimeChangedListener { _, h, min -> hour = h; minute = min }
        super.show()
    }
}
