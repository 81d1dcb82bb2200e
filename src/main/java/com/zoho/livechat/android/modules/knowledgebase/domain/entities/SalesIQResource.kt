/*
 * Gives the knowledge-base lists one sealed row type, so code can match exhaustively on articles,
 * categories, departments and section headers.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.entities

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource as ResourceEntity

/**
 * The rows of the knowledge-base lists: articles, categories, departments and the headers
 * between them.
 */
internal sealed class SalesIQResource {

    /**
     * Article row built from a stored entity, with its JSON fields already parsed.
     */
    data class Data(
        val id: String,
        val category: ResourceEntity.Category?,
        val title: String?,
        val departmentId: String?,
        val language: ResourceEntity.Language?,
        val creator: ResourceEntity.User?,
        val modifier: ResourceEntity.User?,
        val createdTime: Long?,
        val modifiedTime: Long?,
        val publicUrl: String?,
        val stats: ResourceEntity.Stats?,
        val content: String?,
        val ratedType: ResourceEntity.ArticleAction?,
        val lastViewedTime: Long?
    ) : SalesIQResource()

    data class Category(
        val id: String,
        val name: String?,
        val departmentId: String?,
        val parentCategoryId: String?,
        val articlesCount: Int,
        val childrenCount: Int,
        val order: Int
    ) : SalesIQResource()

    data class Department(val id: String, val name: String?) : SalesIQResource()

    /**
     * Marks a section by its Type. The resource field's type is the nested enum below, not the
     * imported ResourceEntity. Headers cannot expand or collapse unless this is set to true.
     */
    data class ItemHeader(
        val type: Type,
        val resource: Resource,
        val isExpandAndCollapsable: Boolean = false
    ) : SalesIQResource() {
        enum class Type {
            Resource,
            Category,
            Related,
            Department,
            RecentlyViewed,
            RecentlyViewedFromSearch
        }

        enum class Resource {
            Article,
            Visitors
        }
    }
}
