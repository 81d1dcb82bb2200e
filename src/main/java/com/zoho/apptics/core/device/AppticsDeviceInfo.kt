/*
 * Holds one device's descriptive details and the server-assigned identifiers as a Room table row,
 * and turns them into JSON for server calls. getDeviceRegistrationBodyJson sends the raw details,
 * updateDeviceWithDeviceRegisterResponse stores the returned ids, and asMetaJson then builds a
 * compact id-only payload. asMetaJson yields null until that response has filled every required
 * id.
 */
package com.zoho.apptics.core.device

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * AppticsDeviceInfo is a Room entity class that stores information related to device of user
 * including serviceProvider, time zone , model, deviceId ,OSVersion , OS , AAID , APID , Mapid , rsaKey etc.
 *
 */

@Entity(tableName = "AppticsDeviceInfo")
data class AppticsDeviceInfo(
    val uuid: String,
    val model: String,
    val deviceType: String,
    val appVersionName: String,
    val appVersionCode: String,
    val serviceProvider: String,
    val timeZone: String,
    val ram: String,
    val rom: String,
    val osVersion: String,
    val screenWidth: String,
    val screenHeight: String,
    @ColumnInfo(name = "aver_pid")
    val appticsAppVersionId: String,
    @ColumnInfo(name = "arpid")
    val appticsAppReleaseVersionId: String,
    @ColumnInfo(name = "plat_pid")
    val appticsPlatformId: String,
    @ColumnInfo(name = "fmay_pid")
    val appticsFrameworkId: String,
    @ColumnInfo(name = "aaid")
    val appticsAaid: String,
    @ColumnInfo(name = "apid")
    val appticsApid: String,
    @ColumnInfo(name = "map_pid")
    val appticsMapId: String,
    val appticsRsaKey: String
) {

    var flagTime: Long = 0L

    /**
     * Set to true by updateDeviceWithDeviceRegisterResponse, even when fields are missing from the
     * response.
     */
    var isValid = false

    /**
     * Room assigns this value on insert; 0 marks a row that has not been inserted yet.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    var isDirty = true

    var isAnonDirty = true

    /**
     * -1 means the server has not supplied this id yet, and validate rejects it, as it does the
     * other -1 ids below.
     */
    var deviceTypeId = -1L

    var timeZoneId = -1L

    var modelId = -1L

    /**
     * Empty until a registration response provides it; validate requires it to be non-empty.
     */
    var deviceId = ""

    var anonymousId = ""

    var osVersionId = -1L

    var os = "android"

    /**
     * Rejects the payload if its serialized text is longer than DEVICE_INFO_MAX_SIZE characters.
     * Otherwise it checks that every server id is filled in.
     */
    private fun validate(metaJson: JSONObject): Boolean {
        if (metaJson.toString().length > DEVICE_INFO_MAX_SIZE) {
            return false
        }
        return deviceTypeId != -1L && timeZoneId != -1L && modelId != -1L && deviceId.isNotEmpty() &&
                osVersionId != -1L
    }

    /**
     * Returns null for a fresh row: all ids are still -1 and deviceId is empty, so validate fails.
     */
    fun asMetaJson(): JSONObject? {
        val json = JSONObject()
        json.put("platformid", appticsPlatformId)
        json.put("devicetypeid", deviceTypeId)
        json.put("apid", appticsApid)
        json.put("aaid", appticsAaid)
        json.put("appversionid", appticsAppVersionId)
        json.put("appreleaseversionid", appticsAppReleaseVersionId)
        json.put("osversionid", osVersionId)
        json.put("modelid", modelId)
        json.put("frameworkid", appticsFrameworkId)
        json.put("timezoneid", timeZoneId)
        return if (validate(json)) json else null
    }


    /**
     * Uses the descriptive strings rather than server ids, and skips validation.
     */
    @Throws(JSONException::class)
    fun getDeviceRegistrationBodyJson(): JSONObject {
        val json = JSONObject()
        json.put("appversionid", appticsAppVersionId)
        json.put("platformid", appticsPlatformId)
        json.put("aaid", appticsAaid)
        json.put("apid", appticsApid)
        json.put("frameworkid", appticsFrameworkId)
        json.put("devicetype", deviceType)
        json.put("model", model)
        json.put("osversion", osVersion)
        json.put("serviceprovider", serviceProvider)
        json.put("timezone", timeZone)
        json.put("ram", ram)
        json.put("rom", rom)
        json.put("screenwidth", screenWidth)
        json.put("screenheight", screenHeight)
        return json
    }

    /**
     * optLong gives -1 for a missing or non-numeric key, so that id keeps the "unset" sentinel and
     * asMetaJson keeps returning null. When doCheckForAnonymousId is false, the existing
     * anonymousId is left unchanged.
     */
    fun updateDeviceWithDeviceRegisterResponse(responseData: JSONObject,doCheckForAnonymousId : Boolean = true) {
        deviceId = responseData.optString("deviceid") ?: ""
        osVersionId = responseData.optLong("osversionid", -1)
        timeZoneId = responseData.optLong("timezoneid", -1)
        modelId = responseData.optLong("modelid", -1)
        deviceTypeId = responseData.optLong("devicetypeid", -1)
        isValid = true
        if (doCheckForAnonymousId) {
            anonymousId = responseData.optString("anonymousid") ?: ""
        }
    }

    companion object {

        /**
         * Limit, in characters, on the length of the serialized meta JSON.
         */
        const val DEVICE_INFO_MAX_SIZE = 10000
    }

}
