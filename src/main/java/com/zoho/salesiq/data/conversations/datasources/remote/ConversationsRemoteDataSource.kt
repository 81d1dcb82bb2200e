package com.zoho.salesiq.data.conversations.datasources.remote

import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Wraps the conversation API calls so that every outcome, including transport failures, comes back
 * as a SiqResult instead of being thrown.
 */
class ConversationsRemoteDataSource @Inject constructor(
    private val conversationsApiService: ConversationsApiService,
    private val translationsApiService: TranslationsApiService
) {

    /**
     * Pick up a chat for the given operator
     *
     * @param screenName screen name
     * @param conversationId conversation id
     * @param operatorId operator id
     * @return [SiqResult] with the picked up conversation or with an error
     */
    suspend fun pickupChat(
        screenName: String,
        conversationId: Long,
        operatorId: Long
    ): SiqResult<Conversation> {
        val jsonObject = JSONObject()
        jsonObject.put("attender_id", operatorId)
        // Failures of the request are collected here and mapped to an error type below
        val exception = runCatching {
            val requestBody = jsonObject.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // runCatching is inline, so each return below leaves pickupChat directly. The block
            // only finishes normally when a failed response has no error body.
            val response = conversationsApiService.pickupChat(
                screenName,
                conversationId,
                requestBody
            )
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    try {
                        // A failed cast here is caught below and reported as InvalidResponse, so
                        // it never reaches the outer exception mapping.
                        if (body.data is MessageApiResponse) {
                            return SiqResult.success(
                                (body.data as MessageApiResponse).apply {
                                    headers = response.raw().headers
                                    // A null flag from the body counts as false.
                                    moreDataAvailable = response.body()?.moreDataAvailable == true
                                } as Conversation
                            )
                        }
                        return SiqResult.success(body.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                // A successful response with no body gives a result holding Unit, not an error.
                return SiqResult(Unit)
            } else {
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim())
                    )
                }
            }
        }.exceptionOrNull()
        // Transport failures such as a lost connection arrive as IOException and map to
        // NetworkError.
        return if (exception != null) {
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, exception)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        } else {
            // Only reached when an unsuccessful response had no error body, because every other
            // path returns inside runCatching.
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Transfer chat to another operator or department
     *
     * @param screenName screen name
     * @param conversationId conversation id
     * @param departmentId department id
     * @param operatorId operator id to which chat needs to be transferred
     * @param note note to be added to transferred chat
     * @return [SiqResult] of the transfer or with an error
     */
    suspend fun transferChat(
        screenName: String,
        conversationId: Long,
        departmentId: Long,
        operatorId: Long?,
        note: String?
    ): SiqResult<Unit> {
        // For departmentId 5, operatorId 7 and a null note, the body holds department_id 5 and
        // operator_id 7, with no note key.
        val jsonObject = JSONObject()
        jsonObject.put("department_id", departmentId)
        // Null optional fields are left out of the JSON entirely rather than sent as null.
        operatorId?.let {
            jsonObject.put("operator_id", operatorId)
        }
        note?.let {
            jsonObject.put("note", note)
        }
        // This is built outside runCatching, so anything thrown here reaches the caller unmapped.
        val requestBody = jsonObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Failures of the request are collected here and mapped to an error type below
        val exception = runCatching {
            // As in pickupChat, the returns inside this inline block leave transferChat directly.
            val response = conversationsApiService.transferChat(
                screenName,
                conversationId,
                requestBody
            )
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    try {
                        if (body.data is MessageApiResponse) {
                            return SiqResult.success(
                                (body.data as MessageApiResponse).apply {
                                    headers = response.raw().headers
                                    moreDataAvailable = response.body()?.moreDataAvailable == true
                                } as Unit
                            )
                        }
                        return SiqResult.success(body.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                return SiqResult(Unit)
            } else {
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim())
                    )
                }
            }
        }.exceptionOrNull()
        return if (exception != null) {
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, exception)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        } else {
            // As in pickupChat, only a failed response without an error body ends up here.
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

}
