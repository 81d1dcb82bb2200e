package unnamed

import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider

import java.text.NumberFormat
import java.util.Locale

/** Listener that passes slider values to the owning screen and shows a selected range. */
class SliderValueListener(
    val owner: RangeFilterFragment,
    val type: Int
) {
    fun onValueChange(slider: Any, value: Float) {
        // Type 0 expects a Slider and any other type a RangeSlider; the wrong widget throws
        // ClassCastException.
        when (type) {
            0 -> handleSalaryValueChange(slider as Slider, value)
            else -> handleSalaryRangeValueChange(slider as RangeSlider)
        }
    }

    /** Handles single-value slider changes. */
    private fun handleSalaryValueChange(
        slider: Slider,
        value: Float
    ) {
        owner.setSelectedValue(value.toInt())
    }

    /** Handles range slider changes; the two thumb positions index into the owner's options. */
    private fun handleSalaryRangeValueChange(
        slider: RangeSlider
    ) {
        // Thumb values are truncated to ints and used as indexes into rangeOptions, whose entries
        // must be numeric strings.
        val saleriesRange = slider.values.map { it.toInt() }
        // With a single thumb the text is left unchanged.
        if (saleriesRange.size > 1) {
            val salaries = RangeFilterFragment.rangeOptions(owner.rangeConfig)
            // Grouping follows the default locale, e.g. 50000 shows as 50,000 in English locales.
            val format = NumberFormat.getInstance(Locale.getDefault())
            owner.rangeText.setText(
                "${format.format((salaries[saleriesRange[0]] as String).toInt())} - ${
                    format.format((salaries[saleriesRange[1]] as String).toInt())
                }"
            )
        }
    }
}
