/*
 * A data class that carries the details of one piece of conversation media, including its URLs,
 * its local path, its status and its size, with a string form produced by JsonSerializer.
 */
package unnamed

import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation

data class ConversationMedia(
    @Transient
    val id: String?,
    @Transient
    val url: String?,
    @Transient
    val name: String?,
    @Transient
    val mimeType: String?,
    @Transient
    val thumbnailUrl: String?,
    @Transient
    val previewUrl: String?,
    @Transient
    val localPath: String?,
    val status: MediaStatus?,
    @Transient
    val text: String?,
    @Transient
    val extra: String?,
    @Transient
    val size: Int,
    @Transient
    val media: SalesIQConversation.Media?
) : BaseModel() {
    override public fun toString(): String {
        return JsonSerializer.toJson(this)
    }
}
