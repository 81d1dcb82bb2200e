/*
 * Maps a role's permissions JSON into immutable Kotlin values through Gson, with each
 * @SerializedName giving the JSON key for its property. The tree runs from the role down to
 * categories, then optionally to sub-categories, each of which may hold actions, and actions may
 * in turn hold conditional actions. Nothing here reads or changes state; the types only carry
 * decoded data.
 */
package com.zoho.salesiq.data.rolesandpermissions.datasources.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Root of the tree: one role with its audit fields (creator, modifier, and created and modified
 * times kept as raw strings) and the parent role it points to.
 */
data class PermissionsResponse(
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("created_time")
    val createdTime: String,
    @SerializedName("creator")
    val creator: Creator,
    @SerializedName("description")
    val description: String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("modified_time")
    val modifiedTime: String,
    @SerializedName("modifier")
    val modifier: Modifier,
    @SerializedName("name")
    val name: String,
    @SerializedName("parent_role")
    val parentRole: ParentRole,
    @SerializedName("type")
    val type: String
) {
    /**
     * Leaf toggle of a category or sub-category; conditionalActions is nullable, so a missing
     * "conditional_actions" key decodes to null rather than an empty list, and callers must check
     * for it.
     */
    data class Action(
        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("i18n")
        val i18n: String,
        @SerializedName("key")
        val key: String,
        @SerializedName("label")
        val label: String,
        @SerializedName("conditional_actions")
        val conditionalActions: List<ConditionalActions>?
    )

    /**
     * A category can carry actions directly, sub-categories, both or neither, since both lists are
     * nullable.
     */
    data class Category(
        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("group")
        val group: Group,
        @SerializedName("i18n")
        val i18n: String,
        @SerializedName("key")
        val key: String,
        @SerializedName("label")
        val label: String,
        @SerializedName("actions")
        val actions: List<Action>?,
        @SerializedName("sub_categories")
        val subCategories: List<SubCategory>?
    )

    /**
     * Same fields as Action but with no further nesting, so the tree stops here.
     */
    data class ConditionalActions(
        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("i18n")
        val i18n: String,
        @SerializedName("key")
        val key: String,
        @SerializedName("label")
        val label: String
    )

    data class Creator(
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("type")
        val type: String
    )

    /**
     * Unlike the other ids, which are strings, the group id is read as an Int, so the JSON value
     * must be numeric for decoding to succeed.
     */
    data class Group(
        @SerializedName("i18n")
        val i18n: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("key")
        val key: String
    )

    /**
     * Holds the same fields as Creator but is a separate type, so a value of one cannot be passed
     * where the other is expected.
     */
    data class Modifier(
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("type")
        val type: String
    )

    data class ParentRole(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String
    )

    /**
     * Second and last level under a category; it holds only actions, and has none (null) when
     * "actions" is absent.
     */
    data class SubCategory(
        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("i18n")
        val i18n: String,
        @SerializedName("key")
        val key: String,
        @SerializedName("label")
        val label: String,
        @SerializedName("actions")
        val actions: List<Action>?
    )
}
