/*
 * Fetches one custom role from the server and turns its category tree into a map of permissions
 * for each category the app knows. fetchRolesAndPermissions asks RolesApiService for the role by
 * the portal's screen name and the role id. It then walks each category and splits its
 * sub-categories, actions and conditional actions into enabled and disabled lists of known enum
 * values. The injected service is the only state, so each call builds a fresh map.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.rolesandpermissions.datasources.remote.responses.PermissionsResponse
import com.zoho.salesiq.data.rolesandpermissions.di.entities.Permissions
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsConditionalActions
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategoryActions
import com.zoho.salesiq.domain.common.entities.Portal
import javax.inject.Inject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The permissions of a custom role (MainViewModel.syncRolesAndPermissions), fetched as the
 * role's permission tree and kept per category in the form PermissionsUtil stores.
 */
class RolesAndPermissionsRepository @Inject constructor(
    private val rolesApiService: RolesApiService
) {

    interface RolesApiService {
        @GET("api/v2/{screen_name}/roles/{role_id}")
        suspend fun getRole(
            @Path("screen_name") screenName: String,
            @Path("role_id") roleId: String
        ): Response<SiqRestResponse<PermissionsResponse>>
    }

    /**
     * Null when the request fails or brings no role.
     */
    suspend fun fetchRolesAndPermissions(portal: Portal, customRoleID: String): Map<PermissionsCategory, Permissions>? {
        // A thrown network or parsing error, a non-successful response and a body without data all
        // give null, and the elvis returns null from the whole call.
        val role = runCatching {
            val response = rolesApiService.getRole(portal.screenName, customRoleID)
            if (response.isSuccessful) response.body()?.data else null
        }.getOrNull() ?: return null

        // If two category keys resolve to the same PermissionsCategory, the later one replaces the
        // earlier.
        val permissions = HashMap<PermissionsCategory, Permissions>()
        for (category in role.categories) {
            // Categories the app does not know are left out.
            val key = PermissionsCategory.fromValue(category.key) ?: continue
            // A missing sub-category or action list counts as empty, so a bare category still gets
            // an entry with empty lists.
            val subCategories = category.subCategories.orEmpty()
            // Each action is paired with the key of its owner: the category's own actions with the
            // category key, a sub-category's actions with that sub-category's key. This lets
            // fromValue tell apart actions that share a key under different owners.
            val actions = category.actions.orEmpty().map { category.key to it } +
                    subCategories.flatMap { sub -> sub.actions.orEmpty().map { sub.key to it } }
            // mapNotNull drops keys the enums don't know, so such an item is in neither the
            // enabled nor the disabled list. Only enabled conditional actions are kept, and each
            // is looked up by owner, action key and its own key.
            permissions[key] = Permissions(
                enabled = category.enabled,
                roleId = role.id,
                enabledSubCategories = subCategories.filter { it.enabled }
                    .mapNotNull { PermissionsSubCategory.fromValue(it.key) },
                disabledSubCategories = subCategories.filter { !it.enabled }
                    .mapNotNull { PermissionsSubCategory.fromValue(it.key) },
                enabledSubCategoriesActions = actions.filter { it.second.enabled }
                    .mapNotNull { (owner, action) -> PermissionsSubCategoryActions.fromValue(owner, action.key) },
                disabledSubCategoriesActions = actions.filter { !it.second.enabled }
                    .mapNotNull { (owner, action) -> PermissionsSubCategoryActions.fromValue(owner, action.key) },
                enabledConditionalActions = actions.flatMap { (owner, action) ->
                    action.conditionalActions.orEmpty().filter { it.enabled }
                        .mapNotNull { PermissionsConditionalActions.fromValue(owner, action.key, it.key) }
                },
            )
        }
        // An empty map means the role had no known category, which is not the same as the null for
        // a failed fetch.
        return permissions
    }
}
