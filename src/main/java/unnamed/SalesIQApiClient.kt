/*
 * Wraps three calls on an ApiService that is looked up lazily, and turns each outcome into a
 * SalesIQResponse. Every method catches exceptions at each stage. Each method builds its request
 * and catches any failure of the call itself, which becomes a failure. It then maps the returned
 * result. A successful response with data becomes a success carrying the data, code,
 * moreDataAvailable flag, sync time, headers and round-trip time. A non-success response becomes a
 * failure built from b.a, from the error body text, or from the shared failureResponse.
 * getInstance returns one shared client, created on the first call.
 */
package unnamed

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.b

class SalesIQApiClient {

    /**
     * The service is resolved from ServiceLookup on first access, not when the client is
     * constructed.
     */
    private val apiService: ApiService by lazy {
        ServiceLookup.get(ApiService::class.java)
    }

    /**
     * The semicolon argument goes to postForm on its own, while the other strings and vCard make
     * up the request body.
     */
    suspend fun sendRequest(
        url: String,
        gettype: String,
        semicolon: String,
        urlType: String,
        headerTrigger: String,
        applicationKey: String,
        token: String,
        language: String,
        version: String,
        timezoneOffset: String,
        platform: String,
        vCard: JsonObject
    ): SalesIQResponse = runCatching {
        val postRequestBody = PostRequestBody(
            gettype, urlType, headerTrigger, applicationKey,
            token, language, version, timezoneOffset, platform, vCard
        )
        // Anything thrown here, such as a network failure, reaches the second fold lambda and
        // becomes a failure.
        apiService.postForm(url, semicolon, postRequestBody)
    }.fold({ result ->
        runCatching {
            val response = result.response
            if (response.isSuccessful) {
                // A successful response with a null body still counts as a success, with no data.
                result.body?.let { body ->
                    runCatching {
                        if (body.data != null)
                            // The last argument is the round-trip time in milliseconds. For
                            // example, a request sent at 1000 and received at 1250 gives 250.
                            SalesIQResponse.success(
                                body.data, response.code,
                                body.moreDataAvailable,
                                body.syncTime,
                                response.headers.toMap(),
                                response.receivedResponseAtMillis - response.sentRequestAtMillis
                            )
                        else {
                            SalesIQResponse.success(null, response.code)
                        }
                    }.getOrElse {
                        // Reached only if building the success response throws. When b.a returns a
                        // non-null value for the result, that value becomes the failure along with
                        // the code. Otherwise the body's string form is wrapped in an Exception.
                        b.a(result, MessageExtrasMapper.JsonSerializer)?.let {
                            SalesIQResponse.failure(it, response.code)
                        } ?: SalesIQResponse.failure(Exception(body.toString()))
                    }
                } ?: SalesIQResponse.success(null, response.code)
            } else {
                // A non-success response with an error body uses the same b.a fallback, and one
                // without an error body returns the shared failureResponse.
                result.errorBody?.let { errorBody ->
                    b.a(result, MessageExtrasMapper.JsonSerializer)?.let {
                        SalesIQResponse.failure(it, response.code)
                    } ?: SalesIQResponse.failure(Exception(errorBody.toString()))
                } ?: SalesIQResponse.failureResponse
            }
        }.getOrElse {
            // Catches anything thrown while the response is being mapped, including inside the
            // fallbacks.
            SalesIQResponse.failure(it)
        }
    }, {
        // Catches failures thrown by the service call itself.
        SalesIQResponse.failure(it)
    })

    /**
     * Uses the same response mapping as sendRequest, applied to a getResource call.
     */
    suspend fun fetchResource(
        url: String,
        identifier: String
    ): SalesIQResponse = runCatching {
        apiService.getResource(url, identifier)
    }.fold({ result ->
        runCatching {
            val response = result.response
            if (response.isSuccessful) {
                result.body?.let { body ->
                    runCatching {
                        if (body.data != null)
                            SalesIQResponse.success(
                                body.data, response.code,
                                body.moreDataAvailable,
                                body.syncTime,
                                response.headers.toMap(),
                                response.receivedResponseAtMillis - response.sentRequestAtMillis
                            )
                        else {
                            SalesIQResponse.success(null, response.code)
                        }
                    }.getOrElse {
                        b.a(result, MessageExtrasMapper.JsonSerializer)?.let {
                            SalesIQResponse.failure(it, response.code)
                        } ?: SalesIQResponse.failure(Exception(body.toString()))
                    }
                }
                    ?: SalesIQResponse.success(null, response.code)
            } else {
                result.errorBody?.let { errorBody ->
                    b.a(result, MessageExtrasMapper.JsonSerializer)?.let {
                        SalesIQResponse.failure(it, response.code)
                    } ?: SalesIQResponse.failure(Exception(errorBody.toString()))
                } ?: SalesIQResponse.failureResponse
            }
        }.getOrElse {
            SalesIQResponse.failure(it)
        }
    }, {
        SalesIQResponse.failure(it)
    })

    /**
     * Uses the same response mapping as sendRequest, applied to postAcknowledge with a payload
     * built from the event name, session properties and request location.
     */
    suspend fun requestForm(
        url: String,
        partnerKey: String,
        eventName: String,
        sessionProperties: String,
        reqFromLocation: String
    ): SalesIQResponse = runCatching {
        val triggerAcknowledgePayload =
            TriggerAcknowledgePayload(eventName, sessionProperties, reqFromLocation)
        apiService.postAcknowledge(url, partnerKey, triggerAcknowledgePayload)
    }.fold({ result ->
        runCatching {
            val response = result.response
            if (response.isSuccessful) {
                result.body?.let { body ->
                    runCatching {
                        if (body.data != null)
                            SalesIQResponse.success(
                                body.data, response.code,
                                body.moreDataAvailable,
                                body.syncTime,
                                response.headers.toMap(),
                                response.receivedResponseAtMillis - response.sentRequestAtMillis
                            )
                        else {
                            SalesIQResponse.success(null, response.code)
                        }
                    }.getOrElse {
                        b.a(result, MessageExtrasMapper.JsonSerializer)?.let {
                            SalesIQResponse.failure(it, response.code)
                        } ?: SalesIQResponse.failure(Exception(body.toString()))
                    }
                }
                    ?: SalesIQResponse.success(null, response.code)
            } else {
                result.errorBody?.let { errorBody ->
                    b.a(result, MessageExtrasMapper.JsonSerializer)?.let {
                        SalesIQResponse.failure(it, response.code)
                    } ?: SalesIQResponse.failure(Exception(errorBody.toString()))
                } ?: SalesIQResponse.failureResponse
            }
        }.getOrElse {
            SalesIQResponse.failure(it)
        }
    }, {
        SalesIQResponse.failure(it)
    })

    companion object {
        private var instance: SalesIQApiClient? = null
        private val lock = Any()
        // The first call creates the instance while holding the lock, and every later call returns
        // that same object.
        fun getInstance(): SalesIQApiClient? {
            synchronized(lock) {
                if (instance == null) {
                    instance = SalesIQApiClient()
                }
            }
            return instance
        }
    }
}
