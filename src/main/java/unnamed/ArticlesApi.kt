/*
 * Declares two suspend calls under api/v2/{screen_name}/articles. One fetches a single article by
 * id. The other returns a list filtered by the published and enabled flags. Both wrap their result
 * in c0d and SiqRestResponse.
 */
package unnamed

import com.zoho.salesiq.data.articles.datasource.remote.responses.ArticlesResponse
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse

public interface ArticlesApi {
    @nl6("api/v2/{screen_name}/articles/{article_id}")
    public suspend fun getArticle(@sjb("screen_name") screenName: String, @sjb("article_id") articleId: Long): c0d<SiqRestResponse<ArticlesResponse>>

    /**
     * sync_time, limit and page are nullable query values.
     */
    @nl6("api/v2/{screen_name}/articles")
    public suspend fun getArticles(@sjb("screen_name") screenName: String, @h9c("sync_time") lastSyncTime: Long?, @h9c("limit") limit: Int?, @h9c("page") page: Int?, @h9c("published") published: Boolean, @h9c("enabled") enabled: Boolean): c0d<SiqRestResponse<List<ArticlesResponse>>>
}
