/*
 * Builds request descriptions for the Apptics backend endpoints the SDK calls: device and user
 * registration, push registration, consent updates, update checks, logs, engagements, exceptions,
 * bearer tokens, feedback and push stats. Every function follows the same path: it opens an
 * AppticsRequest.Builder on an endpoint path, fills a HashMap of query parameters and a HashMap of
 * headers, and may attach a string body or a multipart attachment. It then returns whatever
 * build() yields. Nullable arguments are left out of the maps entirely rather than sent as empty
 * values.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.common.Apptics

import java.net.URLEncoder

/**
 * Holds no fields; apart from the call to Apptics.getDebugDeviceName in sendEngagements and
 * sendExceptions, each result depends only on the arguments passed in.
 */
object AppticsHttpService {
    /**
     * portalId and projectID are inserted into the path as given, with no encoding in this
     * function; the same holds for every portal-scoped path below.
     */
    fun registerOrUpdateDevice(authToken: String, mapid: String, apid: String, uuid: String,
                               isAnonRequired: Boolean = true,
                               deviceStatus: String, deviceId: String? = null,
                               requestBody: String, portalId: String,
                               projectID: String, frameworkId: String, appVersionId: String) =
        with(AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/device/add")) {
            // Query values must be non-null Strings, so Boolean and numeric inputs are converted
            // with toString first. HashMap keeps no insertion order, so the order of these put
            // calls defines no order.
            queryParams(hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                // Sent as the literal text "true" or "false"; with the default argument it is
                // "true".
                put("isanonrequired", isAnonRequired.toString())
                put("devicestatus", deviceStatus)
                // A null deviceId leaves the key out instead of sending an empty value; every
                // optional parameter in this object uses the same ?.let pattern.
                deviceId?.let { put("deviceid", it) }
            })
            // Only this function and getBearerToken send a uuid header.
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid,
                    "uuid" to uuid
                )
            )
            // requestBody is passed through as a String; nothing here compresses or validates it.
            body(requestBody)
            build()
        }

    /**
     * Any combination of deviceId and anonDeviceId may be supplied, including neither, and only
     * the non-null ones become query keys.
     */
    fun registerForNotification(authToken: String, mapId: String, apId: String,
                                notificationId: String, deviceId: String? = null,
                                anonDeviceId: String? = null, portalId: String,
                                projectID: String, frameworkId: String, appVersionId: String) =
        with(AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/pushnotification/device")) {
            queryParams(hashMapOf<String, String>().apply {
                // The fixed status value separates this request from unRegisterForNotification,
                // which sends "unregister" on a different path.
                put("status", "register")
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                put("frameworkid", frameworkId)
                put("appversionid", appVersionId)
            })
            // notificationid travels as a header, not a query parameter, and no body is attached
            // to this request.
            headers(
                hashMapOf(
                    "mapid" to mapId,
                    "apid" to apId,
                    "notificationid" to notificationId,
                    "Authorization" to authToken
                )
            )
            build()
        }

    /**
     * Takes no auth token, portal, project, framework or app version: the path has no portal or
     * project segments and the header map has no Authorization entry.
     */
    fun unRegisterForNotification(mapId: String, apId: String, notificationId: String,
                                  deviceId: String? = null, anonDeviceId: String? = null) =
        with(AppticsRequest.Builder("/sdk/api/apptics/v1/pushnotification/device")) {
            queryParams(hashMapOf<String, String>().apply {
                put("status", "unregister")
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
            })
            headers(
                hashMapOf(
                    "mapid" to mapId,
                    "apid" to apId,
                    "notificationid" to notificationId
                )
            )
            build()
        }

    /**
     * anonDeviceId is non-nullable here, unlike in the other functions, so the anondeviceid key is
     * always present.
     */
    fun updateAnonymousDevice(authToken: String, mapid: String, apid: String,
                              anonDeviceId: String, requestBody: String,
                              portalId: String, projectID: String,
                              frameworkId: String, appVersionId: String) =
        with(AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/anondevice/update")) {
            queryParams(hashMapOf<String, String>().apply {
                put("frameworkid", frameworkId)
                put("appversionid", appVersionId)
                put("anondeviceid", anonDeviceId)
            })
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid
                )
            )
            body(requestBody)
            build()
        }

    /**
     * Sends no body; all four query keys are always present, and deviceStatus is passed through
     * without any check on its value.
     */
    fun updateDeviceStatus(authToken: String, mapid: String, apid: String, deviceId: String,
                           deviceStatus: String, portalId: String,
                           projectID: String, frameworkId: String, appVersionId: String) =
        with(AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/device/updateconsent")) {
            queryParams(hashMapOf<String, String>().apply {
                put("frameworkid", frameworkId)
                put("appversionid", appVersionId)
                put("deviceid", deviceId)
                put("devicestatus", deviceStatus)
            })
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid
                )
            )
            build()
        }

    /**
     * Uses a path without portal and project segments and adds a mam header, which no other
     * function in this object sends. registerUserWithOrgId targets the portal-scoped path instead.
     */
    fun registerUser(authToken: String, mapid: String, apid: String, mam: String, deviceId: String,
                     userId: String? = null, requestBody: String,
                     frameworkId: String, appVersionId: String) =
        with(AppticsRequest.Builder("/sdk/api/apptics/v1/user/registerstatus")) {
            queryParams(hashMapOf<String, String>().apply {
                put("frameworkid", frameworkId)
                put("appversionid", appVersionId)
                put("deviceid", deviceId)
                userId?.let { put("userid", it) }
            })
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid,
                    "mam" to mam
                )
            )
            body(requestBody)
            build()
        }

    /**
     * Same query and header layout as registerUser without the mam header, but scoped to a portal
     * and project in the path.
     */
    fun registerUserWithOrgId(authToken: String, mapid: String, apid: String, deviceId: String,
                              userId: String? = null, requestBody: String, portalId: String,
                              projectID: String, frameworkId: String, appVersionId: String) =
        with(AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/user/register")) {
            queryParams(hashMapOf<String, String>().apply {
                put("frameworkid", frameworkId)
                put("appversionid", appVersionId)
                put("deviceid", deviceId)
                userId?.let { put("userid", it) }
            })
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid
                )
            )
            body(requestBody)
            build()
        }

    fun getUpdates(authToken: String, mapid: String, apid: String, deviceId: String,
                   requestBody: String, portalId: String, projectID: String,
                   frameworkId: String, appVersionId: String, orgId: String? = null) =
        with(AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/getupdates")) {
            queryParams(hashMapOf<String, String>().apply {
                put("deviceid", deviceId)
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                // orgId is sent under the key customergroupid, and every function here that takes
                // orgId uses that same key.
                orgId?.let { put("customergroupid", it) }
            })
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid
                )
            )
            body(requestBody)
            build()
        }

    /**
     * The debug flag only switches the path. With isDebugViewEnabled true, portalId "p" and
     * projectID "q", the path is "/sdk/v1/p/q/debug/log/add"; otherwise it is
     * "/sdk/v1/p/q/log/add". Unlike the engagement and exception senders, no devicename is added
     * in debug mode.
     */
    fun sendBatchedLogs(isDebugViewEnabled: Boolean = false, authToken: String, mapid: String,
                        apid: String, encoding: String = "application/gzip",
                        deviceId: String? = null, anonDeviceId: String? = null,
                        orgId: String? = null, userId: String? = null,
                        requestBody: String, portalId: String, projectID: String,
                        frameworkId: String, appVersionId: String) =
        with(
            AppticsRequest.Builder(
                if (isDebugViewEnabled)
                    "/sdk/v1/$portalId/$projectID/debug/log/add" else
                    "/sdk/v1/$portalId/$projectID/log/add"
            )
        ) {
            // There are no retry keys here; the device, anonymous device, org and user ids are
            // each optional and independent.
            queryParams(hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                orgId?.let { put("customergroupid", it) }
                userId?.let { put("userid", it) }
            })
            // Content-Encoding defaults to "application/gzip"; passing a different encoding
            // changes only this header, not how requestBody was produced.
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid,
                    "Content-Encoding" to encoding
                )
            )
            body(requestBody)
            build()
        }

    /**
     * Adds optional retry metadata to the engagement upload; the three retry arguments are
     * independent, so any subset of their keys may appear.
     */
    fun sendEngagements(isDebugViewEnabled: Boolean = false, authToken: String, mapid: String,
                        apid: String, encoding: String = "application/gzip",
                        deviceId: String? = null, anonDeviceId: String? = null,
                        orgId: String? = null, userId: String? = null,
                        requestBody: String, portalId: String, projectID: String,
                        frameworkId: String, appVersionId: String, retryCount: Int? = null,
                        firstAttemptTimestamp: Long? = null, lastAttemptTimestamp: Long? = null) =
        with(
            AppticsRequest.Builder(
                if (isDebugViewEnabled)
                    "/sdk/v1/$portalId/$projectID/debug/engagement/add" else
                    "/sdk/v1/$portalId/$projectID/engagement/add"
            )
        ) {
            queryParams(hashMapOf<String, String>().apply {
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                orgId?.let { put("customergroupid", it) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                userId?.let { put("userid", it) }
                // For example, retryCount 2, firstAttemptTimestamp 1000 and lastAttemptTimestamp
                // 1500 give attempt=2, firstattempttime=1000 and lst=1500 as decimal text; null
                // values omit the keys.
                retryCount?.let { put("attempt", it.toString()) }
                firstAttemptTimestamp?.let { put("firstattempttime", it.toString()) }
                lastAttemptTimestamp?.let { put("lst", it.toString()) }
                // Apptics.getDebugDeviceName is consulted only in debug mode. If it returns null,
                // the devicename key is left out and the request still goes without a name.
                if (isDebugViewEnabled) Apptics.getDebugDeviceName()?.let { put("devicename", it) }
            })
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid,
                    "Content-Encoding" to encoding
                )
            )
            body(requestBody)
            build()
        }

    /**
     * Exceptions use the /hsdk prefix rather than /sdk, and exceptionType becomes the last path
     * segment as given. For example, type "x" in debug mode with portal "p" and project "q" gives
     * "/hsdk/v1/p/q/debug/exception/x".
     */
    fun sendExceptions(
        isDebugViewEnabled: Boolean = false,
        exceptionType: String,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        identifier: String,
        deviceId: String? = null,
        anonDeviceId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String,
        retryCount: Int? = null,
        firstAttemptTimestamp: Long? = null,
        lastAttemptTimestamp: Long? = null
    ) =
        with(
            AppticsRequest.Builder(
                if (isDebugViewEnabled)
                    "/hsdk/v1/$portalId/$projectID/debug/exception/$exceptionType" else
                    "/hsdk/v1/$portalId/$projectID/exception/$exceptionType"
            )
        ) {
            queryParams(hashMapOf<String, String>().apply {
                // identifier is required and always sent; the rest of this map mirrors
                // sendEngagements, including the retry keys and the debug-only devicename.
                put("identifier", identifier)
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                orgId?.let { put("customergroupid", it) }
                userId?.let { put("userid", it) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                retryCount?.let { put("attempt", it.toString()) }
                firstAttemptTimestamp?.let { put("firstattempttime", it.toString()) }
                lastAttemptTimestamp?.let { put("lst", it.toString()) }
                if (isDebugViewEnabled) Apptics.getDebugDeviceName()?.let { put("devicename", it) }
            })
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid,
                    "Content-Encoding" to encoding
                )
            )
            body(requestBody)
            build()
        }

    /**
     * Along with unRegisterForNotification, this is one of the two functions here that send no
     * Authorization header, so it takes no token as input.
     */
    fun getBearerToken(mapid: String, apid: String, uuid: String, requestBody: String,
                       portalId: String, projectID: String,
                       frameworkId: String, appVersionId: String) =
        with(AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/app/bearertoken")) {
            // Only version and framework ids go in the query; mapid, apid and uuid travel as
            // headers, with requestBody as the body.
            queryParams(hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
            })
            headers(
                hashMapOf("mapid" to mapid, "apid" to apid, "uuid" to uuid)
            )
            body(requestBody)
            build()
        }

    /**
     * Uses the v1_1 path and carries the same optional ids and retry keys as sendEngagements. It
     * has no appversionid, frameworkid, debug path or devicename.
     */
    fun sendLegacyEngagements(
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        requestBody: String,
        retryCount: Int? = null,
        firstAttemptTimestamp: Long? = null,
        lastAttemptTimestamp: Long? = null
    ) =
        with(AppticsRequest.Builder("/sdk/api/apptics/v1_1/engagement/add")) {
            queryParams(hashMapOf<String, String>().apply {
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                orgId?.let { put("customergroupid", it) }
                userId?.let { put("userid", it) }
                retryCount?.let { put("attempt", it.toString()) }
                firstAttemptTimestamp?.let { put("firstattempttime", it.toString()) }
                lastAttemptTimestamp?.let { put("lst", it.toString()) }
            })
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid,
                    "Content-Encoding" to encoding
                )
            )
            body(requestBody)
            build()
        }

    /**
     * Fixed path with no portal or project segments and no retry keys; identifier is required.
     */
    fun sendJsExceptions(
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        isFatal: Boolean,
        identifier: String,
        deviceId: String? = null,
        anonDeviceId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        requestBody: String
    ) =
        with(AppticsRequest.Builder("/sdk/api/apptics/v1/reactnative/add")) {
            queryParams(hashMapOf<String, String>().apply {
                // isfatal is sent as the text "true" or "false".
                put("isfatal", isFatal.toString())
                put("identifier", identifier)
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                orgId?.let { put("customergroupid", it) }
                userId?.let { put("userid", it) }
            })
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid,
                    "Content-Encoding" to encoding
                )
            )
            body(requestBody)
            build()
        }

    /**
     * Feedback carries no body: its content goes in the feedinfo query parameter.
     */
    fun addFeedback(
        authToken: String,
        mapid: String,
        apid: String,
        guestMam: String? = null,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        feedInfo: String, portalId: String,
        projectID: String, frameworkId: String, appVersionId: String
    ) =
        with(AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/feedback/add")) {
            // The header map is built with apply rather than hashMapOf pairs because guestmam is
            // added only when guestMam is non-null.
            headers(hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
                guestMam?.let { put("guestmam", it) }
                put("Content-Encoding", encoding)
            })
            queryParams(hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                // URLEncoder applies form encoding before the value reaches the builder, so "a
                // b&c" becomes "a+b%26c". The one-argument form uses the platform default charset.
                put("feedinfo", URLEncoder.encode(feedInfo))
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                orgId?.let { put("customergroupid", it) }
                userId?.let { put("userid", it) }
            })
            build()
        }

    /**
     * Sends a multipart attachment instead of a string body, with feedId as the feedid query
     * value.
     */
    fun addAttachment(authToken: String, mapid: String, apid: String, feedId: Long,
                      portalId: String, projectID: String,
                      attachment: AppticsRequest.AppticsMultiPartFormData,
                      frameworkId: String, appVersionId: String) =
        with(
            AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/feedback/addattachment")
        ) {
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapid,
                    "apid" to apid
                )
            )
            queryParams(
                hashMapOf<String, String>().apply {
                    put("appversionid", appVersionId)
                    put("frameworkid", frameworkId)
                    // The string template gives the decimal form, so 42L becomes "42".
                    put("feedid", "$feedId")
                }
            )
            // The attachment object is handed to the builder unchanged; its type is
            // AppticsRequest's nested AppticsMultiPartFormData.
            multipart(attachment)
            build()
        }

    /**
     * encoding comes first in this parameter list, so a caller who wants its default must pass the
     * remaining arguments by name. The same applies to isDebugViewEnabled in the log, engagement
     * and exception senders.
     */
    fun sendPushNotificationStats(
        encoding: String = "application/gzip", authToken: String, mapId: String, apId: String,
        requestBody: String, deviceId: String? = null,
        anonDeviceId: String? = null, portalId: String,
        projectID: String, frameworkId: String, appVersionId: String
    ) =
        with(AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/channel/add")) {
            headers(
                hashMapOf(
                    "Authorization" to authToken,
                    "mapid" to mapId,
                    "apid" to apId,
                    "Content-Encoding" to encoding
                )
            )
            // Both device ids are optional and independent; appversionid and frameworkid are
            // always present.
            queryParams(hashMapOf<String, String>().apply {
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
            })
            body(requestBody)
            build()
        }
}
