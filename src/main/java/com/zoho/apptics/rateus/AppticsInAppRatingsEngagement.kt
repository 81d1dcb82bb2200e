/*
 * Holds one rate-us engagement record: a criteria id and session start time, plus device context
 * (screen, network, orientation, battery, RAM) filled through setters. asJSON writes every field
 * into a new JSONObject, and size() measures that JSON's string length, so the setters must run
 * before either call for the values to appear.
 */
package com.zoho.apptics.rateus

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

/**
 * As a data class, equals, hashCode and copy use only criteriaId and sessionStartTime; the mutable
 * context fields below are ignored by them.
 */
internal data class AppticsInAppRatingsEngagement(
    val criteriaId: Long = 0,
    val sessionStartTime: Long,
) :
    AppticsEngagement {

    private var screenName: String = ""
    /**
     * Any field left untouched is still written to the JSON with its default value here.
     */
    private var networkStatus: Int = -1
    private var networkBandwidth: Int = 0
    private var serviceProvider: String = ""
    private var orientation: Int = 0
    private var battery: Int = -1
    private var ram: String = ""

    override fun size(): Int {
        // The JSON is rebuilt on every call; the 0 fallback is never reached because asJSON never
        // returns null.
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType = AppticsEngagementType.RATE_US

    override fun asJSON(): JSONObject? {
        val json = JSONObject()
        // All nine keys are always written in lowercase, including empty strings.
        json.put("criteriaid", criteriaId)
        json.put("sessionstarttime", sessionStartTime)
        json.put("screen", screenName)
        json.put("networkstatus", networkStatus)
        json.put("networkbandwidth", networkBandwidth)
        json.put("serviceprovider", serviceProvider)
        json.put("orientation", orientation)
        json.put("battery", battery)
        json.put("ram", ram)
        return json
    }

    fun getScreenName(): String {
        return screenName
    }

    fun setScreenName(value: String) {
        screenName = value
    }

    fun getNetworkStatus(): Int {
        return networkStatus
    }

    fun setNetworkStatus(value: Int) {
        networkStatus = value
    }

    fun getNetworkBandwidth(): Int {
        return networkBandwidth
    }

    fun setNetworkBandwidth(value: Int) {
        networkBandwidth = value
    }

    fun getServiceProvider(): String {
        return serviceProvider
    }

    fun setServiceProvider(value: String) {
        serviceProvider = value
    }

    fun getOrientation(): Int {
        return orientation
    }

    fun setOrientation(value: Int) {
        orientation = value
    }

    fun getBattery(): Int {
        return battery
    }

    fun setBattery(value: Int) {
        battery = value
    }

    fun getRam(): String {
        return ram
    }

    fun setRam(value: String) {
        ram = value
    }
}
