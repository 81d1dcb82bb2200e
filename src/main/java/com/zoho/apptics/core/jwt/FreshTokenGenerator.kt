package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.getApId
import com.zoho.apptics.core.getAaId
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getFrameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getMapId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getRandomUUID
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse

import kotlinx.coroutines.withContext

import org.json.JSONObject

import unnamed.ai4

class FreshTokenGenerator(
    private val context: Context,
    private val featureFlag: FeatureFlags,
    private val appticsNetwork: AppticsNetwork,
    private val preferences: SharedPreferences
) {

    private suspend fun callFetchTokenApi(requestBody: JSONObject): AppticsResponse {
        // Null when no UUID is available or RSA encryption yields null; in that case no request is
        // sent.
        val aesKey = getRandomUUID(preferences)?.let { rsaEncrypt(context, it) }
        return if (aesKey == null) {
            AppticsResponse.apiFailureResponse()
        } else {
            // Any throwable from building or sending the request becomes a failure response, so
            // callers never see an exception.
            try {
                val bearerToken = AppticsHttpService.getBearerToken(
                    getMapId(context), getApId(context),
                    aesKey, getJwtEncodedPayloadString(context, requestBody.toString()),
                    getZsoId(), getProjectId(), getFrameworkId(context), getAppVersionId(context)
                )
                appticsNetwork.callWith(request = bearerToken)
            } catch (ex: Throwable) {
                AppticsResponse.apiFailureResponse()
            }
        }
    }

    suspend fun fetchToken(): String? = withContext(
        ai4.b
    ) {
        val requestBody = JSONObject()
        requestBody.put("appversionid", getAppVersionId(context))
        requestBody.put("aaid", getAaId(context))
        val result = callFetchTokenApi(requestBody)
        // Only a successful response yields a token. optString returns an empty string, not null,
        // when "token" is absent.
        if (result.isSuccess()) result.dataJson.optString("token") else null
    }
}
