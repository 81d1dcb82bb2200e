/*
 * Requests conversation counts for a portal, optionally narrowed to direct calls and to one user.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.domain.common.entities.Portal

class DirectCallsFetcher(val conversationsRepository: ConversationsRepository) {
    suspend fun fetchDirectCalls(portal: Portal, userId: Long) = run {
        // The direct-calls type filter is sent only when direct calls are enabled; otherwise the
        // type is null.
        val type = if (AppUtils.isDirectCallEnabled()) "direct_calls" else null
        (conversationsRepository as ConversationRepository2).fetchConversationsCounts(
            portal,
            if (PermissionChecker.checker.isSubCategoryEnabled(
                    PermissionsCategory.CONVERSATION,
                    PermissionsSubCategory.VIEW_DEPARTMENT_CHATS
                )
            ) null else userId,
            type
        )
    }
}
