/*
 * Requests a fresh auth token from the server. fetchToken builds a JSON body, moves to the IO
 * dispatcher and passes it to callFetchTokenApi. That method encrypts the stored random UUID and
 * passes it, the encoded payload and the app identifiers to AppticsHttpService.getBearerToken,
 * then sends the request through AppticsNetwork. A missing UUID or any thrown error becomes a
 * failure response, so fetchToken returns null instead of throwing.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.apId
import com.zoho.apptics.core.aaId
import com.zoho.apptics.core.appVersionId
import com.zoho.apptics.core.frameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.mapId
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.randomUUID
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse

import kotlinx.coroutines.withContext

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers

class FreshTokenGenerator(
    private val context: Context,
    private val featureFlag: FeatureFlags,
    private val appticsNetwork: AppticsNetwork,
    private val preferences: SharedPreferences
) {

    private suspend fun callFetchTokenApi(requestBody: JSONObject): AppticsResponse {
        // If no random UUID is stored, or encryption returns null, no request is built and a
        // failure response is returned.
        val aesKey = preferences.randomUUID?.let { context.rsaEncrypt(it) }
        return if (aesKey == null) {
            AppticsResponse.apiFailureResponse()
        } else {
            try {
                val bearerToken = AppticsHttpService.getBearerToken(
                    context.mapId, context.apId,
                    aesKey, context.getJwtEncodedPayloadString(requestBody.toString()),
                    context.zsoId, projectId, context.frameworkId, context.appVersionId
                )
                appticsNetwork.callWith(request = bearerToken)
            } catch (ex: Throwable) {
                AppticsResponse.apiFailureResponse()
            }
        }
    }

    suspend fun fetchToken(): String? = withContext(
        Dispatchers.IO
    ) {
        val requestBody = JSONObject()
        requestBody.put("appversionid", context.appVersionId)
        requestBody.put("aaid", context.aaId)
        val result = callFetchTokenApi(requestBody)
        // optString returns an empty string, not null, when a successful response has no token
        // field.
        if (result.isSuccess) result.dataJson.optString("token") else null
    }
}
