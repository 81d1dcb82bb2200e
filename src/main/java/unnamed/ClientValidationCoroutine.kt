/*
 * Runs the validation step of joining a meeting as a suspend block that feeds a producer channel
 * of strings. It calls the validation endpoint on the IO dispatcher. On success it fills the
 * session manager's session details and wires transport listeners, media producers and consumers,
 * access tokens, messaging and the socket connection. It then loads meeting details and sends the
 * conference id into the channel. After that it stays suspended in awaitClose until the channel
 * closes. A failed validation or meeting-detail load is rethrown as MeetingsClientException.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each instance is a function over a ProducerScope, so whoever runs it receives the conference id
 * through that channel once the session is ready.
 */
class ClientValidationCoroutine(
    val sessionManager: MeetingSessionManager,
    val apiKey: String,
    val callKey: String,
    val authToken: String,
    val clientInfo: String,
    val isCustomDomain: Boolean,
    val clientIp: String?,
    val isMessagingEnabled: Boolean,
    var listener: ValidationListener?,
    val fetchIpDetails: Boolean
) : suspend (ProducerScope<String>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<String>) {
        System.currentTimeMillis()
        logAnalyticsEvent(ActionType.INITIATE, ActionName.VALIDATE_API, ActionCategory.CATEGORY_START, null)
        System.currentTimeMillis()
        logAnalyticsEvent(ActionType.INITIATE, ActionName.VALIDATE_API, ActionCategory.SUB_CATEGORY_START, null)
        trackApiStatus(sessionManager.sessionTime(), ApiName.VALIDATE, ApiStatus.INITIATED)
        // The manager is initialized before its session details, api service and transport are
        // read below.
        sessionManager.initialize()

        sessionManager.sessionDetails.updateStatus(ConnectionStatus.INITIATED)
        val apiService = sessionManager.apiService
        // The network call runs on Dispatchers.IO, and toClientResult then turns the ApiResponse
        // into a result that is checked for success.
        val response: ApiResponse = withContext(Dispatchers.IO) {
            apiService.safeApiCall("getClientTokenAfterValidation") {
                getClientTokenAfterValidation(apiKey, callKey, authToken, clientInfo)
            }
        }

        val validationResult = response.toClientResult()
        val manager = sessionManager
        if (validationResult.isSuccess()) {
            // The cast assumes a successful result carries a ClientValidationResponse, and any
            // other type throws ClassCastException.
            val validation = validationResult.getData() as ClientValidationResponse
            val sessionTime = manager.sessionTime()
            val transport = manager.mediaTransport
            val details = manager.sessionDetails
            trackApiStatus(sessionTime, ApiName.VALIDATE, ApiStatus.COMPLETED)

            val userInfo = validation.userInfo
            val conferenceId = validation.conferenceId
            val permissions = validation.permissions
            // A null userInfo or userId throws here, so validation stops before any user, token or
            // transport state is written.
            val userId = userInfo?.userId!!
            val userDetails = UserDetails(
                userId,
                userInfo.displayName,
                validation.participantLimit,
                userInfo.email,
                userInfo.userType,
                userInfo.isGuest,
                validation.isHost
            )
            details.userDetails = userDetails
            val tokenExpiryTime = validation.tokenExpiryTime
            if (tokenExpiryTime != null) {
                // This stores the remaining time rather than the absolute expiry: an expiry of
                // 1,000,060,000 read at 1,000,000,000 gives 60,000.
                userDetails.tokenExpiresIn = tokenExpiryTime - System.currentTimeMillis()
            }

            // The client-wide default grid setting overrides the one sent by the server.
            MeetingsClientSettings.isDefaultGridEnabled()?.let { defaultGrid ->
                details.userDetails?.let { user ->
                    user.updatePermissions(permissions?.copy(isDefaultGridEnabled = defaultGrid))
                }
            } ?: details.userDetails?.updatePermissions(permissions)

            // Nothing is set when userDetails is null, and a null featureFlags sets features to
            // null.
            details.userDetails?.let { user ->
                val flags = validation.featureFlags
                // Copies every feature flag in declaration order.
                user.features = flags?.let {
                    // The arguments are matched by position, so a change in field order in either
                    // class moves values between same-typed fields without a compile error.
                    MeetingFeatures(
                        it.component1(), it.component2(), it.component3(), it.component4(), it.component5(),
                        it.component6(), it.component7(), it.component8(), it.component9(), it.component10(),
                        it.component11(), it.component12(), it.component13(), it.component14(), it.component15(),
                        it.component16(), it.component17(), it.component18(), it.component19(), it.component20(),
                        it.component21(), it.component22(), it.component23(), it.component24(), it.component25(),
                        it.component26()
                    )
                }
            }

            // Every listener built here takes the manager, so transport and media server callbacks
            // report back into the same session manager.
            val connectionStateListener = ConnectionStateListener(manager)
            val mediaContext = transport.mediaContext
            transport.connectionStateListener = connectionStateListener
            transport.errorListener = TransportErrorListener(manager)
            MeetingsClient.setUserRoles(validation.userRoles)
            val mediaServerInfo = validation.mediaServerInfo
            // The client is built only when media server info is present, and then a null
            // conferenceId, serverTime or serverId throws.
            val mediaServerClient = if (mediaServerInfo != null) {
                MediaServerClient(
                    conferenceId!!,
                    userInfo.userId,
                    mediaServerInfo.serverTime!!,
                    mediaServerInfo.serverId!!,
                    MediaServerConnectedListener(manager),
                    MediaServerDisconnectedListener(manager),
                    MediaServerReconnectingListener(manager),
                    MediaServerReconnectedListener(manager),
                    MediaServerFailedListener(manager),
                    MediaServerMessageListener(manager)
                )
            } else {
                null
            }
            manager.mediaServerClient = mediaServerClient
            val trackEventListener = TrackEventListener(manager)
            val trackErrorListener = TrackErrorListener(manager)
            val mediaConfig = transport.mediaConfig
            // All six producers and consumers share one media context, config and pair of track
            // listeners. They get a null server client when the response had no media server info.
            transport.audioProducer = MediaProducer(
                mediaContext, MediaType.AUDIO, mediaServerClient, mediaConfig, trackEventListener, trackErrorListener
            )
            transport.videoProducer = MediaProducer(
                mediaContext, MediaType.VIDEO, mediaServerClient, mediaConfig, trackEventListener, trackErrorListener
            )
            transport.screenShareProducer = MediaProducer(
                mediaContext, MediaType.SCREEN_SHARE, mediaServerClient, mediaConfig, trackEventListener, trackErrorListener
            )
            transport.audioConsumer = MediaConsumer(
                mediaContext, MediaType.AUDIO, mediaServerClient, mediaConfig, trackEventListener, trackErrorListener
            )
            transport.videoConsumer = MediaConsumer(
                mediaContext, MediaType.VIDEO, mediaServerClient, mediaConfig, trackEventListener, trackErrorListener
            )
            transport.screenShareConsumer = MediaConsumer(
                mediaContext, MediaType.SCREEN_SHARE, mediaServerClient, mediaConfig, trackEventListener, trackErrorListener
            )
            transport.dataHandler = DataChannelHandler(mediaContext, mediaConfig, trackEventListener, trackErrorListener)

            val tokenUserId = userInfo.userId
            val accessToken = validation.accessToken!!
            logMessage(5, null, " ClientAccessTokenImpl set userId $tokenUserId")
            // isTokenSet is cleared while this user's entries are rewritten and set again once the
            // access token is stored. The call key is recorded only when it is non-empty.
            ClientAccessTokenImpl.isTokenSet = false
            if (callKey.isNotEmpty()) {
                ClientAccessTokenImpl.callKeys[tokenUserId] = callKey
            }
            ClientAccessTokenImpl.accessTokens[tokenUserId] = accessToken
            ClientAccessTokenImpl.isTokenSet = true
            ClientAccessTokenImpl.tokenCache[tokenUserId] = accessToken
            ClientAccessTokenImpl.refreshTokens[tokenUserId] = null
            ClientAccessTokenImpl.clientId = ""
            ClientAccessTokenImpl.clientSecret = ""
            ClientAccessTokenImpl.scope = ""
            ClientAccessTokenImpl.grantType = "refresh_token"
            // Later token refreshes call back into the manager through refreshClientToken.
            ClientAccessTokenImpl.tokenRefresher = { manager.refreshClientToken() }
            details.conferenceId = conferenceId

            val subdomain = validation.subdomain
            val domain = validation.domain
            if (isCustomDomain) {
                // Extracts the optional subdomain and the domain from the base URL.
                val match = Regex("^(?:https?://)?(?:([^./]+)\\.)?([^./]+(?:\\.[^./]+)+)(?:/.*)?$").find(manager.baseUrl)
                    ?: throw MeetingsClientException(
                        "Unable to extract subdomain & domain, Invalid URL! either replace the baseUrl or set isCustomDomain as false"
                    )
                // For a baseUrl of team.example.com/x, group 1 is team and group 2 is example.com.
                // For example.com alone, group 1 is empty, so the subdomain check below throws.
                val groupValues = match.groupValues
                val extractedSubdomain = groupValues[1]
                val extractedDomain = groupValues[2]
                details.subdomain = extractedSubdomain.ifBlank { null }
                    ?: throw MeetingsClientException(
                        "Unable to extract subdomain, Invalid URL! either replace the baseUrl or set isCustomDomain as false"
                    )
                details.domain = extractedDomain.ifBlank { null }
                    ?: throw MeetingsClientException(
                        "Unable to extract domain, Invalid URL! either replace the baseUrl or set isCustomDomain as false"
                    )
            } else {
                // Without a custom domain the server's values are used as sent, including null.
                details.subdomain = subdomain
                details.domain = domain
            }
            details.meetingConfig = validation.meetingConfig
            details.clientIp = clientIp
            details.isMessagingEnabled = isMessagingEnabled
            // runCatching keeps a failure while building the messaging client from aborting
            // validation. The failure is handed to logFailure instead.
            runCatching {
                if (isMessagingEnabled) {
                    val user = details.userDetails ?: throw MeetingsClientException("User id is missing!")
                    manager.messagingClient = MessagingClient(
                        user.userId,
                        MessagingEventListener(manager),
                        details.buildBaseUrl(),
                        isCustomDomain,
                        MessagingErrorListener(manager)
                    )
                }
            }.logFailure()

            val settings = details.userDetails?.meetingSettings
            // GRID is chosen only when settings exist and grid layout is both allowed and the
            // default. Missing settings or either flag false gives STAGE.
            val layout = if (settings != null && settings.isGridLayoutAllowed && settings.isGridLayoutDefault) {
                MeetingLayout.GRID
            } else {
                MeetingLayout.STAGE
            }
            details.meetingLayoutState.value = layout
            transport.statsListener = StatsListener(manager)
            // The ready listener receives the whole validation response and is attached only when
            // a media server client was created.
            manager.mediaServerClient?.readyListener = MediaServerReadyListener(manager, validation)

            val socketUrl = validation.socketUrl
            // The socket URL is written into the api config and the socket is replaced only when
            // the response includes one. Otherwise any existing connection is kept.
            if (socketUrl != null) {
                manager.apiService.config.socketUrl = socketUrl
                val socketEventListener = SocketEventListener(manager)
                // Closes any previous socket connection before opening the new one.
                val previousConnection = socketConnection
                if (previousConnection != null) {
                    // The disconnect is launched on the old connection's own scope and context, so
                    // it is not awaited before the new connection is created.
                    previousConnection.scope.launch(previousConnection.context) {
                        previousConnection.disconnect()
                    }
                }
                socketConnection = null
                socketConnection = SocketConnection(socketUrl, socketEventListener) {
                    manager.onSocketReconnected()
                }
            }

            System.currentTimeMillis()
            logAnalyticsEvent(ActionType.INITIATE, ActionName.VALIDATE_API, ActionCategory.SUB_CATEGORY_END, null)

            // Meeting details load on the IO dispatcher, and only a successful load moves on to
            // connection setup.
            val initResult = withContext(Dispatchers.IO) { manager.loadMeetingDetails() }
            if (initResult.isSuccess()) {
                initResult.getData()
                manager.setUpConnection()
                // IP details are requested only when fetchIpDetails is set and a client IP was
                // given. The call's result is not used, and it relies on the conference id stored
                // earlier.
                if (fetchIpDetails) {
                    val currentDetails = manager.sessionDetails
                    val ip = currentDetails.clientIp
                    if (ip != null) {
                        val ipService = manager.apiService
                        val currentConferenceId = currentDetails.conferenceId!!
                        withContext(Dispatchers.IO) {
                            ipService.safeApiCall("ipDetails") { ipDetails(currentConferenceId, ip) }
                        }
                    }
                }
                val joinedConferenceId = manager.sessionDetails.conferenceId
                    ?: throw MeetingsClientException("Conference id is missing!")
                // trySend does not suspend, and its result is ignored. The conference id sent is
                // the one in session details, which the meeting-detail load may have changed.
                scope.trySend(joinedConferenceId)
            }
            if (!initResult.isSuccess()) {
                // The error is assumed to be a MeetingsClientError, and its string form becomes
                // the exception message.
                val initError = initResult.getError() as MeetingsClientError
                throw MeetingsClientException(initError.toString())
            }
            // This keeps the coroutine suspended until the channel is closed or cancelled. Only
            // then does control reach the return below.
            scope.awaitClose()
        }

        // After a successful run the channel has closed, so the function simply returns.
        if (validationResult.isSuccess()) {
            return
        }
        // Only a failed validation reaches this point. The failure is tracked with the session
        // time before being rethrown.
        val error = validationResult.getError() as MeetingsClientError
        trackApiFailure(sessionManager.sessionTime(), ApiName.VALIDATE, error)
        throw MeetingsClientException(error.toString())
    }
}
