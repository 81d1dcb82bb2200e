package com.zoho.messaging.platform.forms

import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.zoho.messaging.platform.forms.data.model.Form
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A form's inputs are checked before it is sent: an empty required field, a malformed address and
 * a number out of range each stop it with their message; a valid form gives its values.
 */
@RunWith(RobolectricTestRunner::class)
class FormValidationTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    // The input views give each input its error holder when they are built (FormInputBuilder).
    private fun input(name: String, type: String, value: Any?, mandatory: Boolean = false, max: Double? = null) =
        Form.Input(name = name, type = type, value = value, mandatory = mandatory, max = max).apply {
            error = MutableLiveData(false to "")
        }

    private fun form(vararg inputs: Form.Input) = Form(formId = "f1", inputs = inputs.toMutableList())

    @Test
    fun emptyRequiredFieldStopsTheForm() {
        val form = form(input("name", "text", "", mandatory = true), input("email", "email", "a@b.co"))

        assertFalse(form.isValid(context))
        assertEquals(mapOf("name" to context.getString(R.string.form_error_mandatory)), form.getErrors())
        assertNull(form.getValues(context, validate = true))
    }

    @Test
    fun malformedEmailAndNumberOverMaxGiveTheirMessages() {
        val form = form(input("email", "email", "not-an-address"), input("age", "number", "120", max = 99.0))

        assertEquals(
            mapOf(
                "email" to context.getString(R.string.form_error_email_invalid),
                "age" to context.getString(R.string.form_error_number_max, "99"),
            ),
            form.validateAndErrors(context),
        )
    }

    @Test
    fun validFormGivesItsValues() {
        val form = form(input("name", "text", "Asha", mandatory = true), input("note", "textarea", ""))

        val values = form.getValues(context, validate = true)!!
        assertTrue(form.getErrors().isEmpty())
        assertEquals("Asha", values.getString("name"))
        assertFalse(values.has("note"))
    }

    @Test
    fun emptyOptionalNumberWithAMaximumPasses() {
        // An untouched field holds no value; a cleared one holds "".
        val form = form(input("age", "number", null, max = 99.0), input("weight", "number", "", max = 99.0))

        assertTrue(form.isValid(context))
        assertTrue(form.getErrors().isEmpty())
    }
}
