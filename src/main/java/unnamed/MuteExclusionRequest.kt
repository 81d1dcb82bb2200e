/*
 * Serializable request pairing excluded ids with an unmute restriction flag, false when omitted.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MuteExclusionRequest(

    val excludedIds: List<String>?,

    val unMuteRestricted: Boolean = false

) {
    /**
     * Renders both fields in braces, e.g. {excludedIds=null, unMuteRestricted=false}.
     */
    override fun toString(): String {
        return "{excludedIds=$excludedIds, unMuteRestricted=$unMuteRestricted}"
    }
}
