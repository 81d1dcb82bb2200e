package com.zoho.apptics.feedback

import com.zoho.apptics.feedback.data.IZAFeedbackAttachment

import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents the state of a feedback message.
 *
 * @property feedbackMessage The message of the feedback.
 * @property accounts The list of accounts associated with the feedback.
 * @property guestAccounts The list of guest accounts associated with the feedback.
 * @property selectedIndex The index of the selected account.
 * @property isLogsEnabled Indicates whether logs are enabled for the feedback.
 * @property isDiagnosticsEnabled Indicates whether diagnostics are enabled for the feedback.
 * @property attachments The list of attachments of the feedback.
 */
internal class IZFeedbackState(
    val feedbackMessage: String,
    val accounts: List<String>,
    val guestAccounts: List<String>,
    val selectedIndex: Int,
    val isLogsEnabled: Boolean,
    val isDiagnosticsEnabled: Boolean,
    val attachments: List<IZAFeedbackAttachment>
) {
    /**
     * Converts the IZFeedbackState object to a JSON string.
     *
     * @return The JSON string representation of the object.
     */
    fun toJsonString(): String {
        val jsonObject = JSONObject()
        jsonObject.put("feedbackMessage", feedbackMessage)
        jsonObject.put("isLogsEnabled", isLogsEnabled)
        jsonObject.put("isDiagnosticsEnabled", isDiagnosticsEnabled)

        val accountsJsonArray = JSONArray()
        accounts.forEach {
            accountsJsonArray.put(it)
        }
        val guestAccountsJsonArray = JSONArray()
        guestAccounts.forEach {
            guestAccountsJsonArray.put(it)
        }
        val attachmentsJsonArray = JSONArray()
        attachments.forEach {
            // Only image attachments are written. Any other attachment type is dropped, so a round
            // trip through fromJsonString keeps images only.
            if (it is IZAFeedbackAttachment.ImageAttachment) {
                // Each attachment goes into the array as a JSON string rather than a nested
                // object, and fromJsonString reads it back with getString.
                attachmentsJsonArray.put(it.toJsonString())
            }
        }

        jsonObject.put("attachments", attachmentsJsonArray)
        jsonObject.put("accounts", accountsJsonArray)
        jsonObject.put("guestAccounts", guestAccountsJsonArray)
        jsonObject.put("selectedIndex", selectedIndex)
        return jsonObject.toString()
    }

    companion object {
        /**
         * Converts a JSON string to an IZFeedbackState object.
         *
         * @param jsonString The JSON string to be converted.
         * @return The IZFeedbackState object.
         */
        fun fromJsonString(jsonString: String): IZFeedbackState {
            // Every key is read with a get call, so a missing key or wrong type throws
            // JSONException instead of falling back to a default.
            val json = JSONObject(jsonString)
            val feedbackMessage = json.getString("feedbackMessage")
            val isLogsEnabled = json.getBoolean("isLogsEnabled")
            val isDiagnosticsEnabled = json.getBoolean("isDiagnosticsEnabled")
            val accountsJsonArray = json.getJSONArray("accounts")
            val guestAccountsJsonArray = json.getJSONArray("guestAccounts")
            val attachmentsJsonArray = json.getJSONArray("attachments")
            // selectedIndex is restored as stored and is not checked against the size of either
            // account list.
            val selectedIndex = json.getInt("selectedIndex")

            val accounts = ArrayList<String>()
            for (i in 0 until accountsJsonArray.length()) {
                accounts.add(accountsJsonArray.getString(i))
            }

            val guestAccounts = ArrayList<String>()
            for (i in 0 until guestAccountsJsonArray.length()) {
                guestAccounts.add(guestAccountsJsonArray.getString(i))
            }

            val attachments = ArrayList<IZAFeedbackAttachment>()
            for (i in 0 until attachmentsJsonArray.length()) {
                val imageAttachment =
                    IZAFeedbackAttachment.ImageAttachment.fromJsonString(
                        attachmentsJsonArray.getString(
                            i
                        )
                    )
                // Entries for which ImageAttachment.fromJsonString returns null are skipped, so
                // the restored list can be shorter than the stored array.
                imageAttachment?.let {
                    attachments.add(it)
                }
            }
            return IZFeedbackState(
                feedbackMessage,
                accounts,
                guestAccounts,
                selectedIndex,
                isLogsEnabled,
                isDiagnosticsEnabled,
                attachments
            )
        }
    }
}
