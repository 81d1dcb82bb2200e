/*
 * Styles a MaterialDatePicker's dialog through a lifecycle observer. On start it hides the
 * dialog's decor view and posts a DatePickerStyler onto the picker's view, built from the picker,
 * the stored dp margins, the window and the screen density. onCreate and onResume pass the owner
 * to CommonHelpers, and the other callbacks are empty.
 */
package com.zoho.salesiq.presentation.reports.composables

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import unnamed.CommonHelpers
import unnamed.DatePickerStyler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
class DatePickerLifecycleObserver(
    private val picker: MaterialDatePicker<*>,
    private val marginStartDp: Int,
    private val marginTopDp: Int,
    private val marginEndDp: Int
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        CommonHelpers.requireLifecycleOwner(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        CommonHelpers.requireSavedStateOwner(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Without a dialog or a window, nothing is hidden or posted.
        val dialog = picker.getDialog() ?: return
        val window = dialog.window ?: return
        val density = window.context.resources.displayMetrics.density
        window.decorView.alpha = 0f
        picker.view?.post(DatePickerStyler(picker, marginStartDp, window, marginTopDp, marginEndDp, density))
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    companion object {
        @JvmStatic
        fun dpToPx(dp: Int, view: View): Int {
            val density = view.context.resources.displayMetrics.density
            return (dp * density).toInt()
        }
    }
}
