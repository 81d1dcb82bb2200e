/*
 * Recolors a MaterialTimePicker. On start the observer hides the dialog's decor view and posts a
 * TimePickerStyler, carrying all the stored colors and margins, onto the picker's view. The
 * companion restyles a picker view tree that is already inflated. applyPickerColors starts at root
 * and paints the clock face, the hour and minute chips, each TextInputLayout and the AM and PM
 * buttons. findViewsById and findTextInputLayouts do the tree walking, and styleToggleButton
 * paints one period button.
 */
package com.zoho.salesiq.presentation.reports.composables

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.zoho.salesiq.R
import unnamed.CommonHelpers
import unnamed.FocusBackgroundListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.PeriodButtonListener
import unnamed.TimePickerStyler

class TimePickerLifecycleObserver(
    private val picker: MaterialTimePicker,
    private val backgroundColor: Int,
    private val selectedColor: Int,
    private val unselectedColor: Int,
    private val strokeColor: Int,
    private val selectedTextColor: Int,
    private val unselectedTextColor: Int,
    private val hintColor: Int,
    private val marginStartDp: Int,
    private val marginEndDp: Int
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        CommonHelpers.requireLifecycleOwner(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        CommonHelpers.requireSavedStateOwner(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // With no dialog nothing happens. With a dialog but no window, the decor view keeps its
        // alpha but the styler is still posted.
        picker.getDialog()?.let { dialog ->
            dialog.window?.decorView?.alpha = 0f
            picker.view?.post(
                TimePickerStyler(
                    picker,
                    backgroundColor,
                    selectedColor,
                    unselectedColor,
                    strokeColor,
                    selectedTextColor,
                    unselectedTextColor,
                    hintColor,
                    marginStartDp,
                    marginEndDp
                )
            )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    companion object {
        @JvmStatic
        fun applyPickerColors(
            root: View,
            selectedColor: Int,
            backgroundColor: Int,
            selectedTextColor: Int,
            picker: MaterialTimePicker,
            hintColor: Int,
            periodSelectedColor: Int,
            periodBackgroundColor: Int,
            periodSelectedTextColor: Int,
            periodStrokeColor: Int
        ) {
            root.findViewById<View>(R.id.material_clock_face)?.let { clockFace ->
                clockFace.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(backgroundColor)
                }
                // The tint is cleared because a background tint would be drawn over the new oval's
                // fill color.
                clockFace.backgroundTintList = null
            }

            // The first state set that matches wins, so checked chips fill with selectedColor and
            // unchecked ones with backgroundColor.
            val chipBgTint = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(selectedColor, backgroundColor)
            )

            // Both states map to selectedTextColor, so chip text keeps one color whether checked
            // or not.
            val chipTextTint = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(selectedTextColor, selectedTextColor)
            )

            // Each list holds every view with that id under root, not just the first one that
            // findViewById returns. Matches that are not Chips are dropped below.
            val hourViews = findViewsById(R.id.material_hour_tv, root)
            val minuteViews = findViewsById(R.id.material_minute_tv, root)

            (hourViews + minuteViews)
                .filterIsInstance<Chip>()
                .forEach { chip ->
                    chip.setChipBackgroundColor(chipBgTint)
                    chip.setTextColor(chipTextTint)
                }

            val inputLayouts = findTextInputLayouts(root)
            inputLayouts.forEach { layout ->
                val editText = layout.editText ?: return@forEach
                editText.setTextColor(selectedTextColor)
                editText.setHintTextColor(hintColor)
                // Stroke width 0 in both the resting and focused states removes the box outline,
                // so only the fill color changes with focus.
                layout.setBoxStrokeWidth(0)
                layout.setBoxStrokeWidthFocused(0)
                // The starting fill matches the current focus. Later focus changes go to
                // FocusBackgroundListener, which is given the previous listener, the layout and
                // both colors.
                layout.setBoxBackgroundColor(
                    if (editText.hasFocus()) selectedColor else backgroundColor
                )
                val existingListener = editText.onFocusChangeListener
                editText.onFocusChangeListener = FocusBackgroundListener(
                    existingListener,
                    layout,
                    selectedColor,
                    backgroundColor
                )
            }

            val amButtons = findViewsById(R.id.material_clock_period_am_button, root)
                .filterIsInstance<MaterialButton>()
            val pmButtons = findViewsById(R.id.material_clock_period_pm_button, root)
                .filterIsInstance<MaterialButton>()

            // AM is selected when the picker's hour is before noon.
            val initialIsAm = picker.u.d % 24 < 12

            // initialIsAm follows % 24 < 12: 11 gives AM, 12 and 23 give PM, and 24 wraps to 0 and
            // gives AM. A negative value keeps its sign under %, so it counts as AM.
            amButtons.forEach { btn ->
                styleToggleButton(
                    periodSelectedColor,
                    periodBackgroundColor,
                    periodSelectedTextColor,
                    hintColor,
                    periodStrokeColor,
                    btn,
                    initialIsAm
                )
                // Clearing first leaves exactly one PeriodButtonListener in btn.e for each AM
                // button, and each listener gets both button lists. PM buttons are painted below
                // but get no listener here.
                btn.e.clear()
                btn.e.add(
                    PeriodButtonListener(
                        amButtons,
                        pmButtons,
                        periodSelectedColor,
                        periodBackgroundColor,
                        periodSelectedTextColor,
                        hintColor,
                        periodStrokeColor
                    )
                )
            }

            // PM buttons take the opposite selection. In both loops hintColor serves as the
            // unselected text color.
            pmButtons.forEach { btn ->
                styleToggleButton(
                    periodSelectedColor,
                    periodBackgroundColor,
                    periodSelectedTextColor,
                    hintColor,
                    periodStrokeColor,
                    btn,
                    !initialIsAm
                )
            }
        }

        @JvmStatic
        fun styleToggleButton(
            selectedColor: Int,
            backgroundColor: Int,
            selectedTextColor: Int,
            unselectedTextColor: Int,
            strokeColor: Int,
            button: MaterialButton,
            isSelected: Boolean
        ) {
            // isSelected picks the fill and text colors, while the stroke color and width are the
            // same in both states.
            button.backgroundTintList = ColorStateList.valueOf(
                if (isSelected) selectedColor else backgroundColor
            )
            button.setTextColor(if (isSelected) selectedTextColor else unselectedTextColor)
            button.strokeColor = ColorStateList.valueOf(strokeColor)
            // strokeWidth is in pixels, so this is a 1 px outline at any density.
            button.strokeWidth = 1
        }

        @JvmStatic
        fun findTextInputLayouts(view: View): ArrayList<TextInputLayout> {
            // Walks depth-first, parent before children, so outer layouts come before nested ones.
            // It also walks into a TextInputLayout's own children, since that is a ViewGroup.
            val result = ArrayList<TextInputLayout>()
            if (view is TextInputLayout) result.add(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    result.addAll(findTextInputLayouts(view.getChildAt(i)))
                }
            }
            return result
        }

        @JvmStatic
        fun findViewsById(id: Int, view: View): ArrayList<View> {
            // Same walk as findTextInputLayouts, but matching on id. Passing View.NO_ID would
            // collect every view that has no id.
            val result = ArrayList<View>()
            if (view.id == id) result.add(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    result.addAll(findViewsById(id, view.getChildAt(i)))
                }
            }
            return result
        }
    }
}
