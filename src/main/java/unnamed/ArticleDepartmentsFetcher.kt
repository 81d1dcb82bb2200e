/*
 * Reads help-article data and a merge-department flag. Each read runs inside runCatching, so a
 * thrown exception is logged and then passed to AppUiUtilsRest.wrapResult as a failed Result
 * instead of reaching the caller.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil

class ArticleDepartmentsFetcher(
    private val articlesRepository: AppDatabase
) {
    fun fetchArticles(): SalesIQResult {
        return AppUiUtilsRest.wrapResult(
            runCatching {
                articlesRepository.getLocalDataSource()
                MessageSyncer.getArticles()
            }.onFailure { LiveChatUtil.log(it as Throwable) }
        )
    }

    /**
     * Gives true only when an article listing exists, it has a merge_department entry,
     * Util.toBooleanOrNull on that entry gives false, and the articles_departments_visibility
     * preference is false or unset. A missing listing gives false.
     */
    fun isMergeDepartmentEnabled(): SalesIQResult {
        return AppUiUtilsRest.wrapResult(
            runCatching {
                articlesRepository.getLocalDataSource()
                val articleListing = MessageSyncer.getArticleListing()
                if (articleListing == null) {
                    false
                } else {
                    val toggleMergeDepartment = articleListing.get("merge_department")
                    toggleMergeDepartment != null &&
                        !Util.toBooleanOrNull(toggleMergeDepartment) &&
                        !MessageExtrasMapper.getPreferences().getBoolean("articles_departments_visibility", false)
                }
            }.onFailure { LiveChatUtil.log(it as Throwable) }
        )
    }
}
