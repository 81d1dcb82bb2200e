/*
 * Lists conditional permission actions, each identified by a category key, an action key and a
 * condition key, and resolves such a string triple back to one constant.
 */
package com.zoho.salesiq.data.rolesandpermissions.entities

enum class PermissionsConditionalActions(
    val categoryKey: String,
    val actionKey: String,
    val key: String
) {
    EMAIL_TEMPLATE_MANAGE_ALL_OPERATORS(
        "email_template",
        "manage",
        "all_operators"
    ),

    MARK_SPAMMERS_MANAGE_ALL_BRANDS(
        "mark_spammers",
        "manage",
        "all_brands"
    ),

    MANAGE_DNT_MANAGE_ALL_BRANDS(
        "manage_dnt",
        "manage",
        "all_brands"
    );

    companion object {
        fun fromValue(
            categoryKey: String,
            actionKey: String,
            key: String
        ): PermissionsConditionalActions? {
            // All three strings must match exactly; ("mark_spammers", "manage", "all_operators")
            // gives null, since only email_template pairs with all_operators.
            return entries.firstOrNull {
                it.categoryKey == categoryKey &&
                        it.actionKey == actionKey &&
                        it.key == key
            }
        }
    }
}
