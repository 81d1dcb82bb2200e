package com.zoho.salesiq.data.rolesandpermissions.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Permission tree of one role. Category holds actions directly and/or through sub-categories, and
 * each action may hold conditional actions. Every level has its own enabled flag.
 */
data class PermissionsResponse(
    @JsonKey("categories")
    val categories: List<Category>,
    @JsonKey("created_time")
    val createdTime: String,
    @JsonKey("creator")
    val creator: Creator,
    @JsonKey("description")
    val description: String,
    @JsonKey("enabled")
    val enabled: Boolean,
    @JsonKey("id")
    val id: String,
    @JsonKey("modified_time")
    val modifiedTime: String,
    @JsonKey("modifier")
    val modifier: Modifier,
    @JsonKey("name")
    val name: String,
    @JsonKey("parent_role")
    val parentRole: ParentRole,
    @JsonKey("type")
    val type: String
) {
    /**
     * conditionalActions is the only nullable list at this level. ConditionalActions has no
     * children, so nesting stops there.
     */
    data class Action(
        @JsonKey("enabled")
        val enabled: Boolean,
        @JsonKey("i18n")
        val i18n: String,
        @JsonKey("key")
        val key: String,
        @JsonKey("label")
        val label: String,
        @JsonKey("conditional_actions")
        val conditionalActions: List<ConditionalActions>?
    )

    /**
     * Both actions and subCategories are nullable, so a category may carry either list, both or
     * neither. Callers must null-check each before walking it.
     */
    data class Category(
        @JsonKey("enabled")
        val enabled: Boolean,
        @JsonKey("group")
        val group: Group,
        @JsonKey("i18n")
        val i18n: String,
        @JsonKey("key")
        val key: String,
        @JsonKey("label")
        val label: String,
        @JsonKey("actions")
        val actions: List<Action>?,
        @JsonKey("sub_categories")
        val subCategories: List<SubCategory>?
    )

    data class ConditionalActions(
        @JsonKey("enabled")
        val enabled: Boolean,
        @JsonKey("i18n")
        val i18n: String,
        @JsonKey("key")
        val key: String,
        @JsonKey("label")
        val label: String
    )

    data class Creator(
        @JsonKey("display_name")
        val displayName: String,
        @JsonKey("email")
        val email: String,
        @JsonKey("id")
        val id: String,
        @JsonKey("image_url")
        val imageUrl: String,
        @JsonKey("type")
        val type: String
    )

    /**
     * Group id is an Int, unlike the String ids of role, creator and parent role.
     */
    data class Group(
        @JsonKey("i18n")
        val i18n: String,
        @JsonKey("id")
        val id: Int,
        @JsonKey("key")
        val key: String
    )

    /**
     * Same fields as Creator, kept as a separate type.
     */
    data class Modifier(
        @JsonKey("display_name")
        val displayName: String,
        @JsonKey("email")
        val email: String,
        @JsonKey("id")
        val id: String,
        @JsonKey("image_url")
        val imageUrl: String,
        @JsonKey("type")
        val type: String
    )

    data class ParentRole(
        @JsonKey("id")
        val id: String,
        @JsonKey("name")
        val name: String
    )

    data class SubCategory(
        @JsonKey("enabled")
        val enabled: Boolean,
        @JsonKey("i18n")
        val i18n: String,
        @JsonKey("key")
        val key: String,
        @JsonKey("label")
        val label: String,
        @JsonKey("actions")
        val actions: List<Action>?
    )
}
