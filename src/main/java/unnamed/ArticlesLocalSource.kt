/*
 * Holds the articles DAO for local data access.
 */
package unnamed

import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao

internal class ArticlesLocalSource(val articlesDao: ArticlesDao)
