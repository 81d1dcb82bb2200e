package unnamed

import com.google.gson.JsonArray
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationsCount
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException

// Wraps remote data source calls into SiqResult values.
class ChatRemoteRepository(
    private val dataSource: ConversationRemoteDataSource,
    private val translationDataSource: TranslationRemoteDataSource
) {
    /**
     * Fetches the conversation counts and maps the outcome. Success gives the body data, an HTTP
     * error gives ErrorResponse with the trimmed error body, IOException gives NetworkError,
     * IllegalArgumentException gives InvalidRequest, and any other throwable gives ErrorResponse.
     * runCatching also catches CancellationException, which lands in that last branch.
     */
    suspend fun getConversationCounts(providerType: String, serviceFilter: String, platformService: Long?): SiqResult<ConversationsCount> {
        // Every return inside this block is a non-local return from the whole function, so the
        // outer runCatching only sees thrown exceptions. The block reaches its final null only
        // when the response failed and had no error body, and that case becomes UnknownError.
        return runCatching {
            // Both nulls are fixed here, so callers cannot set those two arguments.
            val response = dataSource.getConversationCounts(providerType, null, null, serviceFilter, platformService)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            // The response headers are attached to the payload so callers get them
                            // along with the data.
                            data.headers = response.headers()
                            // A missing moreDataAvailable flag counts as false.
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data as ConversationsCount)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                // string() reads and consumes the error body. If that read throws an IOException,
                // the outer handler reports NetworkError instead.
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // Only reached when an unsuccessful response has no error body.
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }

    /**
     * Uses the same result mapping as getConversationCounts, but calls
     * getConversationIntegrations.
     */
    suspend fun getConversationIntegrations(serviceFilter: String, channelId: Long, channelType: String): SiqResult<JsonArray> {
        return runCatching {
            val response = dataSource.getConversationIntegrations(serviceFilter, channelId, channelType)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data as JsonArray)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }

    /**
     * Uses the same result mapping as getConversationCounts, but calls the translation data
     * source.
     */
    suspend fun getMessageTranslation(serviceFilter: String, messageId: Long, targetLanguage: String): SiqResult<TranslatedMessageResponse> {
        return runCatching {
            val response = translationDataSource.getMessageTranslation(serviceFilter, messageId, targetLanguage)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data as TranslatedMessageResponse)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }

    /**
     * Uses the same result mapping as getConversationCounts, but calls getNotes.
     */
    suspend fun getNotes(chatId: Long, serviceFilter: String): SiqResult<MessageApiResponse> {
        return runCatching {
            // The third argument is always "desc", so callers cannot choose it.
            val response = dataSource.getNotes(serviceFilter, chatId, "desc")
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }

    /**
     * Uses the same result mapping as getConversationCounts. A null days value is passed through
     * unchanged.
     */
    suspend fun getRecentChats(serviceFilter: String, duration: Long, days: Int?): SiqResult<MessageApiResponse> {
        return runCatching {
            val response = dataSource.getRecentChats(serviceFilter, duration, days)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }
}
