/*
 * Validates form inputs by writing an (error flag, message) pair into each input's error holder,
 * reads those pairs back to report validity or build a name-to-message map, and turns input values
 * into JSON. Form.validate runs Input.validate on every input, which runs its checks in a fixed
 * order. Each check either records a failure or resets the pair to (false, ""). isValid and
 * validateAndErrors validate first, but getErrors only reads the stored pairs, so it reflects the
 * last validation run.
 */
package com.zoho.messaging.platform.forms

import android.content.Context
import android.util.Patterns

import com.google.gson.Gson
import com.zoho.messaging.platform.forms.data.model.Form

import java.math.BigDecimal

import org.json.JSONObject

/**
 * Validation runs first, then the first input whose flag is true makes the form invalid; an input
 * whose error holder is null never counts against it.
 */
fun Form.isValid(context: Context): Boolean {
    this.validate(context)
    for (input in this.inputs) {
        if (input.error?.value?.first == true) return false
    }
    return true
}

fun Form.validate(context: Context) {
    for (input in this.inputs) {
        input.validate(context)
    }
}

fun Form.validateAndErrors(context: Context): Map<String, String> {
    this.validate(context)
    return getErrors()
}

/**
 * Inputs flagged with a blank message are left out, and when two inputs share a name the later
 * one's message wins.
 */
fun Form.getErrors(): Map<String, String> {
    val errorMap = mutableMapOf<String, String>()
    for (input in this.inputs) {
        if (input.error?.value?.first == true) {
            val name = input.name
            val error = input.error?.value?.second
            if (!error.isNullOrBlank()) {
                errorMap[name] = error
            }
        }
    }
    return errorMap.toMap()
}

/**
 * Every check overwrites the error pair, so stopping at the first failure keeps that failure's
 * message; letting later checks run would reset it to (false, ""). For example, an empty mandatory
 * "email" input stops at checkMandatory with the mandatory message.
 */
fun Form.Input.validate(context: Context) {
    if (!checkMandatory(context)) return
    if (!validateEmail(context)) return
    if (!validatePhone(context)) return
    if (!validateUrl(context)) return
    if (!validateLocation(context)) return
    if (!checkLength(context)) return
    if (!checkRange(context)) return
    if (!checkSelections(context)) return
}

private fun Form.Input.checkMandatory(context: Context): Boolean {
    var valid = false

    if (this.type == "file") {
        // A mandatory file input passes only if some attached file has a non-blank id; a null file
        // list counts as no files.
        valid = this.mandatory != true || this.files?.any { it.id.isNotBlank() } ?: false
        this.error?.value =
            Pair(!valid, if (valid) "" else context.getString(R.string.form_error_mandatory_file))
        return valid
    }

    if (this.mandatory == true) {
        val inputValue = this.value
        if (inputValue is String && inputValue.isNotEmpty()) {
            valid = true
        } else if ((inputValue is Form.Input.DateTime && inputValue.isValid()) || inputValue is Form.Input.Location) {
            valid = true
        }
    }
    // Inputs that are not mandatory always pass this check.
    valid = valid || this.mandatory != true
    this.error?.value =
        Pair(!valid, if (valid) "" else context.getString(R.string.form_error_mandatory))
    return valid
}

private fun Form.Input.DateTime.isValid(): Boolean {
    return !dateTimeString.isBlank() && !timeZoneId.isBlank()
}

private fun Form.Input.checkLength(context: Context): Boolean {
    // Only text-like types are length-checked; any other type clears its error and passes.
    if (this.type !in listOf("text", "password", "email", "tel", "url")) {
        this.error?.value = Pair(false, "")
        return true
    }

    // Check max length
    this.maxLength?.takeIf { it > -1 }?.let { maxLen ->
        val inputValue = this.value as? String ?: return@let
        if (inputValue.length > maxLen) {
            this.error?.value =
                Pair(true, context.getString(R.string.form_error_text_length_max, maxLen))
            return false
        }
    }

    // Check min length
    this.minLength?.takeIf { it > 0 }?.let { minLen ->
        val inputValue = this.value as? String ?: return@let
        if (inputValue.length < minLen) {
            this.error?.value =
                Pair(true, context.getString(R.string.form_error_text_length_min, minLen))
            return false
        }
    }

    this.error?.value = Pair(false, "")
    return true
}

private fun Form.Input.checkRange(context: Context): Boolean {
    if (this.type != "number") {
        this.error?.value = Pair(false, "")
        return true
    }

    // Validate the value is a proper number
    val value = this.value
    if (value is String && value.isNotBlank() && value.toDoubleOrNull() == null) {
        this.error?.value = Pair(true, context.getString(R.string.form_error_number_invalid))
        return false
    }

    // Check max value
    this.max?.takeIf { it > -Double.MAX_VALUE && it != Double.MIN_VALUE }?.let { maxValue ->
        val numValue = (this.value as? String)?.toDoubleOrNull() ?: return@let
        if (numValue > maxValue) {
            // Writing the bound without exponent notation and then stripping a trailing dot and
            // zeros turns 100.0 into "100", while 2.5 stays "2.5".
            val longVal = BigDecimal(maxValue.toString()).toPlainString()
                .replace(Regex("\\.0*$"), "")
            this.error?.value =
                Pair(true, context.getString(R.string.form_error_number_max, longVal))
            return false
        }
    }

    // Check min value
    this.min?.takeIf { it < Double.MAX_VALUE }?.let { minValue ->
        val numValue = (this.value as? String)?.toDoubleOrNull() ?: return@let
        if (numValue < minValue) {
            val longVal = BigDecimal(minValue.toString()).toPlainString()
                .replace(Regex("\\.0*$"), "")
            this.error?.value =
                Pair(true, context.getString(R.string.form_error_number_min, longVal))
            return false
        }
    }

    this.error?.value = Pair(false, "")
    return true
}

