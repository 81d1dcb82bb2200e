package unnamed

import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity as Article
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase
import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao

class ArticlesDaoImpl(
    val database: RoomDatabase,
) : ArticlesDao {

    val insertAdapter: ArticleInsertAdapter = ArticleInsertAdapter(0)

    override suspend fun getArticle(id: String): Article? {
        // Reads pass the flags (true, false) and writes pass (false, true); the int tag on each
        // lambda selects its query.
        return performSuspending(database, true, false, StringQueryLambda(id, 3))
    }

    override fun getArticles(categoryId: Long, searchKey: String): Flow<List<Article>> {
        val tableNames = arrayOf("articles")
        return FlowUtils.createFlow(database, false, tableNames, ArticlesQueryLambda(categoryId, searchKey, 1))
    }

    override suspend fun getArticlesCount(categoryId: Long): Int {
        // Differs from getArticlesIds only by the tag, 0 instead of 1.
        return performSuspending(database, true, false, LongQueryLambda(categoryId, 0))
    }

    override suspend fun getArticlesIds(categoryId: Long): List<String> {
        return performSuspending(database, true, false, LongQueryLambda(categoryId, 1))
    }

    override suspend fun insertArticles(articles: List<Article>) {
        performSuspending(database, false, true, DaoWriteLambda(2, this, articles))
    }

    override suspend fun removeArticle(id: String, categoryId: Long) {
        // Removal matches on both the id and the category.
        performSuspending(database, false, true, ArticlesQueryLambda(id, categoryId, 0))
    }

    companion object
}
