/*
 * For Articles with a non-null id, finds the article by id, applies ArticleResultTransform when
 * the lookup found it, and passes any non-null result to y.
 */
package unnamed

suspend fun resourceLoadCoroutine(
    resourceType: ResourceType,
    resourceId: String?,
    action: ThumbState
) {
    when (resourceType) {
        ResourceType.Articles -> {
            if (resourceId != null) {
                // The cast throws ClassCastException if the lazily created database is not an
                // ArticlesDatabase.
                val database = resourceDepartmentsLazy.value.database as ArticlesDatabase
                var result = database.articleDao().findById(resourceId)
                if (result.isPresent()) {
                    result = result.then(ArticleResultTransform(result.get(), database, 5))
                }
                val article = result.get()
                if (article != null) {
                    y(article)
                }
            }
        }
    }
}
