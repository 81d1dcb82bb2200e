/*
 * Holds conversation attributes such as name, extra info, picture and departments, and can narrow
 * its departments to the ones a server list knows. Equality is the data-class default over all six
 * fields, while hashing and the string form are written by hand; create builds an instance with no
 * secret fields.
 */
package unnamed

import com.zoho.livechat.android.modules.core.domain.entities.Channel

data class ConversationAttributes2(
    val name: String?,
    val additionalInfo: String?,
    val displayPicture: Any?,
    val encodedDisplayPicture: String?,
    val departments: List<Channel.Department>?,
    val customSecretFields: Map<*, *>?
) {

    /**
     * Returns the server's Department objects whose id matches one of ours, in our order; null
     * when we hold no list, empty when nothing matches, and a repeated id of ours yields the
     * server entry twice. For example ours [2, 5] against server [5, 7, 2] gives the server's 2
     * then 5.
     */
    fun filterDepartments(serverDepartments: List<Channel.Department>): ArrayList<Channel.Department>? {

        if (departments == null) return null

        val filterDepartmentList = ArrayList<Channel.Department>()
        departments.forEach { audience ->
            val departmentFiltered = serverDepartments.find { department -> department.id == audience.id }
            if (departmentFiltered != null) {
                filterDepartmentList.add(departmentFiltered)
            }
        }

        return filterDepartmentList
    }

    // Hash and string form take departments before encodedDisplayPicture
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (additionalInfo?.hashCode() ?: 0)
        result = result * 31 + (displayPicture?.hashCode() ?: 0)
        result = result * 31 + (departments?.hashCode() ?: 0)
        result = result * 31 + (encodedDisplayPicture?.hashCode() ?: 0)
        result = result * 31 + (customSecretFields?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SalesIQConversationAttributes(name=" + name + ", additionalInfo=" + additionalInfo +
            ", displayPicture=" + displayPicture + ", departments=" + departments +
            ", encodedDisplayPicture=" + encodedDisplayPicture + ", customSecretFields=" + customSecretFields + ")"
    }

    companion object {
        fun create(
            name: String?,
            additionalInfo: String?,
            displayPicture: Any?,
            departments: List<Channel.Department>?,
            encodedDisplayPicture: String?
        ): ConversationAttributes2 {
            // customSecretFields is always null here, so instances from create hash that field as
            // 0.
            return ConversationAttributes2(
                name = name,
                additionalInfo = additionalInfo,
                displayPicture = displayPicture,
                encodedDisplayPicture = encodedDisplayPicture,
                departments = departments,
                customSecretFields = null
            )
        }
    }
}
