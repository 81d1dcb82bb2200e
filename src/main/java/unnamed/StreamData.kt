/*
 * Holds the details of one stream and carries them across Android Parcels. writeToParcel emits the
 * values in a fixed sequence, with booleans as 1 or 0 and the headers map as a presence flag, a
 * count and key-value pairs. Android rebuilds instances through CREATOR, so the reading side must
 * consume values in that same sequence. Equality and hashing cover every constructor value,
 * including the scope list and the headers map.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

internal class StreamData(val id: String, val startTime: Long, val origin: String, val isActive: Boolean, val sender: String, val displayName: String, val currentUser: String, val title: String, scopeIds: ArrayList<String>?, val sid: String, val primaryServerUrl: String?, val secondaryServerUrl: String?, val isSmartStream: Boolean, val showChatOption: Boolean, val encryptedStreamingId: String?, val streamingLinkEncryptionEnabled: Boolean, internal val accessToken: String?, headers: LinkedHashMap<String, String>?) : Parcelable {

    /**
     * Typed as List, so callers cannot add through this property, but it is the same ArrayList
     * object that was passed in.
     */
    val scopeIds: List<String>? = scopeIds

    /**
     * Still the LinkedHashMap passed in, so its insertion order decides the order in which pairs
     * are parceled.
     */
    val headers: Map<String, String>? = headers

    /**
     * Zero declares no special contents such as file descriptors, which fits the strings and
     * numbers written below.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel layout: moving, adding or removing a write without
     * changing the reader in the same way shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(startTime)
        out.writeString(origin)
        // Booleans take an int slot each, 1 for true and 0 for false.
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(sender)
        out.writeString(displayName)
        out.writeString(currentUser)
        out.writeString(title)
        // A null list is written by Parcel as a length of -1, so it still occupies its place in
        // the sequence.
        out.writeStringList(scopeIds)
        out.writeString(sid)
        out.writeString(primaryServerUrl)
        out.writeString(secondaryServerUrl)
        out.writeInt(if (isSmartStream) 1 else 0)
        out.writeInt(if (showChatOption) 1 else 0)
        out.writeString(encryptedStreamingId)
        out.writeInt(if (streamingLinkEncryptionEnabled) 1 else 0)
        out.writeString(accessToken)
        // Headers are a presence flag, then the entry count, then key and value per entry. For
        // example, {"a"="1"} becomes 1, 1, "a", "1", and a null map becomes just 0.
        if (headers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(headers.size)
            headers.entries.forEach { entry ->
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StreamData> = ParcelableCreator(16)
    }

    /**
     * Compares every constructor value, so two instances whose scope lists and header maps have
     * equal contents are equal even if they are different collection objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamData) return false

        if (id != other.id) return false
        if (startTime != other.startTime) return false
        if (origin != other.origin) return false
        if (isActive != other.isActive) return false
        if (sender != other.sender) return false
        if (displayName != other.displayName) return false
        if (currentUser != other.currentUser) return false
        if (title != other.title) return false
        if (scopeIds != other.scopeIds) return false
        if (sid != other.sid) return false
        if (primaryServerUrl != other.primaryServerUrl) return false
        if (secondaryServerUrl != other.secondaryServerUrl) return false
        if (isSmartStream != other.isSmartStream) return false
        if (showChatOption != other.showChatOption) return false
        if (encryptedStreamingId != other.encryptedStreamingId) return false
        if (streamingLinkEncryptionEnabled != other.streamingLinkEncryptionEnabled) return false
        if (accessToken != other.accessToken) return false
        if (headers != other.headers) return false

        return true
    }

    /**
     * Folds the same values as equals, in order, with the multiplier 31. Null nullable values
     * count as 0, so equal objects always hash alike, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + currentUser.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (scopeIds?.hashCode() ?: 0)
        result = 31 * result + sid.hashCode()
        result = 31 * result + (primaryServerUrl?.hashCode() ?: 0
        )
        result = 31 * result + (secondaryServerUrl?.hashCode() ?: 0)
        result = 31 * result + isSmartStream.hashCode()
        result = 31 * result + showChatOption.hashCode()
        result = 31 * result + (encryptedStreamingId?.hashCode() ?: 0)
        result = 31 * result + streamingLinkEncryptionEnabled.hashCode()
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StreamData(id=$id, startTime=$startTime, origin=$origin, isActive=$isActive, sender=$sender, displayName=$displayName, currentUser=$currentUser, title=$title, scopeIds=$scopeIds, sid=$sid, primaryServerUrl=$primaryServerUrl, secondaryServerUrl=$secondaryServerUrl, isSmartStream=$isSmartStream, showChatOption=$showChatOption, encryptedStreamingId=$encryptedStreamingId, streamingLinkEncryptionEnabled=$streamingLinkEncryptionEnabled, accessToken=$accessToken, headers=$headers)"
    }
}
