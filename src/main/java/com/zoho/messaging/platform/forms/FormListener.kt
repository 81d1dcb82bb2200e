package com.zoho.messaging.platform.forms

import android.net.Uri
import com.zoho.messaging.platform.forms.data.model.FormResponse
import java.io.Serializable
import org.json.JSONObject

/**
 * Interface to handle various form-related callbacks such as submission,
 * field changes, file uploads, and cancellation.
 *
 * All of these callback methods except [onCancel] are suspending functions.
 */
public interface FormListener : Serializable {

    /**
     * Called when the user submits the form.
     *
     * @param formId The ID of the form being submitted.
     * @param values A [JSONObject] containing the key-value pairs of filled input fields.
     * @return A [FormResponse] containing the submission result.
     */
    public suspend fun onSubmit(formId: String, values: JSONObject): FormResponse? {
        // Every callback has a default body, so an implementation can override only the ones it
        // needs. Here the default result is null.
        return null
    }

    /**
     * Called when the value of an input field changes.
     *
     * @param formId The ID of the form.
     * @param inputName The name of the input field that was changed.
     * @param values A [JSONObject] containing the key-value pairs of filled input fields.
     * @return A [FormResponse.FormModification] describing how the form should be modified after the change, or `null` if no modification is required.
     */
    public suspend fun onFieldChange(
        formId: String,
        inputName: String,
        values: JSONObject,
    ): FormResponse.FormModification? {
        // Returning null means the form stays as it is after the change.
        return null
    }

    /**
     * Called when a file is selected.
     *
     * @param formId The ID of the form.
     * @param fileUri URI of the selected file (e.g., from the device's file system).
     * @param onUploadProgress A callback to update upload progress.
     *
     * @return A list of [FormResponse.FileResponse] objects containing metadata of uploaded files,
     *         or `null` by default.
     */
    public suspend fun onFileAdded(
        formId: String,
        fileUri: Uri,
        fileName: String,
        onUploadProgress: (progress: Long) -> Unit,
    ): List<FormResponse.FileResponse>? {
        // The default returns null, so no uploaded-file metadata is reported and onUploadProgress
        // is never called.
        return null
    }

    /**
     * Called when a file is deleted.
     *
     * @param fileId The ID of the file to be deleted.
     * @param formId The ID of the form from which the file was deleted.
     */
    public suspend fun onFileDeleted(formId: String, fileId: String) {
        // do nothing
    }

    /**
     * Called when the user cancels the form.
     *
     * @param formId The ID of the form being cancelled.
     */
    public fun onCancel(formId: String) {
        // do nothing
    }

    /**
     * Called when query changes in the dynamic dropdown.
     *
     * @param formId The ID of the form.
     * @param inputName The name of the input field.
     * @param query The current search query.
     * @param values A [JSONObject] containing the filled input values.
     *
     * @return [FormResponse.DynamicFields] containing the options, or `null` by default.
     */
    public suspend fun onDynamicFieldQuery(
        formId: String?,
        inputName: String?,
        query: String?,
        values: JSONObject?,
    ): FormResponse.DynamicFields? {
        // Unlike the other callbacks, every parameter here is nullable, so overrides must handle
        // null. The default null supplies no options.
        return null
    }
}
