/*
 * Carries one role's permission state: a role id, an overall enabled flag, and optional lists of
 * enabled or disabled subcategories, subcategory actions and enabled conditional actions.
 */
package com.zoho.salesiq.data.rolesandpermissions.di.entities

import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsConditionalActions
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategoryActions

/**
 * As a data class, equality compares all seven fields, list order included.
 */
data class Permissions(
    val enabled: Boolean,
    val roleId: String,
    val enabledSubCategories: List<PermissionsSubCategory>?,
    val disabledSubCategories: List<PermissionsSubCategory>?,
    val enabledSubCategoriesActions: List<PermissionsSubCategoryActions>?,
    val disabledSubCategoriesActions: List<PermissionsSubCategoryActions>?,
    val enabledConditionalActions: List<PermissionsConditionalActions>?,
)
