package com.zoho.apptics.appupdates

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * One update alert as the server's "appupdate" entry describes it. option: "1" remind later and
 * never again, "2" remind later only, "3" update only (the alert cannot be closed).
 */
@Parcelize
data class AppticsAppUpdateAlertData(
    val updateId: String,
    val currentVersion: String,
    val featureTitle: String,
    val features: String,
    val updateNowText: String,
    val remindMeLaterText: String,
    val neverAgainText: String,
    val option: String,
    val reminderDays: Int,
    val storeUrl: String
) : Parcelable {

    companion object {
        internal fun fromJson(json: JSONObject) = AppticsAppUpdateAlertData(
            json.getString("updateid"),
            json.optString("currentversion"),
            json.optString("featuretitle"),
            json.optString("features"),
            json.optString("updatenowtext"),
            json.optString("remindmelatertext"),
            json.optString("neveragaintext"),
            json.optString("option", "1"),
            json.optInt("reminderdays", 1),
            json.optString("storeurl")
        )
    }
}
