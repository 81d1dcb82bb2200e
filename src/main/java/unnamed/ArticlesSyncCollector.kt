/*
 * Collects article sync states into the fragment: it records whether data is synced, and flags a
 * refresh when no data arrived or sync finished. It then clears loading and redraws.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

class ArticlesSyncCollector(
  private val fragment: ArticlesFragment,
) : FlowCollector4 {
  override suspend fun emit(value: Any?) {
    val data = value as ArticlesViewModel.DataSync?
    fragment.isDataSynced = data?.isSynced.orFalse()
    if (data?.gotData == false || fragment.isDataSynced) {
      fragment.shouldRefresh = true
      fragment.updateViews()
    }
    fragment.setLoading(false)
    fragment.updateViews()
  }
}
