package unnamed

import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConfigurationsResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException

// Calls the conversation API and turns its responses into SiqResult values.
class ChatRemoteRepository(
    private val conversationApi: ConversationApi,
    private val dataSource: TranslationApi
) {

    suspend fun fetchConversations(
        authToken: String,
        limit: Int?,
        offset: Int?,
        updatedTime: Long?,
        fromTime: Long?,
        status: String?,
        lastMessageTime: Long?,
        mine: Boolean?,
        search: String?,
        sort: String?
    ): SiqResult<MessageApiResponse?> = try {
        // Arguments are positional: search comes after sort here, unlike this function's own
        // parameter order. lastMessageTime goes as a decimal string, e.g. 42 becomes "42".
        val response = conversationApi.getConversations(
            authToken, limit, offset, updatedTime, fromTime, status,
            lastMessageTime?.toString(), mine, null, sort, search, true
        )

        if (response.isSuccessful) {
            // A successful reply with no body gives SiqResult(Unit) rather than a failure, so
            // callers must not read an empty body as an error.
            val r = response.body() ?: return SiqResult(Unit)
            SiqResult.success(
                try {
                    (r.data as? MessageApiResponse)?.apply {
                        // Only MessageApiResponse data gets the response headers and the paging
                        // flag; any other data type is passed through unchanged.
                        headers = response.headers()
                        // A missing flag counts as false, so paging stops unless the server sets
                        // it.
                        moreDataAvailable = r.moreDataAvailable == true
                    } ?: r.data
                } catch (e: Throwable) {
                    // This return leaves the whole function, so a throw while adapting the body
                    // becomes InvalidResponse instead of reaching the outer catch.
                    return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            )
        } else {
            (response.errorBody())?.let {
                // The trimmed error body text becomes the exception message. With no error body at
                // all the result is UnknownError.
                SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim().toString()))
            } ?: SiqResult.failure(SiqError.Type.UnknownError)
        }
    } catch (e: Throwable) {
        // IOException maps to NetworkError, IllegalArgumentException to InvalidRequest, and any
        // other throwable to ErrorResponse.
        when (e) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }

    /**
     * Uses the same body, header and error mapping as fetchConversations.
     */
    suspend fun fetchConfigurations(authToken: String): SiqResult<ConfigurationsResponse?> {
        return try {
            val configurations = conversationApi.getConfigurations(authToken)
            if (configurations.isSuccessful) {
                val r = configurations.body() ?: return SiqResult(Unit)
                SiqResult.success(
                    try {
                        (r.data as? MessageApiResponse)?.apply {
                            headers = configurations.headers()
                            moreDataAvailable = r.moreDataAvailable == true
                        } as ConfigurationsResponse? ?: r.data
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                )
            } else {
                (configurations.errorBody())?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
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
     * Uses the same result and error mapping as fetchConversations, for one chat.
     */
    suspend fun fetchConversationThreads(
        chatId: Long,
        authToken: String
    ): SiqResult<MessageApiResponse?> {
        return try {
            val discussion = conversationApi.getConversationThreads(authToken, chatId)

            if (discussion.isSuccessful) {
                val r = discussion.body() ?: return SiqResult(Unit)
                SiqResult.success(
                    try {
                        (r.data as? MessageApiResponse)?.apply {
                            headers = discussion.headers()
                            moreDataAvailable = r.moreDataAvailable == true
                        } ?: r.data
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                )
            } else {
                (discussion.errorBody())?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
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
     * Uses the same result and error mapping as fetchConversations, for one thread of a chat.
     */
    suspend fun fetchThreadSummary(
        authToken: String,
        chatId: Long,
        threadId: String
    ): SiqResult<MessageApiResponse?> {
        return try {
            val summary = conversationApi.getThreadSummary(authToken, chatId, threadId)
            if (summary.isSuccessful) {
                val r = summary.body() ?: return SiqResult(Unit)
                SiqResult.success(
                    try {
                        (r.data as? MessageApiResponse)?.apply {
                            headers = summary.headers()
                            moreDataAvailable = r.moreDataAvailable == true
                        } ?: r.data
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                )
            } else {
                (summary.errorBody())?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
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
