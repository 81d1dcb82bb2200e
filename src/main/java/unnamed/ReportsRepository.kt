/*
 * Wraps each report endpoint of the injected ReportsApiService in a suspending call that turns the
 * HTTP response, or any thrown error, into a SiqResult. Every fetch method follows one path: it
 * calls one service method with the caller's cookie, ids and time window plus fixed literal
 * arguments, checks isSuccessful, and then unwraps the body's data. When that data is a
 * MessageApiResponse, it first tags it with the response headers and the moreDataAvailable flag.
 * Failures are sorted into SiqError types in two layers: an inner catch around unwrapping yields
 * InvalidResponse, and an outer catch classifies exceptions from the call itself. The class keeps
 * no mutable state of its own, so the methods can be called in any order; only the live and thread
 * reports build their time window locally through startOfDayMillis.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import java.util.Calendar

class ReportsRepository(@JvmField val reportsApiService: ReportsApiService) {

    /**
     * The companion holds the one helper that needs no instance, so the midnight calculation is
     * shared by every method that builds a window for today.
     */
    companion object {
        @JvmStatic
        fun startOfDayMillis(): Long {
            // Returns local midnight of the current day in epoch milliseconds.
            // Calendar.getInstance() starts from the current instant in the default time zone, and
            // the four set calls zero every field below the day. For a call at 15:42:10.500 local
            // time, the fields become 00:00:00.000 on the same date. HOUR_OF_DAY is used rather
            // than HOUR so the 24-hour field is cleared whatever the AM/PM state.
            return Calendar.getInstance()
                .apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
        }
    }

    /**
     * Requests the report from getBrandVisitorDeviceReport for fromTime to toTime, passing the
     * literal 4 second and forwarding zaid and appIds unchanged. Possible results: success with
     * the data; a SiqResult built from Unit when the body is null; InvalidResponse when unwrapping
     * throws; ErrorResponse carrying the trimmed error body; UnknownError through UiUtilHelpers
     * when there is no error body; or one of three types chosen from a thrown exception.
     */
    suspend fun fetchTeamStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String
    ): SiqResult<JsonObject> {
        // The try is used as an expression, so whichever branch completes supplies the returned
        // value; nothing runs after the try.
        return try {
            // This is a suspending call. An exception thrown here, such as an IOException from the
            // transport, skips straight to the outer catch at the end of the method.
            val apiResult = reportsApiService.getBrandVisitorDeviceReport(cookie, 4, fromTime, toTime, zaid, appIds)
            // isSuccessful chooses between the body path and the error-body path; a non-success
            // status never reaches body().
            if (apiResult.isSuccessful) {
                // body() can be null even on a successful status, which is why the null check
                // follows before anything is read from it.
                val result = apiResult.body()
                if (result != null) {
                    // The inner try confines failures while unwrapping the data to
                    // InvalidResponse, so the outer catch never classifies them as network or
                    // request errors.
                    try {
                        // Only MessageApiResponse payloads are decorated; any other payload passes
                        // through untouched in the else branch.
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            // Mutates the payload in place, copying the HTTP response headers onto
                            // it so that consumers holding only the data can still read them.
                            data.headers = apiResult.headers()
                            // Comparing with true turns both null and false into false; only an
                            // explicit true sets the flag.
                            data.moreDataAvailable = result.moreDataAvailable == true
                            // The cast to JsonObject is checked at runtime. If the payload is not
                            // a JsonObject, a ClassCastException is thrown, caught below and
                            // reported as InvalidResponse.
                            SiqResult.success(data as JsonObject)
                        } else {
                            // Hands result.data back unchanged, with no headers attached.
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        // Wraps whatever was thrown during unwrapping and keeps it as the cause.
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    // A null body on a successful status does not become a failure; the SiqResult
                    // is constructed directly from Unit rather than through success or failure.
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                // The error body is read only for non-success statuses.
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    // string() reads the whole error body as text, and trim removes surrounding
                    // whitespace. For a body of "  quota exceeded\n", the exception message is
                    // "quota exceeded". If reading the body throws an IOException, the outer catch
                    // reports NetworkError instead.
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    // With neither a successful body nor an error body, UiUtilHelpers builds the
                    // failure from UnknownError; the cast to SiqResult<Nothing> makes it fit the
                    // declared return type.
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            // IOException, which includes socket timeouts, maps to NetworkError;
            // IllegalArgumentException maps to InvalidRequest; every other Throwable maps to
            // ErrorResponse. The branches are tested from top to bottom, so a new, more specific
            // type must go above the else branch.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Same flow as fetchTeamStats, but it calls getVisitorRegionReport and inserts the literal
     * "day" after zaid. Result handling is written out separately in each method, so any change to
     * it has to be made in every one of them to keep them consistent.
     */
    suspend fun fetchWeekStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String
    ): SiqResult<JsonObject> {
        return try {
            // Arguments are positional. "day" and appIds are both Strings, so swapping their order
            // in the service signature would still compile and would quietly send the wrong
            // values.
            val apiResult = reportsApiService.getVisitorRegionReport(cookie, 4, fromTime, toTime, zaid, "day", appIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        // Example: a success status with a MessageApiResponse payload whose
                        // moreDataAvailable is null returns success with the headers set and the
                        // flag false.
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    // Example: a non-success status whose error body reads "bad window" returns
                    // ErrorResponse with an ErrorResponseException whose message is "bad window".
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            // An IllegalArgumentException thrown anywhere inside the try, including from the
            // service call, is reported as InvalidRequest rather than as a network failure.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getVisitorSourceReport with the same argument shape as fetchTeamStats: cookie, the
     * literal 4, the window, zaid and appIds. No check is made that fromTime precedes toTime; both
     * values go to the service as given, for example fromTime 2000 and toTime 1000.
     */
    suspend fun fetchMonthStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getVisitorSourceReport(cookie, 4, fromTime, toTime, zaid, appIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        // Example: when data is a plain JSON object rather than a
                        // MessageApiResponse, the result is success with that object, and the
                        // response headers are dropped.
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getBrandSessionsReport with the five-value shape used by fetchTeamStats and returns a
     * JsonObject result.
     */
    suspend fun fetchSessions(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getBrandSessionsReport(cookie, 4, fromTime, toTime, zaid, appIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            // Example: if moreDataAvailable is true, the returned object carries
                            // moreDataAvailable true, so a caller can tell that the service has
                            // more data to offer.
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getBrandConversationsReport with the same five-value shape and no extra literals.
     */
    suspend fun fetchRatings(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getBrandConversationsReport(cookie, 4, fromTime, toTime, zaid, appIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        // Example: a MessageApiResponse that fails the JsonObject cast ends here
                        // as InvalidResponse, even though the HTTP status was successful.
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getBrandsTableReport with the same five-value shape; apart from the service method,
     * the flow is identical to fetchTeamStats.
     */
    suspend fun fetchWaitTimes(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getBrandsTableReport(cookie, 4, fromTime, toTime, zaid, appIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    // UnknownError is reached only when the status is unsuccessful and errorBody()
                    // returned null.
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Adds searchAppIds, which is passed last, after appIds. Calls getChatActivityReport with two
     * false flags and the literals "day" and "2" between zaid and appIds.
     */
    suspend fun fetchDayStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonObject> {
        return try {
            // Argument order: cookie, 4, fromTime, toTime, zaid, false, false, "day", "2", appIds,
            // searchAppIds. Because appIds and searchAppIds are both Strings, swapping them would
            // still compile.
            val apiResult = reportsApiService.getChatActivityReport(cookie, 4, fromTime, toTime, zaid, false, false, "day", "2", appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getRatingsReport with two false flags and the literal "2", followed by appIds and
     * searchAppIds.
     */
    suspend fun fetchQueueStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonObject> {
        return try {
            // Compared with fetchDayStats, this call has no "day" literal, so the service method
            // takes one argument fewer.
            val apiResult = reportsApiService.getRatingsReport(cookie, 4, fromTime, toTime, zaid, false, false, "2", appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getResponseTimeReport with two false flags and no string literals; the method's own
     * parameters fill the remaining positions.
     */
    suspend fun fetchVisitorStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getResponseTimeReport(cookie, 4, fromTime, toTime, zaid, false, false, appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getAvailabilitySummary with the same literal arguments as fetchQueueStats: two false
     * flags and "2".
     */
    suspend fun fetchSummary(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getAvailabilitySummary(cookie, 4, fromTime, toTime, zaid, false, false, "2", appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getAvailabilityReport, which takes the fetchSummary arguments plus the literal
     * "operators" before appIds.
     */
    suspend fun fetchOperatorStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonObject> {
        return try {
            // Positions: cookie, 4, fromTime, toTime, zaid, false, false, "2", "operators",
            // appIds, searchAppIds.
            val apiResult = reportsApiService.getAvailabilityReport(cookie, 4, fromTime, toTime, zaid, false, false, "2", "operators", appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getChatActionsReport with two false flags and "2", the same shape as fetchQueueStats.
     */
    suspend fun fetchPeriodStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getChatActionsReport(cookie, 4, fromTime, toTime, zaid, false, false, "2", appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Takes no time window or zaid: only the cookie and appIds reach getOperatorLiveReports. The
     * result is typed JsonArray instead of JsonObject.
     */
    suspend fun fetchAgentReport(cookie: String, appIds: String): SiqResult<JsonArray> {
        return try {
            val apiResult = reportsApiService.getOperatorLiveReports(cookie, appIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            // Here the runtime cast targets JsonArray; a MessageApiResponse that
                            // is not a JsonArray fails the cast and is reported as
                            // InvalidResponse.
                            SiqResult.success(data as JsonArray)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    // The Unit-built result is typed SiqResult<JsonArray> to match this method's
                    // return type.
                    SiqResult<JsonArray>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getAbandonmentRateReport with two false flags and the literal "hour" before appIds and
     * searchAppIds.
     */
    suspend fun fetchHourlyStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getAbandonmentRateReport(cookie, 4, fromTime, toTime, zaid, false, false, "hour", appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getChatLoadReport with three false flags and no string literals before appIds and
     * searchAppIds.
     */
    suspend fun fetchOverview(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getChatLoadReport(cookie, 4, fromTime, toTime, zaid, false, false, false, appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getKpiCards with two false flags, the same shape as fetchVisitorStats.
     */
    suspend fun fetchChannelStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonObject> {
        return try {
            val apiResult = reportsApiService.getKpiCards(cookie, 4, fromTime, toTime, zaid, false, false, appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonObject>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Builds its own window, from local midnight to the current instant, instead of taking
     * fromTime and toTime. It passes the literal 5 and a comma-separated field list to
     * getMediaLiveReports.
     */
    suspend fun fetchActiveStats(
        cookie: String,
        zaid: Int,
        appIds: String
    ): SiqResult<JsonArray> {
        // Both times are read before the try, so they are fixed for the whole call. Example: a
        // call at 09:30 local time asks for 00:00:00.000 through 09:30 of the same day.
        val todayStart = startOfDayMillis()
        // The clock is read separately from startOfDayMillis. If the call straddles midnight,
        // todayStart can come from the earlier day while now comes from the next, giving a window
        // a little longer than a day.
        val now = System.currentTimeMillis()
        return try {
            // In this service method, now comes before the field list; getConversationLiveReports
            // in fetchDailyStats takes them the other way round.
            val apiResult = reportsApiService.getMediaLiveReports(cookie, 5, todayStart, zaid, now, "active,queued,missed,total_duration,closed", appIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonArray)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonArray>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Same window as fetchActiveStats, built the same way, but sent to getConversationLiveReports.
     */
    suspend fun fetchDailyStats(
        cookie: String,
        zaid: Int,
        appIds: String
    ): SiqResult<JsonArray> {
        val todayStart = startOfDayMillis()
        val now = System.currentTimeMillis()
        return try {
            // Positions: cookie, 5, todayStart, zaid, field list, now, appIds. Swapping now and
            // the field list would not compile, because one is a Long and the other a String.
            val apiResult = reportsApiService.getConversationLiveReports(cookie, 5, todayStart, zaid, "active,queued,missed,total_duration,closed", now, appIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonArray)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonArray>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Calls getTagsReport with two false flags and the literals "chats" and "ascending", and
     * returns a JsonArray result.
     */
    suspend fun fetchChatStats(
        cookie: String,
        fromTime: Long,
        toTime: Long,
        zaid: Int,
        appIds: String,
        searchAppIds: String
    ): SiqResult<JsonArray> {
        return try {
            // "chats" and "ascending" are adjacent Strings ahead of appIds and searchAppIds, so
            // their relative order is enforced only by position.
            val apiResult = reportsApiService.getTagsReport(cookie, 4, fromTime, toTime, zaid, false, false, "chats", "ascending", appIds, searchAppIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonArray)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonArray>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Builds a window covering the whole current local day, from midnight to the last millisecond.
     * It passes the literals 0, 20 and "thread" to getFeedbacksReport and returns a JsonArray
     * result.
     */
    suspend fun fetchThreadStats(
        cookie: String,
        zaid: Int,
        appIds: String
    ): SiqResult<JsonArray> {
        val todayStart = startOfDayMillis()
        // A second Calendar reads the clock again and sets the day's final millisecond. Example:
        // at 09:30 the end is 23:59:59.999 today, so the window extends past the present. Across
        // midnight, the start and end can fall on different dates.
        val endOfDay = Calendar.getInstance()
            .apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }.timeInMillis
        return try {
            // Positions: cookie, 4, todayStart, endOfDay, zaid, 0, 20, "thread", appIds; there is
            // no searchAppIds argument here.
            val apiResult = reportsApiService.getFeedbacksReport(cookie, 4, todayStart, endOfDay, zaid, 0, 20, "thread", appIds)
            if (apiResult.isSuccessful) {
                val result = apiResult.body()
                if (result != null) {
                    try {
                        if (result.data is MessageApiResponse) {
                            val data = result.data as MessageApiResponse
                            data.headers = apiResult.headers()
                            data.moreDataAvailable = result.moreDataAvailable == true
                            SiqResult.success(data as JsonArray)
                        } else {
                            SiqResult.success(result.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult<JsonArray>(Unit)
                }
            } else {
                val errorBody = apiResult.errorBody()
                if (errorBody != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult.Companion, SiqError.Type.UnknownError) as SiqResult<Nothing>
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
}
