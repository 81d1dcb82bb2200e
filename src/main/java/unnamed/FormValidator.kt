/*
 * Validates form inputs and turns their values into a JSON object. formToJson can first run
 * validateInput on every input, and it returns null if any input's error value then holds true as
 * its first element; otherwise it builds an object keyed by input name. validateInput runs its
 * checks in a fixed order and skips the rest after the first failure. Each check that runs passes
 * a Pair of failure flag and message to the input's error through l. collectErrors reads those
 * same error values, so it only reflects an earlier validation run.
 */
package unnamed

import android.content.Context
import android.util.Patterns
import com.google.gson.Gson
import com.zoho.messaging.platform.forms.R
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.Form.Input.DateTime
import com.zoho.messaging.platform.forms.data.model.Form.Input.Location
import java.math.BigDecimal
import org.json.JSONObject

/**
 * Throws IllegalArgumentException when validate is true and context is null; with validate false
 * the context is unused and the result is never null.
 */
fun formToJson(form : Form, context: Context?, validate: Boolean) : JSONObject? {
    if(validate) {
        if(context != null) {
            form.inputs.forEach {
                validateInput(context, it)
            }
        } else {
            throw IllegalArgumentException("Context must not be null")
        }
        // A separate second pass, so every input is validated and has its error set before the
        // function can return early.
        form.inputs.forEach {
            if(it.error?.value?.first == true) {
                return null
            }
        }
    }
    val jFormObject = JSONObject()
    form.inputs.forEach {
        val value = it.value
        if (value != null) {
            // DateTime and Location values are serialized with Gson and nested as objects only
            // when the type string matches; otherwise only non-blank strings are added, so blank
            // strings and values of other classes are left out.
            if(it.type == "datetime" && value is DateTime){
                jFormObject.put(it.name, JSONObject(Gson().toJson(value)))
            } else if(it.type == "location" && value is Location) {
                val json = JSONObject(Gson().toJson(value))
                // The full_address field is stripped from a location, so only its remaining Gson
                // fields are sent.
                if(json.has("full_address")) {
                    json.remove("full_address")
                }
                jFormObject.put(it.name, json)
            } else if(value is String && !value.isBlank()) {
                jFormObject.put(it.name, value)
            }
        }
    }
    return jFormObject
}

/**
 * Each check that runs overwrites the error with its own result, even for input types it does not
 * apply to, so the last check reached sets the final error state.
 */
