/*
 * Holds device details as JSON together with a throwable and joins both into one string, printing
 * null for whichever is absent.
 */
package com.zoho.accounts.zohoaccounts

import org.json.JSONObject

internal class IAMLog() {
    var jsonObject: JSONObject?=null
    var th: Throwable?=null
    constructor( jsonObject: JSONObject, th: Throwable):this(){
        this.jsonObject=jsonObject
        this.th=th
    }

    override fun toString(): String {
        return "Device Details =" + jsonObject?.toString() + "Throwable = " + th?.toString()
    }
}
