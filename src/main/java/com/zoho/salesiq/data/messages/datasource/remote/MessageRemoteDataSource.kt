package com.zoho.salesiq.data.messages.datasource.remote

import com.google.gson.JsonObject
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.data.messages.datasource.remote.services.MessageApiService
import com.zoho.salesiq.data.messages.repository.UpdateProgressRequestBody
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.File
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.MultipartBody.Part.Companion.createFormData
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * MessageRemoteDataSource handles API requests for fetching and managing messages using Retrofit.
 *
 * @property messageApiService Retrofit service for message API calls.
 */
class MessageRemoteDataSource @Inject constructor(
    private val messageApiService: MessageApiService
) {

    /**
     * Shared media type for every JSON body built here. The literal is a valid media type, so
     * toMediaTypeOrNull does not return null for it.
     */
    private val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * Fetches a list of message responses from the backend with optional filtering.
     *
     * @param screenName Screen name associated with the conversation API.
     * @param conversationId The conversation ID for which messages need to be fetched.
     * @param limit Optional limit on the number of messages to return in the response.
     * @param fromTime Optional start of the time range of the messages.
     * @param toTime Optional end of the time range of the messages.
     * @param syncTime Optional sync time of the conversation.
     * @param from Optional sender filter for the messages.
     *
     * @return A [SiqResult] containing either a MessageApiResponse on success or an error.
     */
    suspend fun getMessages(screenName : String?, conversationId : Long, limit : Int?, fromTime: Long?, toTime: Long?,syncTime: Long?,from: String?): SiqResult<MessageApiResponse> {
        // runCatching is inline, so each `return` inside these lambdas leaves getMessages itself.
        // The lambda's own value matters only on the final `null` path. Exceptions thrown by the
        // service call are mapped below: IOException becomes NetworkError,
        // IllegalArgumentException becomes InvalidRequest, and anything else becomes
        // ErrorResponse.
        runCatching {
            val response = messageApiService.getMessages(screenName,conversationId, limit, fromTime, toTime,syncTime,from)
            if (response.isSuccessful) {
                // A successful response with a null body skips this block and ends as
                // SiqResult(Unit).
                response.body()?.let { restResponse ->
                    runCatching {
                        // This inner runCatching reports any exception raised while reading or
                        // decorating `data` as InvalidResponse, not through the outer mapping.
                        val data: Any? = restResponse.data
                        // Message payloads carry the response headers and the paging flag
                        if (data is MessageApiResponse) {
                            return SiqResult.success(data.apply {
                                // The headers come from the raw OkHttp response, so callers can
                                // read HTTP headers that are not part of the parsed body.
                                headers = response.raw().headers
                                // `== true` turns a null body or a null flag into false. For
                                // example, a payload without the flag reports no further pages.
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            })
                        }
                        // Data that is not a MessageApiResponse is passed through unchanged, and
                        // this includes null.
                        return SiqResult.success(restResponse.data)
                    }.exceptionOrNull()?.let { return SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                }
                // Successful response without a body
                return SiqResult(Unit)
            }
            // string() consumes the error body, so it can be read only once. Its trimmed text
            // becomes the exception message.
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This point is reached only for an unsuccessful response with no error body. The null
            // result leaves exceptionOrNull() null, so control falls through to UnknownError.
            null
        }.exceptionOrNull()?.let { error ->
            return when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        }
        // This is reached only by the no-error-body path above. Every other outcome has already
        // returned.
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Fetches a chunk of messages around a given message from the backend.
     *
     * @param screenName Screen name associated with the conversation API.
     * @param conversationId The conversation ID for which messages need to be fetched.
     * @param messageUid The UID of the message around which the chunk is fetched.
     * @param beforeLimit How many messages should be fetched before the given message.
     * @param afterLimit How many messages should be fetched after the given message.
     *
     * @return A [SiqResult] containing either a MessageApiResponse on success or an error.
     */
    suspend fun getMessagesAsChunk(screenName : String?, conversationId : Long, messageUid : String?, beforeLimit: Int?, afterLimit: Int?): SiqResult<MessageApiResponse> {
        // The result mapping is the same as in getMessages: inline runCatching with non-local
        // returns, InvalidResponse for payload handling, and the
        // IOException/IllegalArgumentException split for the call.
        runCatching {
            val response = messageApiService.getMessagesAsChunk(screenName,conversationId, messageUid,beforeLimit, afterLimit)
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    runCatching {
                        val data: Any? = restResponse.data
                        // Message payloads carry the response headers and the paging flag
                        if (data is MessageApiResponse) {
                            return SiqResult.success(data.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            })
                        }
                        return SiqResult.success(restResponse.data)
                    }.exceptionOrNull()?.let { return SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                }
                // Successful response without a body
                return SiqResult(Unit)
            }
            // string() consumes the error body. Its trimmed text is the failure message.
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This covers an unsuccessful response without an error body, which falls through to
            // UnknownError.
            null
        }.exceptionOrNull()?.let { error ->
            return when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        }
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Fetches a list of proactive message responses from the backend with optional filtering.
     *
     * @param screenName Screen name associated with the conversation API.
     * @param uvid The UVID of the visitor.
     * @param limit Optional limit on the number of messages to return in the response.
     * @param fromTime Optional start of the time range of the messages.
     * @param toTime Optional end of the time range of the messages.
     *
     * @return A [SiqResult] containing either a MessageApiResponse on success or an error.
     */
    suspend fun getProactiveMessage(screenName : String?, uvid : String?, limit : Int?, fromTime: Long?, toTime: Long?): SiqResult<MessageApiResponse> {
        // The result mapping is the same as in getMessages. Here the request is keyed by uvid
        // rather than conversationId.
        runCatching {
            val response = messageApiService.getProactiveMessage(screenName,uvid, limit, fromTime, toTime)
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    runCatching {
                        val data: Any? = restResponse.data
                        // Message payloads carry the response headers and the paging flag
                        if (data is MessageApiResponse) {
                            return SiqResult.success(data.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            })
                        }
                        return SiqResult.success(restResponse.data)
                    }.exceptionOrNull()?.let { return SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                }
                // Successful response without a body
                return SiqResult(Unit)
            }
            // string() consumes the error body. Its trimmed text is the failure message.
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This covers an unsuccessful response without an error body, which falls through to
            // UnknownError.
            null
        }.exceptionOrNull()?.let { error ->
            return when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        }
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Fetches a single message response from the backend.
     *
     * @param screenName Screen name associated with the conversation API.
     * @param conversationId The conversation ID for which messages need to be fetched.
     * @param messageId The unique ID of the message to retrieve.
     *
     * @return A [SiqResult] containing either a MessageResponse on success or an error.
     */
    suspend fun getSingleMessage(screenName : String?, conversationId : Long, messageId : String?, unmask: Boolean): SiqResult<MessageResponse> {
        // The result mapping is the same as in getMessages. unmask is forwarded unchanged to the
        // service call.
        runCatching {
            val response = messageApiService.getSingleMessage(screenName,conversationId, messageId,unmask)
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    runCatching {
                        val data: Any? = restResponse.data
                        // Message payloads carry the response headers and the paging flag
                        if (data is MessageApiResponse) {
                            return SiqResult.success(data.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as MessageResponse)
                        }
                        return SiqResult.success(restResponse.data)
                    }.exceptionOrNull()?.let { return SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                }
                // Successful response without a body
                return SiqResult(Unit)
            }
            // string() consumes the error body. Its trimmed text is the failure message.
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This covers an unsuccessful response without an error body, which falls through to
            // UnknownError.
            null
        }.exceptionOrNull()?.let { error ->
            return when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        }
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Sends a message to the server for a specific conversation.
     *
     * @param screenName Screen name associated with the conversation API.
     * @param conversationId The conversation ID to which the message is being sent.
     * @param clientMessageId Unique ID for the client message.
     * @param text Optional text message content.
     * @param file Optional file to be attached with the message.
     * @param fileName Optional name of the file being attached.
     * @param contentType Optional content type of the file being attached.
     * @param callBack Optional callback to track upload progress.
     * @param cannedReplyId ID of the canned message being used, if applicable.
     * @param translatedMessage Translated message content, if applicable.
     * @param translationJson JSON object containing translation details, if applicable.
     * @param targetLanguage The language to which the message is translated.
     * @param replyMessageUid UID of the message to which the reply is being sent.
     *
     * @return A [SiqResult] containing `Unit` on success, or an error.
     */
    suspend fun sendMessage(
        screenName: String?,
        conversationId: Long,
        clientMessageId: String?,
        text: String?,
        file: File?,
        fileName: String?,
        contentType: String?,
        callBack: UploadProgressCallBack?,
        cannedReplyId: Long?,
        translatedMessage: String? = null,
        translationJson: JsonObject? = null,
        targetLanguage: String? = null,
        article: Pair<Long, String>? = null,
        faqId : Long? = null,
        replyMessageUid : String? = null
    ): SiqResult<Unit> {
        // The body is chosen in priority order. A file wins over an article, and an article wins
        // over a plain JSON message. The file and article branches send no translation, canned
        // reply or FAQ fields. The body is built before runCatching, so an exception here reaches
        // the caller instead of becoming a SiqResult failure. One example is the `text!!` in
        // getMessageRequestBody when both text and translatedMessage are null.
        val requestBody: RequestBody = if (file != null) {
            // Multipart request body with file and optional text
            MultipartBody.Builder().apply {
                setType(MultipartBody.FORM)
                addPart(createFormData("client_message_id", clientMessageId!!))
                // In the multipart form, text travels as the "comment" part, not as "text".
                text?.let { addPart(createFormData("comment", it)) }

                // Handle file upload with progress
                val fileBody = UpdateProgressRequestBody(file, contentType ?: "multipart/form-data", callBack)
                // fileName becomes the filename attribute of the part's Content-Disposition
                // header.
                addPart(createFormData("file", fileName, fileBody))
            }.build()
        } else if (article?.first != null && article.second != null) {
            // The article payload has the form
            // {"resource":{"type":"article","id":first},"text":second,"client_message_id":...}.
            // This is the same "resource" key that the FAQ payload uses.
            JSONObject().apply {
                put("resource",JSONObject().apply {
                    put("type","article")
                    put("id",article.first)
                })
                put("text",article.second)
                // JSONObject.put with a null value removes the key, so a null clientMessageId is
                // omitted from the payload.
                put("client_message_id",clientMessageId)
            }.toString().toRequestBody(mediaType)
        } else {
            // JSON request body for non-file messages
            getMessageRequestBody(translatedMessage, text, clientMessageId, translationJson, targetLanguage, cannedReplyId, false, faqId)
        }

        // A non-empty replyMessageUid routes to the reply endpoint. A null or empty one sends an
        // ordinary message with the same body.
        runCatching {
            // Make the API call
            val response = if(!replyMessageUid.isNullOrEmpty()){
               messageApiService.sendReplyMessage(screenName,conversationId, replyMessageUid,requestBody)
            }else{
                messageApiService.sendMessage(screenName,conversationId, requestBody)
            }
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    runCatching {
                        val data: Any? = restResponse.data
                        // Message payloads carry the response headers and the paging flag
                        if (data is MessageApiResponse) {
                            return SiqResult.success(data.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as Unit)
                        }
                        return SiqResult.success(restResponse.data)
                    }.exceptionOrNull()?.let { return SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                }
                // Successful response without a body
                return SiqResult(Unit)
            }
            // string() consumes the error body. Its trimmed text is the failure message.
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This covers an unsuccessful response without an error body, which falls through to
            // UnknownError.
            null
        }.exceptionOrNull()?.let { error ->
            return when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        }
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Edits an existing message in a conversation.
     *
     * @param screenName Screen name associated with the conversation API.
     * @param conversationId The conversation ID where the message resides.
     * @param messageUId The unique ID of the message to be edited.
     * @param text The new message text (optional).
     * @param translatedMessage Translated message content, if applicable.
     * @param translationJson JSON object containing translation details, if applicable.
     * @param targetLanguage The language to which the message is translated.
     * @param cannedReplyId The ID of the canned reply, if applicable.
     * @param isComment Indicates whether the message is a comment.
     *
     * @return A [SiqResult] containing a `MessageResponse` on success, or an error.
     */
    suspend fun editMessage(screenName: String?, conversationId : Long, messageUId: String?, text: String?, translatedMessage : String?, translationJson: JsonObject?, targetLanguage: String?, cannedReplyId: Long?, isComment: Boolean, faqId : Long? = null): SiqResult<MessageResponse> {
        runCatching {
            // The body is built inside runCatching here. If both text and translatedMessage are
            // null, the resulting NullPointerException is returned as an ErrorResponse failure. No
            // client message id is passed.
            val body =  getMessageRequestBody(translatedMessage, text, null, translationJson, targetLanguage, cannedReplyId, isComment, faqId)
            val response = messageApiService.editMessage(screenName,conversationId, messageUId, body)
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    runCatching {
                        val data: Any? = restResponse.data
                        // Message payloads carry the response headers and the paging flag
                        if (data is MessageApiResponse) {
                            return SiqResult.success(data.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as MessageResponse)
                        }
                        return SiqResult.success(restResponse.data)
                    }.exceptionOrNull()?.let { return SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                }
                // Successful response without a body
                return SiqResult(Unit)
            }
            // string() consumes the error body. Its trimmed text is the failure message.
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This covers an unsuccessful response without an error body, which falls through to
            // UnknownError.
            null
        }.exceptionOrNull()?.let { error ->
            return when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        }
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Deletes a message from a conversation.
     *
     * @param screenName Screen name associated with the conversation API.
     * @param conversationId The ID of the conversation.
     * @param messageUId The unique ID of the message to be deleted.
     * @return A [SiqResult] containing `Unit` on success, or an error.
     */
    suspend fun deleteMessage(screenName : String?, conversationId : Long, messageUId: String?): SiqResult<Unit> {
        // The result mapping is the same as in getMessages.
        runCatching {
            val response = messageApiService.deleteMessage(screenName,conversationId,messageUId)
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    runCatching {
                        val data: Any? = restResponse.data
                        // Message payloads carry the response headers and the paging flag
                        if (data is MessageApiResponse) {
                            return SiqResult.success(data.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as Unit)
                        }
                        return SiqResult.success(restResponse.data)
                    }.exceptionOrNull()?.let { return SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                }
                // Successful response without a body
                return SiqResult(Unit)
            }
            // string() consumes the error body. Its trimmed text is the failure message.
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This covers an unsuccessful response without an error body, which falls through to
            // UnknownError.
            null
        }.exceptionOrNull()?.let { error ->
            return when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        }
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Creates a JSON request body for message-related operations.
     *
     * @param translatedMessage Translated message content (optional).
     * @param text Original message content.
     * @param clientMessageId Unique client message ID.
     * @param translationJson JSON object containing translation details (optional).
     * @param targetLanguage Language to which the message is translated (optional).
     * @param cannedReplyId ID of the canned message (optional).
     * @param isComment Indicates whether the message is a comment.
     * @return A [RequestBody] containing the JSON message payload.
     */
    private fun getMessageRequestBody(
        translatedMessage: String?,
        text: String?,
        clientMessageId: String?,
        translationJson: JsonObject?,
        targetLanguage: String?,
        cannedReplyId: Long?,
        isComment: Boolean,
        faqId : Long? = null
    ): RequestBody {
        val body = JSONObject()

        // Comments use the "comment" key and never carry client_message_id. Ordinary messages use
        // "text".
        if (isComment) {
            // translatedMessage takes precedence over text. If both are null, `!!` throws
            // NullPointerException.
            body.put("comment", translatedMessage ?: text!!)
        } else {
            body.put("text", translatedMessage ?: text!!)
            // putOpt skips a null clientMessageId, so the key is absent rather than null.
            body.putOpt("client_message_id", clientMessageId)
        }

        // Translation fields are added only when translatedMessage is non-null. For example,
        // translatedMessage "Hola", text "Hi", targetLanguage "es", clientMessageId "c1" and no
        // translationJson give
        // {"text":"Hola","client_message_id":"c1","is_translated":true,"translation_data":{"language":"es"}}.
        // The original text is not sent in that case.
        translatedMessage?.let {
            val translationData = JSONObject().apply {
                putOpt("translations", translationJson)
                // put removes the key for a null targetLanguage, so "language" is omitted rather
                // than sent as null.
                put("language", targetLanguage)
            }
            body.put("is_translated", true)
            body.put("translation_data", translationData)
        }

        // A canned reply is sent as a nested object:
        // {"canned_message":{"type":"canned_message","canned_id":id}}.
        cannedReplyId?.let {
            body.put("canned_message", JSONObject().apply {
                put("type", "canned_message")
                put("canned_id", it)
            })
        }

        // A FAQ is sent under "resource" with type "faq", which is the same shape as the article
        // payload in sendMessage.
        faqId?.let {
            body.put("resource", JSONObject().apply {
                put("type", "faq")
                put("id", it)
            })
        }

        // The payload is serialized with the shared JSON media type.
        return body.toString().toRequestBody(mediaType)
    }

    /**
     * Marks the conversation messages as read, optionally starting from a specific message UID.
     *
     * @param screenName Screen name associated with the conversation API.
     * @param conversationId The unique identifier of the conversation for which messages should be marked as read.
     * @param messageUId Read conversation messages from the specific message UID. This parameter is Optional.
     *
     * @return A [SiqResult] containing `Unit` on success, or an error.
     */
    suspend fun readConversationMessages(screenName : String?,conversationId: Long,messageUId: String?): SiqResult<Unit> {
        // The result mapping is the same as in getMessages. A null messageUId is forwarded
        // unchanged.
        runCatching {
            val response = messageApiService.readConversationMessages(screenName,conversationId,messageUId)
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    runCatching {
                        val data: Any? = restResponse.data
                        // Message payloads carry the response headers and the paging flag
                        if (data is MessageApiResponse) {
                            return SiqResult.success(data.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as Unit)
                        }
                        return SiqResult.success(restResponse.data)
                    }.exceptionOrNull()?.let { return SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                }
                // Successful response without a body
                return SiqResult(Unit)
            }
            // string() consumes the error body. Its trimmed text is the failure message.
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This covers an unsuccessful response without an error body, which falls through to
            // UnknownError.
            null
        }.exceptionOrNull()?.let { error ->
            return when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        }
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Starts a proactive chat session with the specified visitor UVID and department ID.
     *
     * @param screenName Screen name associated with the conversation API.
     * @param uvid The unique ID of the visitor.
     * @param departmentId The ID of the department handling the proactive chat.
     * @param clientMessageId Message ID used for message tracking.
     * @param message The message content intended for the visitor.
     *
     * @return A [SiqResult] containing a `Unit` on success, or an error.
     */
    suspend fun startProactiveConversation(
        screenName : String?,
        uvid: String?,
        departmentId: Long,
        clientMessageId: String?,
        message: String?,
    ): SiqResult<Unit> {
        // Create arguments as JSON request body
        val body = JSONObject().apply {
            // put drops the key when the value is null. A null uvid, clientMessageId or message is
            // therefore omitted from the body, while department_id is always present.
            put("uvid", uvid)
            put("department_id", departmentId)
            put("client_message_id", clientMessageId)
            put("message", message)
        }.toString().toRequestBody(mediaType)

        // The body is built outside runCatching. The result mapping is the same as in getMessages.
        runCatching {
            val response = messageApiService.startProactiveChat(screenName,body)
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    runCatching {
                        val data: Any? = restResponse.data
                        // Message payloads carry the response headers and the paging flag
                        if (data is MessageApiResponse) {
                            return SiqResult.success(data.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as Unit)
                        }
                        return SiqResult.success(restResponse.data)
                    }.exceptionOrNull()?.let { return SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                }
                // Successful response without a body
                return SiqResult(Unit)
            }
            // string() consumes the error body. Its trimmed text is the failure message.
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This covers an unsuccessful response without an error body, which falls through to
            // UnknownError.
            null
        }.exceptionOrNull()?.let { error ->
            return when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        }
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }
}
