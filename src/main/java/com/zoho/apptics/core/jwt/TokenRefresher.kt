/*
 * Builds a token refresh request for a stored JWT record, sends it, and saves the token that comes
 * back. refreshToken drives the flow: it builds a body with getRefreshTokenRequestBody, clears and
 * persists the stored auth token, and sends the body through callFetchTokenApi. It may rebuild and
 * resend once after an INVALID_DATA or REFRESH_TOKEN_EXPIRED status, then hands the final response
 * to processResponse. The body proves identity either with the session token carried inside the
 * old JWT or, when that is unavailable, with an encrypted device uuid read from the database.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.aaId
import com.zoho.apptics.core.apId
import com.zoho.apptics.core.appVersionId
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.frameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.mapId
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.randomUUID
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.rsaDecrypt
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class TokenRefresher (private val context:Context, private val appticsDB : AppticsDBWrapper, private val featureFlags: FeatureFlags, private val appticsNetwork: AppticsNetwork,private val preferences: SharedPreferences, private val appticsResetManager: ResetApptics) {

    suspend fun getRefreshTokenRequestBody(jwtInfo: AppticsJwtInfo): JSONObject? {
        return withContext(Dispatchers.IO) {
            try {
                val json = JSONObject()
                json.put("appversionid", context.appVersionId)
                json.put("aaid", context.aaId)
                // session is null when authToken is empty or when rsaDecrypt yields null; either
                // way the uuid branch below is used instead. Otherwise the second dot-separated
                // segment, the JWT payload, is Base64-decoded and its sessionToken is decrypted,
                // then re-encrypted for the request.
                val session = if (jwtInfo.authToken == "") {
                    null
                } else {
                    // A token with no dot makes splittedJwtToken[1] throw; the catch below turns
                    // that into a null body.
                    val splittedJwtToken = jwtInfo.authToken.split(".")
                    val decodedPayloadData = JSONObject(
                        String(Base64.decode(splittedJwtToken[1], Base64.DEFAULT), Charsets.UTF_8)
                    )
                    context.rsaDecrypt(decodedPayloadData.getString("sessionToken"))
                }

                if (session != null) {
                    json.put("sessionToken", context.rsaEncrypt(session))
                    // Anonymous records send mappedIdForRefresh as deviceid and mappedDeviceId as
                    // anondeviceid, the reverse of the non-anonymous case.
                    if (jwtInfo.isAnonymous) {
                        json.put("deviceid", jwtInfo.mappedIdForRefresh)
                        json.put("anondeviceid", jwtInfo.mappedDeviceId)
                        json.put("time", jwtInfo.anonymousIdTime)
                    } else {
                        json.put("deviceid", jwtInfo.mappedDeviceId)
                        if (jwtInfo.mappedUserIds.isNotEmpty()) {
                            val userIdJsonArray = JSONArray()
                            jwtInfo.mappedUserIds.forEach {
                                userIdJsonArray.put(it)
                            }
                            json.put("userids", userIdJsonArray)
                        }
                    }
                } else {
                    // The looked-up device row is only checked for existence and its value is
                    // discarded; a missing row makes the whole body null.
                    safeDbCall(appticsDB) {
                        it.deviceDao.getDeviceInfoWithAppticsDeviceId(
                            if (jwtInfo.isAnonymous) jwtInfo.mappedIdForRefresh else jwtInfo.mappedDeviceId
                        )
                    } ?: return@withContext null
                    val uuid = safeDbCall(appticsDB) {
                                    it.deviceDao.getUuidForLastSyncedDevice()
                    } ?: return@withContext null
                    json.put("uuid", context.rsaEncrypt(uuid))
                    if (jwtInfo.isAnonymous) {
                        json.put("deviceid", jwtInfo.mappedIdForRefresh)
                        json.put("anondeviceid", jwtInfo.mappedDeviceId)
                        json.put("time", jwtInfo.anonymousIdTime)
                    } else {
                        json.put("deviceid", jwtInfo.mappedDeviceId)
                        if (jwtInfo.mappedUserIds.isNotEmpty()) {
                            val userIdJsonArray = JSONArray()
                            // Only users known to the user manager and not marked fromOldSDK are
                            // sent. refreshToken marks numeric ids this way after an INVALID_DATA
                            // reply, so a rebuilt body drops them.
                            jwtInfo.mappedUserIds.forEach { appticsId ->
                                val userInfo = AppticsCoreGraph.appticsUserManager.getUserWithAppticsId(appticsId)
                                userInfo?.let{
                                    if(!it.fromOldSDK){
                                        userIdJsonArray.put(appticsId)
                                    }
                                }
                            }
                            // If every id was filtered out, userids is left out entirely rather
                            // than sent as an empty array.
                            if(userIdJsonArray.length() > 0){
                                json.put("userids", userIdJsonArray)
                            }
                        }
                    }
                }
                json
            } catch (e: Throwable) {
                null
            }
        }
    }

    private suspend fun callFetchTokenApi(requestBody: JSONObject): AppticsResponse {
        // A missing random UUID or a failed encryption returns a failure response without making a
        // network call.
        val random = preferences.randomUUID ?: return AppticsResponse.apiFailureResponse()
        val encryptedRandom = context.rsaEncrypt(random)
            ?: return AppticsResponse.apiFailureResponse()
        return try {
            val mapId = context.mapId
            val apId = context.apId
            val payloadString = context.getJwtEncodedPayloadString(requestBody.toString())
            val zsoId = context.zsoId
            val projectId = projectId
            val frameWorkId = context.frameworkId
            val appVersionId = context.appVersionId
            // Exceptions while building or sending the request, and a null from callWith, are all
            // mapped to apiFailureResponse by the elvis below.
            val tokenToUse = AppticsHttpService.getBearerToken(
                mapId, apId, encryptedRandom, payloadString, zsoId, projectId, frameWorkId, appVersionId
            )
            appticsNetwork.callWith(request = tokenToUse)
        }catch (e :Throwable){
            null
        } ?: AppticsResponse.apiFailureResponse()
    }

    suspend fun refreshToken(jwtInfo: AppticsJwtInfo) = withContext(Dispatchers.IO) {
        val refreshTokenRequestBody = getRefreshTokenRequestBody(jwtInfo) ?: return@withContext null
        // The stored token is cleared before the call, so a failed refresh leaves authToken empty.
        // Every body rebuilt below, and on later refreshes, then takes the uuid branch.
        jwtInfo.authToken = ""
        safeDbCall(appticsDB) { it.jwtDao.update(jwtInfo) }
        val response = callFetchTokenApi(refreshTokenRequestBody)
        var finalHandledResponse:AppticsResponse? = null

        // Example: with mappedUserIds ["12345", "a1b2"], only "12345" parses as a Long, so it is
        // marked and the retried body sends userids ["a1b2"]. If no id parses, there is no retry,
        // and processResponse gets the INVALID_DATA response, which triggers a reset.
        if (response.statusCode == AppticsResponse.StatusCodes.INVALID_DATA){
            var synchronizedIdPresent = false
            jwtInfo.mappedUserIds.forEach {  appticsId ->
                try {
                    appticsId.toLong() // check if the appticsId is a long, if yes it was synchronized using the old SDK
                    AppticsCoreGraph.appticsUserManager.markUserIdAsObtainedFromOldSDK(appticsId)
                    synchronizedIdPresent = true
                }catch (e:Exception){
                    // appticsId is not a long
                }
            }
            if(synchronizedIdPresent){
               val newRefreshTokenRequestBody = getRefreshTokenRequestBody(jwtInfo) ?: return@withContext null
               val newResponse = callFetchTokenApi(newRefreshTokenRequestBody)
               finalHandledResponse = newResponse
            }
        }

        // The rebuilt body uses the uuid branch, because authToken was already cleared above.
        if(response.statusCode == AppticsResponse.StatusCodes.REFRESH_TOKEN_EXPIRED){
            val anonymousRefreshTokenRequestBody = getRefreshTokenRequestBody(jwtInfo) ?: return@withContext null
            finalHandledResponse = callFetchTokenApi(anonymousRefreshTokenRequestBody)
        }

        // A retry's response, when one was made, replaces the first response.
        return@withContext if(finalHandledResponse == null){
            processResponse(response,jwtInfo)
        } else{
            processResponse(finalHandledResponse,jwtInfo)
        }
    }

    /**
     * A successful response yields the anon_token or the token field, chosen by isAnonymous.
     * optString gives an empty string when the field is absent, and that empty string is returned
     * without being saved, so callers get "" rather than null.
     */
    suspend fun processResponse(response: AppticsResponse, jwtInfo:AppticsJwtInfo) = withContext(Dispatchers.IO) {
         if (response.isSuccess) {
             val token = if (jwtInfo.isAnonymous) {
                 response.dataJson.optString("anon_token")
             } else {
                 response.dataJson.optString("token")
             }
             if (token.isNotEmpty()) {
                 jwtInfo.fetchedTimeInMillis = currentTime
                 jwtInfo.authToken = token
                 safeDbCall(appticsDB) { it.jwtDao.update(jwtInfo) }
             }
             return@withContext token

         } else if (response.statusCode == AppticsResponse.StatusCodes.INVALID_DATA || response.statusCode == AppticsResponse.StatusCodes.INVALID_ATTEMPT) {
             appticsResetManager.reset()
         }
        return@withContext null
    }
}