fun validateInput(context: Context, input : Form.Input) {
    var isValid = true

    //Mandatory check
    if(input.type == "file") {
        // A mandatory file input passes only if some attached file has a non-blank id; for
        // example, two files that both have blank ids fail, and so does a null file list.
        isValid = if(input.mandatory == true) {
            // At least one attached file must carry an id
            input.files != null && input.files!!.any {
                !it.id.isBlank()
            }
        } else {
            true
        }
        if(input.error != null) {
            input.error!!.l(Pair(!isValid, if(isValid) "" else context.getString(R.string.form_error_mandatory_file)))
        }
    } else {
        if(input.mandatory == true) {
            // Any non-empty string, or any DateTime or Location object, satisfies a mandatory
            // field; an empty string or a null value fails.
            if(input.value is String && input.value != null && (input.value as String).isNotEmpty()) {
                isValid = true
            } else if(input.value is DateTime || input.value is Location) {
                isValid = true
            } else {
                // Inside this branch mandatory is true, so this always yields false.
                isValid = input.mandatory != true
            }
        }
        if(input.error != null) {
            input.error!!.l(Pair(!isValid, if(isValid) "" else context.getString(R.string.form_error_mandatory)))
        }
    }

    if(isValid) {
        //Email validation
        isValid = if (input.type == "email") {
            // A non-string value becomes an empty string here, and blank values pass the email,
            // phone and URL checks; only non-blank strings are matched against the Android
            // Patterns expressions.
            val str = (input.value as? String) ?: ""
            str.isBlank() || Patterns.EMAIL_ADDRESS.matcher(str).matches()
        } else {
            true
        }
        if(input.error != null) {
            input.error!!.l(Pair(!isValid, if(isValid) "" else context.getString(R.string.form_error_email_invalid)))
        }

        if(isValid) {
            //Phone validation
            isValid = if (input.type == "tel") {
                val str = (input.value as? String) ?: ""
                str.isBlank() || Patterns.PHONE.matcher(str).matches()
            } else {
                true
            }
            if(input.error != null) {
                input.error!!.l(Pair(!isValid, if(isValid) "" else context.getString(R.string.form_error_phone_invalid)))
            }
        }

        if(isValid) {
            //URL validation
            isValid = if (input.type == "url") {
                val str = (input.value as? String) ?: ""
                str.isBlank() || Patterns.WEB_URL.matcher(str).matches()
            } else {
                true
            }
            if(input.error != null) {
                input.error!!.l(Pair(!isValid, if(isValid) "" else context.getString(R.string.form_error_url_invalid)))
            }
        }

        // A location input with a non-blank plain string value also fails here, while a null value
        // passes.
        if(isValid) {
            // "location" type - optional but cannot be invalid, lat and lon values have to exist
            val invalidLocation = input.type == "location" &&
                    (input.value is Location || ((input.value as? String) ?: "").isNotBlank()) &&
                    !((input.value is Location) &&
                            !(input.value as Location).latitude.isBlank() &&
                            !(input.value as Location).longitude.isBlank())
            isValid = !invalidLocation
            if(input.error != null) {
                input.error!!.l(Pair(!isValid, if(isValid) "" else context.getString(R.string.form_error_location_invalid)))
            }
        }

        if (isValid) {
            //Max length, Min length
            if(input.type == "text" || input.type == "password" ||
                input.type == "email" || input.type == "tel" || input.type == "url") {
                // A maxLength of -1 or lower turns off the max check, and a minLength of 0 or
                // lower turns off the min check; if both would fail, only the max message is set.
                // For example, maxLength 5 with "abcdef" fails. A null value counts as length 0
                // for max and skips min, because the let yields null.
                if(input.maxLength != null && input.maxLength!! > -1 &&
                    ((input.value as? String) ?: "").length > input.maxLength!!) {
                    isValid = false
                    if(input.error != null) {
                        input.error!!.l(Pair(true, context.getString(R.string.form_error_text_length_max, input.maxLength)))
                    }
                } else if(input.minLength != null && input.minLength!! > 0 &&
                    (input.value as? String)?.let { it.length < input.minLength!! } == true) {
                    isValid = false
                    if(input.error != null) {
                        input.error!!.l(Pair(true, context.getString(R.string.form_error_text_length_min, input.minLength)))
                    }
                } else {
                    if(input.error != null) {
                        input.error!!.l(Pair(false, ""))
                    }
                }
            } else {
                if(input.error != null) {
                    input.error!!.l(Pair(false, ""))
                }
            }
        }

        if (isValid) {
            //Number constraints
            if(input.type == "number") {
                // Is a number
                if(input.value is String && (input.value as String).isNotBlank() && (input.value as String).toDoubleOrNull() == null) {
                    isValid = false
                    if(input.error != null) {
                        input.error!!.l(Pair(true, context.getString(R.string.form_error_number_invalid)))
                    }
                } else if(input.max != null && input.max!! > -Double.MAX_VALUE && input.max!! != Double.MIN_VALUE &&
                    (input.value as? String)?.toDoubleOrNull()?.let { it > input.max!! } == true) {
                    isValid = false
                    if(input.error != null) {
                        // The bound is printed through BigDecimal with any trailing dot and zeros
                        // removed, so a max of 100.0 shows as "100" while 2.5 stays "2.5".
                        input.error!!.l(Pair(true, context.getString(R.string.form_error_number_max, BigDecimal(input.max.toString()).toPlainString().replace(
                            Regex("\\.0*$"), "")
                        )))
                    }
                } else if(input.min != null && input.min!! < Double.MAX_VALUE &&
                    (input.value as? String)?.toDoubleOrNull()?.let { it < input.min!! } == true) {
                    isValid = false
                    if(input.error != null) {
                        input.error!!.l(Pair(true, context.getString(R.string.form_error_number_min, BigDecimal(input.min.toString()).toPlainString().replace(
                            Regex("\\.0*$"), "")
                        )))
                    }
                } else {
                    if(input.error != null) {
                        input.error!!.l(Pair(false, ""))
                    }
                }
            } else {
                if(input.error != null) {
                    input.error!!.l(Pair(false, ""))
                }
            }
        }

        if (isValid) {
            //Selection constraints
            if(input.type == "select" || input.type == "dynamic_select" || input.type == "radio" || input.type == "checkbox") {
                // Selections are counted by splitting on commas, so an empty or null value still
                // counts as one; for example, "a,b,c" counts 3. The counts are checked only when
                // multiple is true, and a minSelections of 0 or lower or a maxSelections of
                // Int.MAX_VALUE turns that check off.
                val selectedValuesArray = ((input.value as? String) ?: "").split(",")
                if(input.multiple == true) {
                    if(input.minSelections != null && input.minSelections!! > 0 &&
                        selectedValuesArray.size < input.minSelections!!) {
                        //Min selection
                        isValid = false
                        if(input.error != null) {
                            input.error!!.l(Pair(true, context.getString(R.string.form_error_select_min, input.minSelections)))
                        }
                    } else if(input.maxSelections != null && input.maxSelections!! < Int.MAX_VALUE &&
                        selectedValuesArray.size > input.maxSelections!!) {
                        //Max selection
                        isValid = false
                        if(input.error != null) {
                            input.error!!.l(Pair(true, context.getString(R.string.form_error_select_max, input.maxSelections)))
                        }
                    }
                }
                if(isValid) {
                    if(input.error != null) {
                        input.error!!.l(Pair(false, ""))
                    }
                }
            } else {
                if(input.error != null) {
                    input.error!!.l(Pair(false, ""))
                }
            }
        }
    }
}

/**
 * Returns a read-only copy mapping input name to message for inputs whose error flag is true and
 * whose message is not blank; a later input with the same name overwrites an earlier one.
 */
fun collectErrors(form: Form) : Map<String, String> {
    val errors = mutableMapOf<String, String>()
    for(input in form.inputs) {
        if(input.error?.value?.first == true) {
            if(!input.error?.value?.second.isNullOrBlank()) {
                errors[input.name] = input.error?.value?.second!!
            }
        }
    }
    return errors.toMap()
}
