/*
 * Forwards permission checks to PermissionsUtil: three getters all return its companion, and two
 * static functions pass the category, subcategory and action straight to its matching checks.
 */
package unnamed

import com.zoho.salesiq.data.rolesandpermissions.datasources.local.PermissionsUtil
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategoryActions

/**
 * The operator's role permissions, kept by PermissionsUtil, under the names the app's files reach
 * them by.
 */
object PermissionsChecker {

    /**
     * Each of these three getters returns the same PermissionsUtil companion on every read, and
     * none of them stores a value.
     */
    val instance: PermissionsUtil.Companion get() = PermissionsUtil.Companion
    val permissions: PermissionsUtil.Companion get() = PermissionsUtil.Companion
    val permissionsUtil: PermissionsUtil.Companion get() = PermissionsUtil.Companion

    @JvmStatic
    fun isSubCategoryEnabled(category: PermissionsCategory?, subCategory: PermissionsSubCategory): Boolean =
        PermissionsUtil.isSubCategoryEnabled(category, subCategory)

    @JvmStatic
    fun isSubCategoryActionEnabled(
        category: PermissionsCategory?,
        subCategory: PermissionsSubCategory?,
        subCategoryAction: PermissionsSubCategoryActions
    ): Boolean = PermissionsUtil.isSubCategoryActionEnabled(category, subCategory, subCategoryAction)
}
