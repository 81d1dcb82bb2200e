package unnamed

import android.widget.Toast
import com.zoho.messaging.platform.forms.R
import org.webrtc.VideoFileRenderer

/**
 * Runs one of many tasks chosen by taskType, and target is cast to the type that branch expects. A
 * target of the wrong type throws ClassCastException only when run() executes, not at
 * construction.
 */
class ActionRunnable2(
    @JvmField val target: Any,
    @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (this.taskType) {
            25 -> (this.target as TimeZonePickerDialog).sheetBehavior.setState(4)
            18 -> (this.target as TaskDispatcher).dispatchPending()
            8 -> {
                val optionAdapter = this.target as OptionAdapter
                val context = optionAdapter.context
                // A duration of 0 is Toast.LENGTH_SHORT. The message includes maxSelection.
                Toast.makeText(context, context.getString(R.string.form_error_select_max, optionAdapter.maxSelection), 0).show()
            }
            else -> {
                VideoFileRenderer.b(this.target as VideoFileRenderer)
            }
        }
    }
}
