package com.zoho.salesiq.data.conversations.datasources.remote

import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationVisitorInfoResponse
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException

/**
 * Wraps ConversationsApiService calls and turns every outcome into a SiqResult. Each method
 * follows the same success, error-body and exception mapping.
 */
internal class ConversationsRemoteDataSource internal constructor(
    private val conversationsApiService: ConversationsApiService
) {
    suspend fun getConversations(
        screenName: String?, limit: Int?, index: Int?,
        fromTime: Long?, toTime: Long?, status: String?,
        supervisorId: Long?, includeTransferDetails: Boolean?
    ): SiqResult<List<Conversation>> =
        try {
            // supervisorId goes to the service as a string, and null stays null.
            val response = conversationsApiService.getConversationsList(
                screenName, limit, index,
                fromTime, toTime, status, supervisorId?.toString(),
                includeTransferDetails
            )

            // Only a successful (2xx) response has its body unwrapped; any other status goes to
            // the error-body branch.
            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // A MessageApiResponse payload gets the raw HTTP headers and the
                        // envelope's moreDataAvailable flag copied onto it before it is returned.
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                this.headers = response.raw().headers
                                // A missing flag or missing body counts as false, so a null never
                                // means more data is available.
                                this.moreDataAvailable = response.body()?.moreDataAvailable == true
                            }.let { data ->
                                SiqResult.success(data as List<Conversation>)
                            }
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (throwable: Throwable) {
                        // Any throwable raised while unwrapping the body, such as a failed cast,
                        // becomes InvalidResponse here. It does not fall through to the outer
                        // catch.
                        SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                    }
                } ?: SiqResult<List<Conversation>>(Unit) // successful response without a body
            } else {
                // A non-2xx response with no error body has no message to report, so it becomes
                // UnknownError with an empty Exception.
                response.errorBody()?.let {
                    // The error body is read into a string once and trimmed, and that text becomes
                    // the exception message.
                    val error = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, error)
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // Mapping for anything thrown by the call itself: IOException (connection or read
            // failure) becomes NetworkError, IllegalArgumentException becomes InvalidRequest, and
            // everything else becomes ErrorResponse.
            when (throwable) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        throwable
                    )
                }
                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        throwable
                    )
                }
                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        throwable
                    )
                }
            }
        }

    suspend fun getSingleConversation(screenName: String?, conversationId: Long): SiqResult<Conversation> =
        try {
            val response =
                conversationsApiService.getSingleConversation(screenName, conversationId)

            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // The same unwrapping as in getConversations, but a MessageApiResponse
                        // payload is cast to a single Conversation.
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                this.headers = response.raw().headers
                                this.moreDataAvailable = response.body()?.moreDataAvailable == true
                            }.let { data ->
                                SiqResult.success(data as Conversation)
                            }
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (throwable: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                    }
                } ?: SiqResult<Conversation>(Unit) // successful response without a body
            } else {
                response.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, error)
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // The exception mapping matches getConversations.
            when (throwable) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        throwable
                    )
                }
                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        throwable
                    )
                }
                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        throwable
                    )
                }
            }
        }

    suspend fun getVisitorInfo(
        screenName: String?,
        conversationId: Long
    ): SiqResult<ConversationVisitorInfoResponse> =
        try {
            val response = conversationsApiService.getVisitorInfo(screenName, conversationId)
            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // The same unwrapping as in getConversations, but the payload is cast to
                        // ConversationVisitorInfoResponse.
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                this.headers = response.raw().headers
                                this.moreDataAvailable = response.body()?.moreDataAvailable == true
                            }.let { data ->
                                SiqResult.success(data as ConversationVisitorInfoResponse)
                            }
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (throwable: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                    }
                } ?: SiqResult<ConversationVisitorInfoResponse>(Unit) // successful response without a body
            } else {
                response.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, error)
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // The exception mapping matches getConversations.
            when (throwable) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        throwable
                    )
                }
                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        throwable
                    )
                }
                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        throwable
                    )
                }
            }
        }
}
