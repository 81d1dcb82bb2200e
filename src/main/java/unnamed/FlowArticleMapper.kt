/*
 * Maps each emitted article entity to a Resource and emits it downstream; a null entity is emitted
 * as null. Fields stored as JSON strings are parsed with the shared Gson through fromJsonSafe.
 * Creator and modifier users also get appendBaseUrlWithImageUrl applied.
 */
package unnamed

import com.google.gson.Gson
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource

class FlowArticleMapper(
    val downstream: FlowCollector3,
    val converter: AppDatabase
) : FlowCollector3 {

    override suspend fun emit(value: Any?) {
        val entity = value as ArticleEntity?

        downstream.emit(value = entity?.run {
            val databaseFactory: DatabaseFactory = AppDatabase.databaseFactory
            val gson: Gson = MessageExtrasMapper.JsonSerializer
            Resource(
                id,
                Resource.Category(
                    categoryId,
                    categoryName
                ),
                title,
                departmentId,
                language?.let {
                    // A null language, creator, modifier or stats stays null without being parsed.
                    fromJsonSafe(gson, it, Resource.Language::class.java)
                },
                creator?.let { innerCreator ->
                    fromJsonSafe(gson, innerCreator, Resource.User::class.java)?.appendBaseUrlWithImageUrl()
                },
                modifier?.let { innerModifier ->
                    fromJsonSafe(gson, innerModifier, Resource.User::class.java)?.appendBaseUrlWithImageUrl()
                },
                createdTime,
                modifiedTime,
                publicUrl,
                stats?.let {
                    fromJsonSafe(gson, it, Resource.Stats::class.java)
                },
                content,
                fromJsonSafe(gson, ratedType, Resource.ArticleAction::class.java)
            )
        })
    }

}
