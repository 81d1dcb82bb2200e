/*
 * Registers with a WMS polling endpoint and keeps a polling coroutine running. The constructor
 * builds the endpoint URL from the meeting state and launches a registration action on an IO
 * scope. poll() sends the registration request, stores the decoded session and received message
 * ids, and forwards operation messages to the meeting client before calling startPolling().
 * startPolling() builds its parameters from that stored state, so it launches nothing until a
 * session with an id and an xa value exists.
 */
package unnamed

import android.util.Log

class WmsPollingClient(
    private val zuid: String,
    private val context: SessionContext,
    private val ticket: String,
    isSecure: Boolean,
    private val listener: BooleanStateLambda
) {
    /**
     * Set from a registration payload in poll(); buildParams() needs it, with its id and xa, to be
     * non-null.
     */
    private var session: ArticleContent? = null
    /**
     * Ids from the latest registration response, replaced with a new list on each successful
     * poll(); a null id is stored as 0.
     */
    private var receivedIds: ArrayList<Int>
    private var pollingJob: CoroutineJob? = null
    /**
     * Once above 4, startPolling() cancels the current job before launching another.
     */
    private var failureCount = 0
    private val pollClient: WmsConfig
    private val messageHandler: RtcObserver
    private val scope: CoroutineScopeHolder

    init {
        receivedIds = ArrayList()

        val client = context.client
        // Both subDomain and domain must be set; if either is missing, ApiException2 is thrown and
        // construction fails.
        val subDomain = client.meetingState.subDomain
            ?: throw ApiException2("WMS sub domain is missing!")
        val builder = StringBuilder()
        builder.append(subDomain)
        builder.append('.')
        val domain = client.meetingState.domain
            ?: throw ApiException2("WMS domain is missing!")
        // In the non-secure case, subDomain "a" and domain "b.c" give "a.b.c".
        val url = if (isSecure) {
            StringFormatter.appendAndBuild(builder, domain, "/wmssrv")
        } else {
            builder
                .append(domain)
                .toString()
        }
        pollClient = WmsConfig(url, CredentialsFunctionReference(context))

        messageHandler = RtcObserver(context, 5)
        scope = CoroutineScopeUtils.createCoroutineScope(IoDispatcher)

        // Launched last, after pollClient, messageHandler and scope are all assigned, because the
        // action receives this instance.
        CoroutineLauncher.launch(scope, IoDispatcher, null, RegisterWmsSessionAction(this))
    }

    internal suspend fun poll(): ApiResult2<*> {
        val client = this.context.client
        val ticket = client.meetingState.sessionTicket()
        val uName = client.meetingState.userConfig?.username ?: ""
        // tid is built from zuid, "_RT_" and the current time in milliseconds.
        val args = hashMapOf<String, String>(
            "prd" to "RT",
            "oscode" to "ANDROID",
            "config" to "15",
            "dname" to uName,
            "zuid" to zuid,
            "sessiontype" to "64",
            "authtype" to "13",
            "ticket" to ticket,
            "tid" to CommonUtils2.concatTwo(zuid, "_RT_").append(System.currentTimeMillis()).toString()
        )
        // The request runs on IoDispatcher; on success the result data is read as a list of
        // WmsMessage.
        val response = CoroutineLauncher.withContext(
            IoDispatcher,
            RegisterPollingRequest(
                "registerClientWMSPolling",
                null,
                pollClient,
                args
            )
        )
        val result = HttpResponseUtils.toResultOrError(response)
        if (result.isSuccess) {
            val registerResponses = result.data as List<WmsMessage>?
            receivedIds = ArrayList()
            if (registerResponses != null) {
                for (event in registerResponses) {
                    // Each payload is first tried as session data. ServerException,
                    // ClientException or IllegalArgumentException sends it down the
                    // operation-message path instead, and any other exception propagates out of
                    // poll().
                    try {
                        val payload = event.getPayload()
                        if (payload != null) {
                            session = HttpResponseUtils.json.decodeFromString(
                                ArticleContentSerializer,
                                payload.toString()
                            )
                            Logging2.logger
                        }
                    } catch (e: Exception) {
                        if (e !is ServerException && e !is ClientException && e !is IllegalArgumentException) {
                            throw e
                        }
                        val payload = event.getPayload()
                        if (payload != null) {
                            // opr is decoded only when the key exists; a payload without it is
                            // dropped.
                            val opr: String? = if (payload.containsKey("opr")) {
                                HttpResponseUtils.json.decode(payload["opr"]!!) as String
                            } else {
                                null
                            }
                            if (opr != null) {
                                val owner = messageHandler.owner
                                val message = payload.toString()
                                val ownerClient = owner.client
                                AppLog.log(5, null, "onWMSMessage: opr = $opr, message = $message")
                                // Handling is launched on the owning client's scope and not
                                // awaited, so the loop moves on to the next event.
                                CoroutineLauncher.launch(
                                    ownerClient.scope, IoDispatcher, null,
                                    WmsMessageAction(ownerClient, opr, message)
                                )
                            }
                        }
                    }
                    val registerResponse = event.id
                    // Runs for every event, whichever path the event took.
                    receivedIds.add(registerResponse ?: 0)
                }
            }
            // Runs only after the session and ids are stored, since buildParams() reads both.
            startPolling()
            // On success, callers get Unit as the data, not the message list.
            return result.withData(Unit)
        } else {
            // A failed registration is returned as is and starts no polling.
            return result
        }
    }

    private fun buildParams(): HashMap<String, String>? {
        // If the session, its id or xa is missing, the result is null and startPolling() returns
        // without launching.
        val cookieVal = session ?: return null
        val cookieId = cookieVal.id ?: return null
        val props = cookieVal.xa ?: return null
        // Ids are sent comma-joined: [3, 7] becomes "3,7", and an empty list becomes an empty
        // string.
        val list = receivedIds
        return hashMapOf<String, String>(
            "c" to "RT:$zuid",
            "i" to cookieId,
            "xa" to props,
            "s" to (list.joinToString(",")),
            "ticket" to ticket
        )
    }

    internal fun startPolling() {
        try {
            var params = buildParams() ?: return
            // At 4 failures or fewer the earlier job is not cancelled here; pollingJob is simply
            // replaced by the new job.
            if (failureCount > 4) {
                pollingJob?.cancel(null)
            }
            pollingJob = CoroutineLauncher.launch(
                scope, IoDispatcher, null,
                WmsPollingCoroutine(this, params)
            )
        } catch (e: Exception) {
            var tag: String = "RTCP_Meetings_Client"
            val message: String = "startWMSPolling exception occurred"
            Log.e(tag, message, e)
            return
        }
    }
}
