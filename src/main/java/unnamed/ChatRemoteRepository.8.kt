package unnamed

import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.SupportedLanguagesResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException

// Remote calls whose API responses are mapped into SiqResult values.
class ChatRemoteRepository(
    val conversationApi: ConversationApi,
    val dataSource: TranslationApi,


) {

    /**
     * Loads recent visitor chats. chid and lastSeenTimestamp may be null and are passed through
     * unchanged, with null for the two other query values.
     */
    suspend fun fetchMessages(
        apiKey: String,
        id: String,
        chid: Int?,
        lastSeenTimestamp: Long?
    ): SiqResult<MessageApiResponse> {
        return try {
            // The payload is read only when the status is successful; otherwise only the error
            // body is used.
            val visitorRecentChatsRes = conversationApi.getVisitorRecentChats(
                apiKey, id, chid, null, lastSeenTimestamp, null
            )
            if (visitorRecentChatsRes.response.isSuccessful) {
                visitorRecentChatsRes.data?.let {
                    // A failure while reshaping the payload is reported as InvalidResponse here,
                    // rather than reaching the outer catch, which would report it as
                    // ErrorResponse.
                    try {
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                // Response headers are attached to the payload so callers can read
                                // them without the raw response.
                                headers = visitorRecentChatsRes.response.headers
                                // A missing flag counts as false, so more data is reported only
                                // when the server sends true.
                                isMoreDataAvailable = it.moreDataAvailable == true
                            }
                            SiqResult.success(it.data)
                        } else {
                            SiqResult.success(it.data)
                        }

                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse , e)
                    }
                } ?: SiqResult(Unit)
            } else {
                // For a non-success status, the trimmed error body becomes the
                // ErrorResponseException message. With no error body, the result is UnknownError.
                visitorRecentChatsRes.errorBody?.let {
                    val errorMessage = it.string().trim()
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorMessage)
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            // Anything thrown by the request or by reading the error body ends up here.
            // IOException maps to NetworkError, IllegalArgumentException to InvalidRequest, and
            // any other throwable to ErrorResponse.
            when (e) {
                is IOException -> SiqResult.failure(
                    SiqError.Type.NetworkError, e
                )

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest, e
                    )
                }

                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse, e
                    )
                }
            }
        }
    }


    /**
     * Loads one conversation by chat id for the given team, with the same status and exception
     * mapping as fetchMessages.
     */
    suspend fun fetchConversation(
        chatId: Long,
        teamId: String
    ): SiqResult<ConversationResponse> {
        return try {

            val visitorChatRes =
                conversationApi.getConversation(
                    teamId,
                    chatId
                )
            if (visitorChatRes.response.isSuccessful) {
                visitorChatRes.data?.let {
                    try {
                        // The payload is checked for MessageApiResponse before headers and the
                        // more-data flag are set on it, so other payload types skip that step.
                        if ((it.data as Any?) is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                headers = visitorChatRes.response.headers
                                isMoreDataAvailable = it.moreDataAvailable == true
                            }
                            SiqResult.success(it.data as ConversationResponse)
                        } else {
                            SiqResult.success(it.data)
                        }

                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse, e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                visitorChatRes.errorBody?.let {
                    val errorMessage = it.string().trim()
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse, ErrorResponseException(errorMessage)
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(
                    SiqError.Type.NetworkError, e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest, e
                )

                else -> SiqResult.failure(
                    SiqError.Type.ErrorResponse, e
                )
            }
        }
    }

    /**
     * teamId is sent as the authKey argument of getSupportedLanguages.
     */
    suspend fun fetchSupportedLanguages(
        teamId: String
    ): SiqResult<SupportedLanguagesResponse> {
        return try {
            val visitorLanguageRes =
                dataSource.getSupportedLanguages(authKey = teamId)

            // The same rules as the other calls apply here: a successful status reads the payload,
            // and a failing one reads the error body.
            if (visitorLanguageRes.response.isSuccessful) {
                visitorLanguageRes.data?.let {
                    try {
                        if ((it.data as Any?) is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                headers = visitorLanguageRes.response.headers
                                isMoreDataAvailable = it.moreDataAvailable == true
                            }
                            SiqResult.success(it.data as SupportedLanguagesResponse)
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse,
                            e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                visitorLanguageRes.errorBody?.let {
                    val errorMessage = it.string().trim()
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse, ErrorResponseException(errorMessage)
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(
                    SiqError.Type.NetworkError, e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest, e
                )

                else -> SiqResult.failure(
                    SiqError.Type.ErrorResponse, e
                )
            }
        }
    }

    /**
     * The history comes from translateConversation on the translation API. Both timestamps are
     * passed through as given, null included.
     */
    suspend fun fetchMessageHistory(
        teamId: String,
        chatId: Long,
        currentTimestamp: Long?,
        originalMsgTime: Long?
    ): SiqResult<MessageApiResponse> {
        return try {
            val translateRes =
                dataSource.translateConversation(
                    teamId,
                    chatId,
                    currentTimestamp,
                    originalMsgTime
                )
            if (translateRes.response.isSuccessful) {
                translateRes.data?.let {
                    try {
                        // Only a MessageApiResponse payload gets headers and the more-data flag.
                        // Any other payload is returned as it is.
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                headers = translateRes.response.headers
                                isMoreDataAvailable = it.moreDataAvailable == true
                            }
                            SiqResult.success(it.data)
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse, e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                translateRes.errorBody?.let {
                    val errorMessage = it.string().trim()
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse, ErrorResponseException(errorMessage)
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(
                    SiqError.Type.NetworkError, e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest, e
                )

                else -> SiqResult.failure(
                    SiqError.Type.ErrorResponse, e
                )
            }
        }
    }

}
