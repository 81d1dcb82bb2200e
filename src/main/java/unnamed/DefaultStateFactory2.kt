/*
 * Builds an ArticleLocalSource from ArticleSdk's lazily held database, cast to AppDatabase.
 */
package unnamed

object DefaultStateFactory2 : () -> ArticleLocalSource {
    override fun invoke(): ArticleLocalSource {
        return ArticleLocalSource(ArticleSdk.resourceDataLazy.value as AppDatabase)
    }
}
