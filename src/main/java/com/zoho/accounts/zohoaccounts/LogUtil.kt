/*
 * Gathers device details, plus app and storage details when a Context is given, into a JSON object
 * and passes it with a Throwable to the SDK's log callback. The Throwable extensions and both
 * sendLogs overloads all end there, and the context-aware getLogs builds on the plain one.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.os.Build
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject

internal object LogUtil {
    @JvmStatic
    fun sendLogs(ex: Throwable, context: Context?) {
        // A safe call skips its argument, so no log object is built when no callback is set.
        IAMOAuth2SDKImpl.iamLogCallback?.onLogFetched(IAMLog(getLogs(context), ex))
    }

    @JvmStatic
    fun sendLogs(ex: Throwable) {
        IAMOAuth2SDKImpl.iamLogCallback?.onLogFetched(IAMLog(getLogs(), ex))
    }

    private fun getLogs(context: Context?): JSONObject {
        val jsonObject = getLogs()
        context?.run {
            // One JSONException drops the remaining fields but keeps those already added.
            try {
                jsonObject.put("packageName", packageName)
                jsonObject.put("storageInfo", Util.getStorageDetails(this))
                jsonObject.put("availableStorage", Util.availableMemory(this))
                jsonObject.put("is_db_encrypted", Util.isDbEncrypted(this))
            } catch (ignore: JSONException) {
            }
        }

        return jsonObject
    }

    private fun getLogs(): JSONObject {
        val jsonObject: JSONObject = JSONObject()
        try {
            // Model and brand are concatenated without a separator.
            jsonObject.put("deviceModel", Build.MODEL + Build.BRAND)
            jsonObject.put("timestamp", System.currentTimeMillis())
            jsonObject.put("cpuArch", System.getProperty("os.arch"))
            jsonObject.put("supportedCpu", Arrays.toString(Build.SUPPORTED_ABIS))

        } catch (ignore: JSONException) {

        }
        return jsonObject
    }
}

internal fun Throwable.sendLogs() {
    LogUtil.sendLogs(this)
}

internal fun Throwable.sendLogs(context: Context?) {
    LogUtil.sendLogs(this, context)
}
