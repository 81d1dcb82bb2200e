/*
 * Opens SelectDialog directly on a themed context and checks what its selection callback receives.
 * activity() gives an AppCompat activity under the forms theme, and find returns the first view of
 * a type in a depth-first search. In single-select mode, tapping the second row hands back that
 * option and dismisses the sheet. In multi-select mode, saving with "support" preselected hands
 * back that option alone.
 */
package com.zoho.messaging.platform.forms

import android.hardware.display.DisplayManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.dialog.SelectDialog
import com.zoho.salesiq.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The forms' select sheet hands back the option tapped (the date-time sheet is opened from its
 * input in FormActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormDialogsTest {

    /**
     * The theme is set before setup(), which runs onCreate, so views inflated there already use
     * it.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Forms_BaseTheme)
        return controller.setup().get()
    }

    /**
     * Pre-order depth-first search that includes root, returning the first match or null when none
     * is found.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun selectSheetHandsBackTheTappedOption() {
        // The sheet sizes itself from the display; under Robolectric an activity's context is not tied
        // to a display, so the sheet gets the activity's theme over a display context.
        val activity = activity()
        val display = activity.getSystemService(DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY)
        val context = ContextThemeWrapper(activity.createDisplayContext(display), R.style.Theme_Forms_BaseTheme)
        val options = listOf(Form.Input.Option("Sales", "sales"), Form.Input.Option("Support", "support"))
        var picked: List<Form.Input.Option>? = null
        val dialog = SelectDialog<Form.Input.Option>(context)
        // Passes the two options, no preselected values, the title "Department" and a callback
        // that stores the picked list.
        dialog.show(options, emptyList(), "Department", { picked = it }, null)
        // The sheet slides up to its peek height before its picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        StartApp.show(dialog.window!!.decorView, "FormSelectSheet")

        val list = find(dialog.window!!.decorView, RecyclerView::class.java)!!
        // The list is measured and laid out at an exact 1080 by 1920, so the RecyclerView binds
        // its rows. With two options it holds two children, and child 1 is Support.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Even in single-select mode the callback receives a list, here holding only the tapped
        // option.
        assertEquals(listOf(options[1]), picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun multiSelectSaveWithoutChangesKeepsTheExistingChoice() {
        val activity = activity()
        val display = activity.getSystemService(DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY)
        val context = ContextThemeWrapper(activity.createDisplayContext(display), R.style.Theme_Forms_BaseTheme)
        val options = listOf(Form.Input.Option("Sales", "sales"), Form.Input.Option("Support", "support"))
        var picked: List<Form.Input.Option>? = null
        val dialog = SelectDialog<Form.Input.Option>(context)
        // The select input passes its stored values as the selections.
        dialog.show(options, listOf("support"), "Department", { picked = it }, null, allowMultipleSelections = true)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        dialog.findViewById<View>(R.id.fab_select_save)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(options[1]), picked)
    }
}
