/*
 * Declares the suspend calls for language detection and message translation, each path scoped by
 * screen_name and most also by conversation_id. Every method carries the same w17 value,
 * X-SIQ-Channel: android. Each wraps its payload in SiqRestResponse inside ApiResult, so callers
 * unwrap two layers to reach a result.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.DetectedLanguageResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.GdprConfigurationResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.SupportedLanguagesResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageDetailsResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageResponse
import okhttp3.RequestBody

/**
 * API Service for Conversations features.
 */
interface TranslationApi {

    /**
     * Sends a caller-built request body to the screen-wide translations path and gets back the
     * detected language.
     */
    @ieb("api/v2/{screen_name}/translations")
    @w17("X-SIQ-Channel: android")
    suspend fun detectLanguage(
        @sjb("screen_name") screenName: String,
        @h71 requestBody: RequestBody
    ): ApiResult<SiqRestResponse<DetectedLanguageResponse>>

    /**
     * fromTime must be passed, possibly as null, while toTime defaults to null and may be omitted.
     */
    @nl6("api/v2/{screen_name}/conversations/{conversation_id}/translate")
    @w17("X-SIQ-Channel: android")
    suspend fun translateConversation(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @h9c("from_time") fromTime: Long?,
        @h9c("to_time") toTime: Long? = null
    ): ApiResult<SiqRestResponse<List<TranslatedMessageDetailsResponse>>>

    /**
     * Same path as deleteDetectedLanguage; this one sends a body and receives a GDPR configuration
     * response.
     */
    @ieb("api/v2/{screen_name}/conversations/{conversation_id}/detected_language")
    @w17("X-SIQ-Channel: android")
    suspend fun postDetectedLanguage(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @h71 requestBody: RequestBody
    ): ApiResult<SiqRestResponse<GdprConfigurationResponse>>

    /**
     * Takes no body and returns no payload beyond the response wrapper.
     */
    @t54("api/v2/{screen_name}/conversations/{conversation_id}/detected_language")
    @w17("X-SIQ-Channel: android")
    suspend fun deleteDetectedLanguage(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long
    ): ApiResult<SiqRestResponse<Unit>>

    /**
     * Lists the languages available for translation under a screen name.
     */
    @nl6("api/v2/{screen_name}/translations/languages")
    @w17("X-SIQ-Channel: android")
    suspend fun getSupportedLanguages(
        @sjb("screen_name") screenName: String
    ): ApiResult<SiqRestResponse<SupportedLanguagesResponse>>

    /**
     * The body carries what to translate, and the reply is a list of translated messages.
     */
    @ieb("api/v2/{screen_name}/conversations/{conversation_id}/translatemessage")
    @w17("X-SIQ-Channel: android")
    suspend fun translateMessage(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @h71 requestBody: RequestBody
    ): ApiResult<SiqRestResponse<List<TranslatedMessageResponse>>>

    /**
     * messageId is a String here while conversationId stays Long, and the reply is a single
     * message's translation.
     */
    @jeb("api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_id}/translation")
    @w17("X-SIQ-Channel: android")
    suspend fun getMessageTranslation(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @sjb("message_id") messageId: String
    ): ApiResult<SiqRestResponse<TranslatedMessageResponse>>
}
