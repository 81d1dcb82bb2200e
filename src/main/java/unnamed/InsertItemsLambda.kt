package unnamed

import com.zoho.salesiq.data.reports.datasources.local.dao.replaceLiveInsightsItemsSuspend
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity

/** Replaces the live insights items stored for one report and item type. */
internal class InsertItemsLambda(
  private val repository: LiveInsightsRepository,
  private val reportId: Int,
  private val itemType: String,
  private val items: List<LiveInsightsItemEntity>,
) : suspend () -> Unit {
  /**
   * The replacement runs only when invoked, so this object can go wherever a suspend () -> Unit is
   * expected.
   */
  override suspend fun invoke() {
    replaceLiveInsightsItemsSuspend(repository, reportId, itemType, items)
  }
}
