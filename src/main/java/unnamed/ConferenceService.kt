/*
 * Builds and sends the client's conference signalling calls over HTTP. These cover initiating,
 * joining, leaving and reconnecting conferences, exchanging SDP offers, answers and ICE
 * candidates, mute state, logs and lookups. Every public method follows one pattern: build a URL
 * from baseUrl and either clientId or the fixed _wmsrtc segment plus the given ids, then fill an
 * HttpRequestBuilder with headers and an optional JsonObject body. It then sends the request with
 * the one shared HttpClient and hands back the raw HttpResponse. Most calls fetch their token from
 * accessTokenProvider at build time and add the mutable rtcpSessionId when it is set, so changing
 * that field affects every later request.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.UserAgent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Constructor values stay fixed per instance. timeProvider and accessTokenProvider are called anew
 * for each request that needs them, so their results are read at build time rather than cached.
 */
public class ConferenceService(
    val baseUrl: String,
    val userAgent: String,
    val clientId: String?,
    val timeProvider: LazyValueGetter,
    val accessTokenProvider: AccessTokenProvider
) {
    /**
     * Read while each request is built, and when null the x-rtcp-session-id header is left off. A
     * new value only reaches requests built after it is set.
     */
    public var rtcpSessionId: String? = null
    /**
     * Created on first use by Kotlin's default synchronized lazy and then shared by every method.
     * The UserAgent plugin stamps each request with the constructor's userAgent.
     */
    val httpClient: HttpClient by lazy {
        HttpClient {
            install(UserAgent) { agent = userAgent }
        }
    }

    /**
     * POSTs to the conference's leave path with a session_id header. A body of {"host_id": hostId}
     * is attached only when hostId is given, so a null hostId sends the request with no body at
     * all.
     */
    public suspend fun `leaveConference`(actionID: Long?, conferenceId: String, hostId: String?, sessionId: String): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/leave"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        // The token is fetched on every call, not once per instance, so a refreshed token takes
        // effect on the next request.
        request.header("x-client-access-token", accessTokenProvider.invoke())
        request.header("session_id", sessionId)
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        // putActionId receives this builder, so whatever it adds lands on this request before
        // sending. With a null actionID it is not called.
        actionID?.let {
            putActionId(it, request)
        }

        if (hostId != null) {
            val jsonBody = JsonObject(mapOf(
                "host_id" to Json.encodeToJsonElement(hostId)
            ))
            request.setBody(jsonBody)
        }
        
        AppLogger.logger
        // The response is returned unread; checking the status and parsing the body are left to
        // the caller.
        return http.post(request)
    }

    public suspend fun `updateConnectionStatus`(
        conferenceId: String,
        type: RecordingMediaType,
        muted: Boolean,
        actionID: Long?
    ): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/updateconnectionstatus"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        // The body is keyed by type.value, so for a type whose value is v it reads {v: {"muted":
        // muted}, "time": t}. t comes from timeProvider and must be a Number at runtime; any other
        // value makes the cast throw ClassCastException before anything is sent.
        val jsonBody = JsonObject(mapOf(
            type.value to JsonObject(mapOf(
                "muted" to Json.encodeToJsonElement(muted)
            )),
            "time" to JsonPrimitive(timeProvider.invoke() as Number)
        ))
        request.setBody(jsonBody)

        AppLogger.logger
        return http.post(request)
    }

    public suspend fun `sendClientLogs`(
        conferenceId: String,
        logData: JsonElement?
    ): HttpResponse {
        val http = httpClient
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/clientlogs"
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        
        // A missing log payload is sent as the JSON null literal rather than omitted, so this
        // request always carries a body.
        if (logData == null) {
            request.setBody<JsonElement>(JsonNull)
        } else {
            request.setBody<JsonElement>(logData)
        }
        AppLogger.logger
        return http.post(request)
    }

    public suspend fun `sendMexAck`(conferenceId: String, layout: ViewMode, streamDetails: Map<String, String>): HttpResponse {
        val http = httpClient
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/mexack"
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }

        // opr is always layout_details, and timestamp takes the same Number cast as the other time
        // fields. streamDetails is first encoded to JSON text and then wrapped as a string. So a
        // map {"a": "1"} arrives as "streamdetails": "{\"a\":\"1\"}" and not as a nested object.
        val jsonBody = JsonObject(mapOf(
            "opr" to Json.encodeToJsonElement("layout_details"),
            "timestamp" to JsonPrimitive(timeProvider.invoke() as Number),
            "data" to JsonObject(mapOf(
                "layout" to Json.encodeToJsonElement(layout.value),
                "streamdetails" to Json.encodeToJsonElement(
                    AppJson.json.encodeToString(MapSerializer(String.serializer(), String.serializer()), streamDetails)
                )
            ))
        ))
        request.setBody(jsonBody)

        AppLogger.logger
        return http.post(request)
    }

    /**
     * POSTs to the reconnect path with dname filling the conference segment of the URL. familyType
     * is the value placed in the session_id header, and the body carries only connection_type from
     * type.value.
     */
    public suspend fun `reconnectConference`(
        dname: String,
        type: MediaType4,
        familyType: String,
        actionID: Long?
    ): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$dname/reconnect"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        request.header("session_id", familyType)
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        val jsonBody = JsonObject(mapOf(
            "connection_type" to Json.encodeToJsonElement(type.value)
        ))
        request.setBody(jsonBody)
        AppLogger.logger
        return http.post(request)
    }

    public suspend fun `sendAnswer`(
        peerName: String,
        type: MediaType4,
        answerSdp: String,
        localCandidates: String,
        screensharing: Boolean,
        actionID: Long?
    ): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$peerName/answer"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        // type is restart when screensharing is true and init otherwise. The SDP and the candidate
        // string go out as plain JSON strings, and the call uses PUT like the other offer, answer
        // and candidate calls.
        val jsonBody = JsonObject(mapOf(
            "type" to Json.encodeToJsonElement(if (screensharing) "restart" else "init"),
            "description" to Json.encodeToJsonElement(answerSdp),
            "ice_candidate" to Json.encodeToJsonElement(localCandidates),
            "connection_type" to Json.encodeToJsonElement(type.value)
        ))
        request.setBody(jsonBody)
        AppLogger.logger
        return http.put(request)
    }

    public suspend fun `sendOffer`(
        peerName: String,
        type: MediaType4,
        offerSdp: String,
        localCandidates: String,
        screensharing: Boolean,
        forScreenSharing: Boolean,
        actionID: Long?
    ): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$peerName/offer"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }

        // screensharing wins: true gives restart whatever else is set. Otherwise forScreenSharing
        // gives reinit unless the media type is DATA_CHANNEL, so forScreenSharing=true with
        // DATA_CHANNEL falls back to init, and forScreenSharing=false gives init.
        val jsonBody = JsonObject(mapOf(
            "type" to Json.encodeToJsonElement(
                if (screensharing)
                    "restart"
                else if (forScreenSharing && type != MediaType4.DATA_CHANNEL)
                    "reinit"
                else
                    "init"
            ),
            "description" to Json.encodeToJsonElement(offerSdp),
            "ice_candidate" to Json.encodeToJsonElement(localCandidates),
            "connection_type" to Json.encodeToJsonElement(type.value)
        ))
        request.setBody(jsonBody)
        AppLogger.logger
        return http.put(request)
    }

    public suspend fun `addIceCandidates`(
        peerName: String,
        type: MediaType4,
        candidates: List<String>,
        forScreenSharing: Boolean,
        reinit: Boolean,
        actionID: Long?
    ): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$peerName/icecandidate"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        // The candidate list is sent as a JSON-encoded string, not as an array
        val jsonBody = JsonObject(buildMap {
            // restart needs both reinit and forScreenSharing; reinit=true with
            // forScreenSharing=false still sends init.
            put("type", Json.encodeToJsonElement(if (reinit && forScreenSharing) "restart" else "init"))
            // For candidates [a, b] the field holds the text ["a","b"], and an empty list gives
            // the text [].
            put("ice_candidates", Json.encodeToJsonElement(
                AppJson.json.encodeToString(ListSerializer(String.serializer()), candidates)
            ))
            put("connection_type", Json.encodeToJsonElement(type.value))
            // is_upstream mirrors forScreenSharing, the same flag that helps select restart above.
            put("is_upstream", Json.encodeToJsonElement(forScreenSharing))
        })
        request.setBody(jsonBody)
        AppLogger.logger
        return http.put(request)
    }

    /**
     * Unlike the conference calls, this GET authenticates with the caller-supplied rtcpAccessKey
     * instead of accessTokenProvider and does not read rtcpSessionId. callkey and clientOtp travel
     * as query parameters, which Ktor URL-encodes.
     */
    public suspend fun `validateUser`(
        dtn: String,
        callkey: String,
        clientOtp: String,
        rtcpAccessKey: String,
    ): HttpResponse {
        val http = httpClient
        val new_url = "$baseUrl/$clientId/v2/users/$dtn/validate"
        val request = HttpRequestBuilder()
        request.url(new_url)
        request.header("x-rtcp-access-key", rtcpAccessKey)
        request.parameter("callkey", callkey)
        request.parameter("clientotp", clientOtp)
        return http.get(request)
    }

    /**
     * Targets the _wmsrtc peer route, addressing peer vbw inside conferenceId. connection_type is
     * always screen, unlike sendAnswer, which takes it from a MediaType4. type follows the same
     * restart/init rule as sendAnswer.
     */
    public suspend fun `answerPeer`(
        conferenceId: String,
        vbw: String,
        remoteOfferOrAnswer: String,
        candidates: String,
        screensharing: Boolean,
        actionID: Long?,
        ): HttpResponse {
        val new_url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$vbw/answer"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        val jsonBody = JsonObject(mapOf(
            "type" to Json.encodeToJsonElement(if (screensharing) "restart" else "init"),
            "description" to Json.encodeToJsonElement(remoteOfferOrAnswer),
            "ice_candidate" to Json.encodeToJsonElement(candidates),
            "connection_type" to Json.encodeToJsonElement("screen")
        ))
        request.setBody(jsonBody)
        AppLogger.logger
        return http.put(request)
    }

    public suspend fun `initiateConference`(
        conferenceId: String,
        title: String,
        dname: String?,
        keepAudioMuted: Boolean,
        keepVideoMuted: Boolean,
        sessionId: String?,
        addressMap: JsonObject,
        familyType: String,
        actionID: Long?,
        gridview: Boolean,
        grideSubscriber: Boolean,
        rewriteStageLayout: Boolean,
        enableGlobalPin: Boolean,
    ): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/initiate"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        // sessionId may be null; Ktor's header helper appends nothing for a null value, so the
        // header is then absent.
        request.header("session_id", sessionId)
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        // Optional entries are produced as null and dropped by listOfNotNull before toMap. dname
        // is kept only when non-null, ipversion only when familyType is non-empty, and address_map
        // only when addressMap has entries. For example, dname=null, familyType="" and an empty
        // addressMap leave all three keys out. The remaining keys are fixed values or direct
        // copies of the flags, and stage_subscriber_enable is always false.
        val jsonBody = JsonObject(listOfNotNull(
            "title" to Json.encodeToJsonElement(title),
            dname?.let {
                "dname" to Json.encodeToJsonElement(it)
            },
            "type" to Json.encodeToJsonElement("video"),
            "conference_mode" to Json.encodeToJsonElement("smart"),
            "connection_mode" to Json.encodeToJsonElement("unified"),
            "enable_mixing" to Json.encodeToJsonElement(true),
            "data_mode" to Json.encodeToJsonElement("audiovideo"),
            "participant_count" to Json.encodeToJsonElement(1000),
            "default_view" to Json.encodeToJsonElement(if (gridview) "grid" else "stage"),
            "grid_subscriber_enable" to Json.encodeToJsonElement(grideSubscriber),
            "stage_rewrite_enabled" to Json.encodeToJsonElement(rewriteStageLayout),
            "stage_subscriber_enable" to Json.encodeToJsonElement(false),
            "audio" to JsonObject(mapOf(
                "muted" to Json.encodeToJsonElement(keepAudioMuted)
            )),
            "video" to JsonObject(mapOf(
                "muted" to Json.encodeToJsonElement(keepVideoMuted)
            )),
            "isglobalpin" to Json.encodeToJsonElement(enableGlobalPin),
            familyType.takeIf { it.isNotEmpty() }?.let {
                "ipversion" to Json.encodeToJsonElement(it)
            },
            addressMap.takeIf { it.isNotEmpty() }?.let {
                "address_map" to it
            },
        ).toMap())
        request.setBody(jsonBody)
        AppLogger.logger
        return http.post(request)
    }

    /**
     * Peer-route twin of addIceCandidates. restart needs both reinit and screensharing,
     * connection_type is fixed to screen, and no is_upstream field is sent.
     */
    public suspend fun `addPeerIceCandidates`(
        conferenceId: String,
        vbw: String,
        candidates: List<String>,
        screensharing: Boolean,
        reinit: Boolean,
        actionID: Long?
    ): HttpResponse {
        val new_url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$vbw/icecandidate"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        // The candidate list is sent as a JSON-encoded string, not as an array
        val jsonBody = JsonObject(mapOf(
            "type" to Json.encodeToJsonElement(if (reinit && screensharing) "restart" else "init"),
            "ice_candidates" to Json.encodeToJsonElement(
                AppJson.json.encodeToString(ListSerializer(String.serializer()), candidates)
            ),
            "connection_type" to Json.encodeToJsonElement("screen")
        ))
        request.setBody(jsonBody)
        AppLogger.logger
        return http.put(request)
    }

    /**
     * Sent with PUT to the join path, whereas initiateConference POSTs to initiate. The body names
     * the media kind under connection_type rather than type.
     */
    public suspend fun `joinConference`(
        conferenceId: String,
        dname: String?,
        keepAudioMuted: Boolean,
        keepVideoMuted: Boolean,
        sessionId: String?,
        silentMember: Boolean,
        addressMap: JsonObject,
        familyType: String,
        actionID: Long?,
        gridview: Boolean,
        enableGlobalPin: Boolean
    ): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/join"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        request.header("session_id", sessionId)
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        
        // member_type is MemberType.SILENT's value when silentMember is true and ACTIVE's
        // otherwise. dname, ipversion and address_map follow the same drop-when-absent rule as in
        // initiateConference.
        val jsonBody = JsonObject(listOfNotNull(
            dname?.let { "dname" to Json.encodeToJsonElement(it) },
            "connection_type" to Json.encodeToJsonElement("video"),
            "conference_mode" to Json.encodeToJsonElement("smart"),
            "data_mode" to Json.encodeToJsonElement("audiovideo"),
            "default_view" to Json.encodeToJsonElement(if (gridview) "grid" else "stage"),
            "member_type" to Json.encodeToJsonElement((if (silentMember) MemberType.SILENT else MemberType.ACTIVE).value),
            "audio" to JsonObject(mapOf(
                "muted" to Json.encodeToJsonElement(keepAudioMuted)
            )),
            "video" to JsonObject(mapOf(
                "muted" to Json.encodeToJsonElement(keepVideoMuted)
            )),
            "isglobalpin" to Json.encodeToJsonElement(enableGlobalPin),
            familyType.takeIf { it.isNotEmpty() }?.let { "ipversion" to Json.encodeToJsonElement(it) },
            addressMap.takeIf { it.isNotEmpty() }?.let { "address_map" to it }
        ).toMap())
        
        request.setBody(jsonBody)
        AppLogger.logger
        return http.put(request)
    }

    /**
     * Peer-route counterpart of reconnectConference. familyType again goes into the session_id
     * header, but connection_type is always screen.
     */
    public suspend fun `reconnectPeer`(
        actionID: Long?,
        conferenceId: String,
        vbw: String,
        familyType: String
    ): HttpResponse {
        val new_url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$vbw/reconnect"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        request.header("session_id", familyType)
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        val jsonBody = JsonObject(mapOf(
            "connection_type" to Json.encodeToJsonElement("screen")
        ))
        request.setBody(jsonBody)
        AppLogger.logger
        return http.post(request)
    }

    public suspend fun `muteVideo`(conferenceId: String, actionID: Long?): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/mutevideo"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }

        // Fixed form of updateConnectionStatus for video: RecordingMediaType.VIDEO's value maps to
        // muted=true, plus the time value with the same Number requirement.
        val jsonBody = JsonObject(mapOf(
            RecordingMediaType.VIDEO.value to JsonObject(mapOf(
                "muted" to Json.encodeToJsonElement(true)
            )),
            "time" to JsonPrimitive(timeProvider.invoke() as Number)
        ))
        request.setBody(jsonBody)

        AppLogger.logger
        return http.post(request)
    }

    /**
     * Plain GET with only the token and session headers; no actionID is attached and no body is
     * sent.
     */
    public suspend fun `getParticipantsDetails`(conferenceId: String): HttpResponse {
        val http = httpClient
        val request = HttpRequestBuilder().apply { url("$baseUrl/$clientId/v2/conferences/$conferenceId/getparticipantsdetails") }.apply {
            header("x-client-access-token", accessTokenProvider.invoke())
            rtcpSessionId?.let {
                header("x-rtcp-session-id", it)
            }
        }
        return http.get(request)
    }

    /**
     * Identical to muteVideo except for the unmutevideo path and muted=false.
     */
    public suspend fun `unmuteVideo`(conferenceId: String, actionID: Long?): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/unmutevideo"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        val jsonBody = JsonObject(mapOf(
            RecordingMediaType.VIDEO.value to JsonObject(mapOf(
                "muted" to Json.encodeToJsonElement(false)
            )),
            "time" to JsonPrimitive(timeProvider.invoke() as Number)
        ))
        request.setBody(jsonBody)

        AppLogger.logger
        return http.post(request)
    }

    /**
     * Uses the atn argument as x-client-access-token instead of calling accessTokenProvider, so
     * the token sent is exactly what the caller passes. callkey goes in the query string.
     */
    public suspend fun `updateClientToken`(
        dtn: String,
        atn: String,
        callkey: String
    ): HttpResponse {
        val http = httpClient
        val new_url = "$baseUrl/$clientId/v2/users/$dtn/updateclienttoken"
        val request = HttpRequestBuilder()
        request.url(new_url)
        request.header("x-client-access-token", atn)
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        request.parameter("callkey", callkey)
        return http.get(request)
    }

    public suspend fun `retryConference`(
        dname: String
    ): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$dname/retry"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        
        // The body is always {"audio": true, "video": true} whatever the conference state, and
        // this call takes no actionID.
        val jsonBody = JsonObject(mapOf(
            "audio" to Json.encodeToJsonElement(true),
            "video" to Json.encodeToJsonElement(true)
        ))
        request.setBody(jsonBody)

        AppLogger.logger
        return http.post(request)
    }

    /**
     * Sends DELETE on the _wmsrtc conference route, which has no clientId in the path, and
     * attaches no body.
     */
    public suspend fun `deleteConference`(conferenceId: String, actionID: Long?): HttpResponse {
        val http = httpClient
        val new_url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId"
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        return http.delete(request)
    }

    /**
     * GET with the token, the optional session header and the optional actionID; the image body is
     * left in the response for the caller to read.
     */
    public suspend fun `getProfileImage`(conferenceId: String, actionID: Long?): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/profileimage"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        actionID?.let {
            putActionId(it, request)
        }
        return http.get(request)
    }

    public suspend fun `getConference`(conferenceId: String, familyType: String): HttpResponse {
        val http = httpClient
        val new_url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId"
        val request = HttpRequestBuilder().apply { url(new_url) }.apply {
            header("x-client-access-token", accessTokenProvider.invoke())
            rtcpSessionId?.let {
                header("x-rtcp-session-id", it)
            }
            // ipversion becomes a query parameter only for a non-empty familyType. For example, ""
            // gives the bare URL, while a value v gives ?ipversion=v.
            if (familyType.isNotEmpty()) {
                parameter("ipversion", familyType)
            }
        }
        return http.get(request)
    }

    /**
     * Unlike getConference, ipversion goes in a POST body and is sent even when familyType is
     * empty, giving {"ipversion": ""}.
     */
    public suspend fun `getIpDetails`(conferenceId: String, familyType: String): HttpResponse {
        val new_url = "$baseUrl/$clientId/v2/conferences/$conferenceId/ipdetails"
        val http = httpClient
        val request = HttpRequestBuilder().apply { url(new_url) }
        request.header("x-client-access-token", accessTokenProvider.invoke())
        rtcpSessionId?.let {
            request.header("x-rtcp-session-id", it)
        }
        val jsonBody = JsonObject(mapOf(
            "ipversion" to Json.encodeToJsonElement(familyType)
        ))
        request.setBody(jsonBody)
        AppLogger.logger
        return http.post(request)
    }
}
