/*
 * Serializable record of a conference message whose equality, hash and text form are all defined
 * field by field over its four nullable properties.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ConferenceMessageInfo(
    val conferenceId: String?,
    val module: String?,
    val userIds: List<String>?,
    val messageTime: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConferenceMessageInfo) return false
        if (`conferenceId` != other.`conferenceId`) return false
        if (`module` != other.`module`) return false
        // List equality compares elements in order, so the same user IDs in a different order make
        // two records unequal.
        if (`userIds` != other.`userIds`) return false
        if (`messageTime` != other.`messageTime`) return false
        return true
    }

    /**
     * Folds the four field hashes with multiplier 31, counting null as 0; for example, all fields
     * null gives 0, and equal records hash alike because the same fields are compared.
     */
    override fun hashCode(): Int {
        var result = `conferenceId`?.hashCode() ?: 0
        result = 31 * result + (`module`?.hashCode() ?: 0)
        result = 31 * result + (`userIds`?.hashCode() ?: 0)
        result = 31 * result + (`messageTime`?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String{
        return "{conferenceId=$conferenceId, module=$module, userIds=$userIds, messageTime=$messageTime}"
    }
}
