package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.messaging.platform.forms.data.getTimeZones
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.salesiq.databinding.OperatorLanguageBottomsheetBinding

/**
 * The bottom sheet the create-portal screen opens to pick a time zone: the list sheet layout in a
 * BottomSheetDialog. A picked zone goes to listener. The zones are the forms library's list.
 */
class TimeZonePickerDialog(context: Context, @JvmField val listener: TimeZoneSelectListener) {

    @JvmField
    val binding: OperatorLanguageBottomsheetBinding =
        OperatorLanguageBottomsheetBinding.inflate(LayoutInflater.from(context))

    @JvmField
    val dialog: BottomSheetDialog = BottomSheetDialog(context).apply { setContentView(binding.root) }

    val sheetBehavior: BottomSheetBehavior<FrameLayout>
        get() = dialog.behavior

    companion object {
        @JvmStatic
        fun getTimeZoneList(): List<TimeZone> = getTimeZones()
    }
}
