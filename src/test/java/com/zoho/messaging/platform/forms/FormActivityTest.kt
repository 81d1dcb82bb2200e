/*
 * Drives the forms screen under Robolectric end to end. Each test builds a Form from its inputs
 * and opens it through formBuilder, then builds the activity from the intent that call started. It
 * then works the FormFragment's views and checks what reached the Recorder listener. JUnit makes a
 * new test instance per test method, so each test starts with a fresh Recorder. After each click
 * or text change the main looper is idled, so posted UI work and listener results land before the
 * assertions read them.
 */
package com.zoho.messaging.platform.forms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.FormResponse
import com.zoho.messaging.platform.forms.ui.DynamicOptionsSearchListener
import com.zoho.messaging.platform.forms.ui.activities.FormActivity
import com.zoho.messaging.platform.forms.ui.dialog.DateTimeBottomSheetDialog
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import com.zoho.salesiq.stubs.AppServer
import com.zoho.salesiq.stubs.MapsEndpoints
import com.zoho.salesiq.StartApp
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A form opened the way a host opens it (formBuilder { setListener; showForm() }, then the
 * FormActivity that intent starts), filled and submitted, with the listener as the back end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormActivityTest {

    /**
     * Keeps only the latest argument of each callback in a nullable field, where null means the
     * callback was not called. It answers with fixed responses, so the form's reaction to them can
     * be asserted.
     */
    class Recorder : FormListener {
        var submitted: JSONObject? = null
        var changed: String? = null
        var queried: String? = null
        var cancelled: String? = null
        var uploaded: String? = null

        /**
         * Keeps the submitted JSON for the assertions and returns null, so no FormResponse is
         * handed back.
         */
        override suspend fun onSubmit(formId: String, values: JSONObject): FormResponse? {
            submitted = values
            return null
        }

        /**
         * Reports progress 100 at once and answers with one fixed file entry, whatever the uri.
         * That single entry is why the file test expects exactly one row in the files list.
         */
        override suspend fun onFileAdded(formId: String, fileUri: Uri, fileName: String, onUploadProgress: (progress: Long) -> Unit): List<FormResponse.FileResponse>? {
            uploaded = fileName
            onUploadProgress(100)
            return listOf(FormResponse.FileResponse("file-1", fileName, "application/pdf"))
        }

        /**
         * Stores the form id so the back-button test can check that "f1", the id open() gives
         * every form, was reported.
         */
        override fun onCancel(formId: String) {
            cancelled = formId
        }

        /**
         * Records which input changed and answers with one "disable" action aimed at the input
         * named "city". fieldChangeAppliesTheListenersModification expects that input to end up
         * disabled.
         */
        override suspend fun onFieldChange(formId: String, inputName: String, values: JSONObject): FormResponse.FormModification? {
            changed = inputName
            return FormResponse.FormModification(listOf(FormResponse.FormModification.Action(null, "city", "disable")), "modification")
        }

        /**
         * Records only the query text and answers with the single option Berlin/"berlin". The
         * dynamic select test expects it after the existing Paris option.
         */
        override suspend fun onDynamicFieldQuery(formId: String?, inputName: String?, query: String?, values: JSONObject?): FormResponse.DynamicFields? {
            queried = query
            return FormResponse.DynamicFields(listOf(Form.Input.Option("Berlin", "berlin")), "options")
        }
    }

    /**
     * Created with each test instance, so every field starts null.
     */
    private val recorder = Recorder()

    /**
     * Builds form "f1" titled "Contact" and runs the builder with the toolbar title "Support" and
     * the recorder as listener. Robolectric records the intent showForm starts instead of
     * launching it, so the activity is built here from that intent. setup() runs create, start and
     * resume, and idling lets the fragment attach. single() throws unless exactly one fragment is
     * present.
     */
    private fun open(vararg inputs: Form.Input): FormFragment {
        val app = RuntimeEnvironment.getApplication()
        val form = Form(formId = "f1", title = "Contact", inputs = inputs.toMutableList())
        formBuilder(app, form) {
            setTitle("Support")
            setListener(recorder)
            showForm()
        }
        // Reading nextStartedActivity also removes that intent from the application's queue of
        // started activities.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(FormActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single() as FormFragment
    }

    /**
     * Keeps only the direct children of the inputs layout that are FormInputBaseView, in child
     * order. The tests index these by position.
     */
    private fun inputViews(fragment: FormFragment): List<FormInputBaseView> {
        val layout = fragment.fragmentFormBinding.constraintLayoutFormInputs
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<FormInputBaseView>()
    }

    /**
     * Pre-order depth-first walk that includes root itself and returns matches in tree order.
     * Tests pair it with single() to require exactly one view of a type.
     */
    private fun <T : View> all(root: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        if (type.isInstance(root)) found.add(type.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) found.addAll(all(root.getChildAt(i), type))
        return found
    }

    /**
     * A plain "text" input whose label is its name; triggerOnChange stays null unless given.
     */
    private fun text(name: String, mandatory: Boolean = false, triggerOnChange: Boolean? = null) =
        Form.Input(name = name, label = name, type = "text", mandatory = mandatory, triggerOnChange = triggerOnChange)

    @Test
    fun showFormOpensTheFormWithItsInputs() {
        // The builder's title "Support" goes on the toolbar, while the form's own title "Contact"
        // goes in the title view. Two inputs give two input views.
        val fragment = open(text("name"), text("city"))

        assertEquals("Support", fragment.fragmentFormBinding.toolbar.title)
        assertEquals("Contact", fragment.fragmentFormBinding.textViewFormTitle.text.toString())
        assertEquals(2, inputViews(fragment).size)
        screenshot(fragment.requireActivity(), "FormActivity")
    }

    @Test
    fun submitHandsTheValuesToTheListener() {
        val fragment = open(text("name", mandatory = true))
        // Filling the required field lets validation pass, so the listener gets a JSON object with
        // name "Ada".
        all(inputViews(fragment)[0], EditText::class.java).single().setText("Ada")

        fragment.fragmentFormBinding.buttonSubmit.performClick()
        // The submit's work runs on the main looper, so the recorder is only read after idling it.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Ada", recorder.submitted!!.getString("name"))
    }

    @Test
    fun emptyRequiredFieldStopsTheSubmitAndShowsItsError() {
        // Left empty, the required field keeps onSubmit from running, so submitted stays null. One
        // of the input's TextViews shows the mandatory-field message.
        val fragment = open(text("name", mandatory = true))

        fragment.fragmentFormBinding.buttonSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(recorder.submitted)
        val message = fragment.getString(R.string.form_error_mandatory)
        assertTrue(all(inputViews(fragment)[0], TextView::class.java).any { it.text.toString() == message })
    }

    @Test
    fun dateTimeInputOpensItsSheetAndSubmitsTheSavedDateAndZone() {
        // The stored value is 14:30 in Asia/Kolkata. The sheet shows that time in 12-hour form as
        // 02:30 PM.
        val fragment = open(Form.Input(name = "when", label = "When", type = "datetime", value = Form.Input.DateTime("2026-03-04T14:30", "Asia/Kolkata")))
        val field = all(inputViews(fragment)[0], EditText::class.java).single()
        field.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the latest dialog is not the date-time sheet, so this also checks
        // which dialog the click opened.
        val sheet = ShadowDialog.getLatestDialog() as DateTimeBottomSheetDialog
        assertEquals("04 Mar 2026, 02:30 PM", sheet.findViewById<TextView>(R.id.textView_dateTimeValue)!!.text.toString())
        screenshot(fragment.requireActivity(), "FormActivity-datetime-sheet", sheet.window!!.decorView)
        sheet.findViewById<View>(R.id.button_save)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(sheet.isShowing)
        // After save the sheet is gone, and the field's text ends with the zone id. Submitting
        // then gives an object with date_time and time_zone_id equal to the stored value.
        assertTrue(field.text.toString().endsWith(", Asia/Kolkata"))
        fragment.fragmentFormBinding.buttonSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val submitted = recorder.submitted!!.getJSONObject("when")
        assertEquals("2026-03-04T14:30", submitted.getString("date_time"))
        assertEquals("Asia/Kolkata", submitted.getString("time_zone_id"))
    }

    @Test
    fun locationInputOpensTheMapAndSubmitsThePickedPlace() {
        // A local server with one place, Berlin at 52.52, 13.4. Its port goes into the maps.port
        // system property before the form opens.
        val server = AppServer().add(MapsEndpoints().addPlace(52.52, 13.4, "Berlin")).start()
        System.setProperty("maps.port", server.server.port.toString())
        val fragment = open(Form.Input(name = "place", label = "Place", type = "location"))
        val activity = fragment.requireActivity()
        all(inputViews(fragment)[0], EditText::class.java).single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = all(activity.window.decorView, ZMapsSearchView::class.java).single()

        // A place the maps service's stand-in knows, typed, then picked from the search box's row.
        search.requestFocus()
        search.setText("Berlin")
        // Search results arrive from another thread, so this sleeps and idles the main looper
        // until the search view has an adapter, for at most 60 s of wall-clock time.
        val end = System.currentTimeMillis() + 60000
        while (search.adapter == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Clicking the first row's view picks Berlin; the save button belongs to the map screen's
        // layout. After submit, the place's latitude and longitude are read back as the strings
        // "52.52" and "13.4".
        search.adapter.getView(0, null, search.parent as ViewGroup).performClick()
        screenshot(activity, "FormActivity-location")
        activity.findViewById<View>(com.zoho.salesiq.R.id.fab_location_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.fragmentFormBinding.buttonSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val submitted = recorder.submitted!!.getJSONObject("place")
        assertEquals("52.52", submitted.getString("latitude"))
        assertEquals("13.4", submitted.getString("longitude"))
        System.clearProperty("maps.port")
        server.shutdown()
    }

    @Test
    fun pickedFileIsUploadedThroughTheListenerAndListed() {
        val fragment = open(Form.Input(name = "doc", label = "Document", type = "file"))
        val activity = fragment.requireActivity()
        // Tapping the attachment area starts an activity for a result. Robolectric records that
        // request instead of running a picker.
        inputViews(fragment)[0].findViewById<View>(R.id.constraintLayout_select_attachment).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val file = File(activity.cacheDir, "invoice.pdf").apply { writeText("%PDF") }

        // Hands back a file uri of a small file written to the cache directory as the picker's
        // result. The form then passes the listener the name invoice.pdf, and the recorder's
        // single FileResponse gives the list one row.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("invoice.pdf", recorder.uploaded)
        assertEquals(1, inputViews(fragment)[0].findViewById<RecyclerView>(R.id.recyclerView_files).adapter!!.itemCount)
    }

    @Test
    fun toolbarBackCancelsTheFormAndClosesIt() {
        val fragment = open(text("name"))

        // The toolbar's only ImageButton is its navigation button. The cancel call and the finish
        // are checked without idling, so both happen within the click.
        all(fragment.fragmentFormBinding.toolbar, ImageButton::class.java).single().performClick()

        assertEquals("f1", recorder.cancelled)
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun fieldChangeAppliesTheListenersModification() {
        // Only "country" sets triggerOnChange, so typing into it calls onFieldChange. The
        // recorder's disable action for "city" then marks inputs[1], the second input given, as
        // disabled and disables its EditText.
        val fragment = open(text("country", triggerOnChange = true), text("city"))

        all(inputViews(fragment)[0], EditText::class.java).single().setText("DE")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("country", recorder.changed)
        assertEquals(true, fragment.form.inputs[1].disabled)
        assertFalse(all(inputViews(fragment)[1], EditText::class.java).single().isEnabled)
    }

    @Test
    fun dynamicSelectSearchAddsTheListenersOptions() {
        val input = Form.Input(name = "office", label = "Office", type = "dynamic_select", options = mutableListOf(Form.Input.Option("Paris", "paris")))
        // Opening the form registers the recorder as listener; the search listener below reaches
        // it through that.
        open(input)
        // The listener takes the full option list in a Kotlin ObjectRef, a shared mutable holder.
        // The test keeps its own reference to read what the listener writes back.
        val full = Ref.ObjectRef<MutableList<Form.Input.Option>?>().apply { element = input.options!!.toMutableList() }

        // onQuery is a suspend function, so runBlocking runs it to completion on the test thread.
        // The existing "paris" stays first and "berlin" is appended, both in the result and in
        // full.element.
        val result = runBlocking { DynamicOptionsSearchListener(input, full).onQuery("ber") }

        assertEquals("ber", recorder.queried)
        assertEquals(listOf("paris", "berlin"), result!!.options!!.map { it.value })
        assertEquals(listOf("paris", "berlin"), full.element!!.map { it.value })
    }

    /** The screen as shown: its view tree printed, its picture saved as target/screenshots/NAME.png. */
    private fun screenshot(activity: Activity, name: String, root: View = activity.window.decorView) = StartApp.show(root, name)
}
