/*
 * Finds a display picture for a call's conversation and pushes it into the call state. The image
 * URI comes from the shared attributes reference and the chat. After a successful bitmap load, the
 * reference gets a copy of the attributes that carries the encoded picture. That copy is saved for
 * the conversation and written into the chat's extras. Otherwise, unless the call is direct, the
 * attender's image or the metadata fallback is used.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlin.jvm.internal.Ref

class ChatAttributesImageLambda(
    private val context: Context?,
    private val conversationAttributes: Ref.ObjectRef<ConversationAttributes?>,
    private val chat: SalesIQChat?,
    private val isDirectCall: Boolean,
    private val zsiqavMetaData: ZsiqavMetaData,
) {
    suspend fun invoke() {
        // Uses the application when no context was passed. If both are null, control goes to the
        // final else branch.
        val ctx = context ?: MobilistenInitProvider.application()
        val imageUri = CallManager.getImageUri(conversationAttributes.element, chat)
        if (imageUri != null && ctx != null) {
            val result = ImageLoader.loadBitmap(ctx, imageUri)
            if (result.isSuccess) {
                val bitmap = result.getOrNull()
                // The loaded image is kept as a base64 PNG data URI
                conversationAttributes.element = conversationAttributes.element?.copy(
                    encodedDisplayPicture = "data:image/png;base64," + bitmap.encodeBitmap(
                        Bitmap.CompressFormat.PNG,
                    ),
                )
                CallManager.updateState(image = bitmap)
                // Saving and the chat update happen only when the chat has a conversation ID and
                // the reference still holds attributes.
                chat?.convID?.let { conversationId ->
                    conversationAttributes.element?.let {
                        AcknowledgementSender.conversationAttributesSource.value.saveConversationAttributes(
                            conversationId,
                            it,
                        )
                        val chatLoader = CallManager.conversationsChatLoader.value
                        // New Extras are built when the chat has none. The encoded picture is
                        // assigned through their attributes, when present, before the chat is
                        // updated with defaults.
                        chatLoader.chatsWithDefaults(
                            chat.chid,
                            extras = (chat.extras ?: SalesIQChat.Extras(
                                com.zoho.livechat.android.models.b(),
                            )).also { extras -> extras.attributes?.c = conversationAttributes.element?.encodedDisplayPicture },
                        )
                    }
                }
            } else {
                // On failure the attender's image is used, or the metadata's fallback image
                if (isDirectCall) return
                // Disabled attender images go straight to the fallback. Otherwise a null fetched
                // attender image also ends at the fallback.
                if (!CallManager.isAttenderImageEnabled()) {
                    CallManager.updateState(image = zsiqavMetaData.fallbackImage)
                } else {
                    CallManager.updateState(
                        image = CallManager.fetchAttenderImage(chat?.attenderid) ?: zsiqavMetaData.fallbackImage,
                    )
                }
            }
        } else {
            // Without an image source or context, the attender's image is fetched instead
            if (isDirectCall) return
            // Unlike the failure branch, disabled attender images leave the state untouched here,
            // and a null fetched image is passed on as is.
            if (!CallManager.isAttenderImageEnabled()) {
                return
            }
            CallManager.updateState(image = CallManager.fetchAttenderImage(chat?.attenderid))
        }
    }
}