private fun Form.Input.checkSelections(context: Context): Boolean {
    if (this.type !in listOf("select", "dynamic_select", "radio", "checkbox")) {
        this.error?.value = Pair(false, "")
        return true
    }

    val inputValue = this.value as? String ?: ""
    // The selection count comes from the comma-separated value; splitting "" yields one empty
    // item, so no selection still counts as 1, while "a,b" counts as 2.
    val itemCount = inputValue.split(",").size

    // Selection limits apply only to inputs that allow multiple selections.
    if (this.multiple == true) {
        // Check minimum selections
        this.minSelections?.takeIf { it > 0 }?.let { minSelect ->
            if (itemCount < minSelect) {
                this.error?.value =
                    Pair(true, context.getString(R.string.form_error_select_min, minSelect))
                return false
            }
        }

        // Check maximum selections
        this.maxSelections?.takeIf { it < Int.MAX_VALUE }?.let { maxSelect ->
            if (itemCount > maxSelect) {
                this.error?.value =
                    Pair(true, context.getString(R.string.form_error_select_max, maxSelect))
                return false
            }
        }
    }

    this.error?.value = Pair(false, "")
    return true
}

private fun Form.Input.validateEmail(context: Context): Boolean {
    // The email, phone and URL checks pass for other types, non-String values and blank text, so
    // only a filled-in value is matched against the Android Patterns expression.
    val valid =
        this.type != "email" || this.value !is String || (this.value as String).isBlank() || Patterns.EMAIL_ADDRESS.matcher(
            this.value as String
        ).matches()
    this.error?.value =
        Pair(!valid, if (valid) "" else context.getString(R.string.form_error_email_invalid))
    return valid
}

private fun Form.Input.validatePhone(context: Context): Boolean {
    val valid =
        this.type != "tel" || this.value !is String || (this.value as String).isBlank() || Patterns.PHONE.matcher(
            this.value as String
        ).matches()
    this.error?.value =
        Pair(!valid, if (valid) "" else context.getString(R.string.form_error_phone_invalid))
    return valid
}

private fun Form.Input.validateUrl(context: Context): Boolean {
    val valid =
        this.type != "url" || this.value !is String || (this.value as String).isBlank() || Patterns.WEB_URL.matcher(
            this.value as String
        ).matches()
    this.error?.value =
        Pair(!valid, if (valid) "" else context.getString(R.string.form_error_url_invalid))
    return valid
}

private fun Form.Input.validateLocation(context: Context): Boolean {
    // A location input fails only when its value is a Location whose latitude or longitude is
    // blank.
    val valid =
        this.type != "location" || this.value !is Form.Input.Location || ((this.value as Form.Input.Location).latitude.isNotBlank() && (this.value as Form.Input.Location).longitude.isNotBlank())
    this.error?.value =
        Pair(!valid, if (valid) "" else context.getString(R.string.form_error_location_invalid))
    return valid
}

/**
 * With validate set, a null context throws IllegalArgumentException and any invalid input makes
 * the result null. Null values are skipped. DateTime and Location values become nested objects
 * through Gson, but only under the matching type; other value types, and blank Strings, are left
 * out.
 */
fun Form.getValues(context: Context? = null, validate: Boolean = false): JSONObject? {
    if (validate) {
        requireNotNull(context) { "Context must not be null" }
        if (!isValid(context)) return null
    }
    val values = JSONObject()
    for (input in this.inputs) {
        val value = input.value ?: continue
        if (input.type == "datetime" && value is Form.Input.DateTime) {
            values.put(input.name, JSONObject(Gson().toJson(value)))
        } else if (input.type == "location" && value is Form.Input.Location) {
            val locationJson = JSONObject(Gson().toJson(value))
            if (locationJson.has("full_address")) {
                // The address text is dropped so only the remaining location fields are sent.
                locationJson.remove("full_address")
            }
            values.put(input.name, locationJson)
        } else {
            when (value) {
                is String -> {
                    if (value.isNotBlank()) {
                        values.put(input.name, value)
                    }
                }
            }
        }
    }
    return values
}

/**
 * Each entry is copied as is; with org.json, putting a null value removes that key, so null
 * entries don't appear in the result.
 */
fun Map<String, Any?>.toJSONObject(): JSONObject {
    val jsonObject = JSONObject()
    for ((key, value) in this) {
        jsonObject.put(key, value)
    }
    return jsonObject
}
