/*
 * A serializable holder for a conference message event in which every field, including the
 * Long-keyed map, is nullable.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class ConferenceMessageEvent(
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val stageIdMap: Map<Long, String>?,
    val actionId: String?,
)
