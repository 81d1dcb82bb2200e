/*
 * Runs one of three jobs chosen by kind, each reading subject, argument and extra through its own
 * casts. Kind 0 runs a start callback, then writes the portal feature map to the portal row and to
 * preferences, and may restart article and FAQ syncing. Kind 1 hands the callable and callback to
 * an executor and returns the resulting future. Any other kind looks up a work spec by id and adds
 * its tags to the caller's list.
 */
package unnamed

import android.content.ContentValues
import androidx.work.impl.WorkDatabase
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys
import com.zoho.salesiq.domain.conversations.entities.Configurations
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import java.util.concurrent.Callable

/**
 * Callable shared by several tasks; [kind] selects the one that runs.
 */
class PortalPlanSyncTask(
    val subject: Any?,
    val kind: Int,
    val argument: Any?,
    val extra: Any?,
) : Callable<Any?> {

    /**
     * Builds the work-spec lookup as kind 2: the id becomes argument and the list becomes extra,
     * the reverse of their parameter order.
     */
    constructor(b: w3c, d: ArrayList<*>, c: String) : this(b, 2, c, d)

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val onStart = subject as Runnable
                val features = argument as String?
                val configurations = extra as Configurations
                // The callback runs before the null check, so it runs even when no features are
                // given.
                onStart.run()
                if (features != null) {
                    val uri = SalesIQContract.PortalsImpl.CONTENT_URI
                    val values = ContentValues()
                    val map = HttpDataWraper.getObject(features) as Hashtable<*, *>
                    values.put("PORTALFEATURES", HttpDataWraper.getString(map))
                    // Only the row whose SOID equals the default SOID, turned into a string, is
                    // updated.
                    CursorUtility.update(
                        SalesIQApplication.getAppContentResolver(), uri, values,
                        "SOID =? ", arrayOf("" + AppUtils.getDefaultSoid())
                    )
                    // as? Int gives null for a missing or non-Int value, so each flag reads false
                    // and each limit falls back to 0 below.
                    val isArticlesInPlan = (map["55"] as? Int) == 1
                    val faqsLimit = map["74"] as? Int
                    val isTagsInPlan = (map["110"] as? Int) == 1
                    val tagsLimit = map["155"] as? Int
                    val associateTagsLimit = map["111"] as? Int
                    val reportsPlan = map["6"] as? Int
                    // FAQs count as in the plan only with a positive limit, e.g. absent or 0 gives
                    // false and 5 gives true.
                    val isFaqsInPlan = faqsLimit != null && faqsLimit > 0

                    val articlesEditor = SalesIQApplication.getArticlesAndFaqsPreferences().edit()
                    articlesEditor.putBoolean("is_articles_in_portal_plan", isArticlesInPlan)
                    articlesEditor.putBoolean("is_faqs_in_portal_plan", isFaqsInPlan)
                    articlesEditor.apply()

                    val tagsEditor = SalesIQApplication.getSharedPref().edit()
                    tagsEditor.putBoolean("is_tags_in_portal_plan", isTagsInPlan)
                    tagsEditor.putInt("tags_limit", tagsLimit ?: 0)
                    tagsEditor.putInt("associate_tags_limit", associateTagsLimit ?: 0)
                    tagsEditor.apply()

                    val reportsEditor = SalesIQApplication.getSharedPref().edit()
                    reportsEditor.putBoolean("is_reports_in_portal_plan", reportsPlan == 1)
                    reportsEditor.apply()

                    val articlesEnabled = configurations.isArticlesEnabled
                    val faqsEnabled = configurations.isFaqsEnabled
                    val cache = SalesIQCache.getInstance()
                    // Both configuration flags must be exactly true; null or false skips every
                    // sync.
                    if (articlesEnabled == true && faqsEnabled == true) {
                        if (isArticlesInPlan) {
                            cache.put(ArticlesAndFaqsCacheKeys.ArticlesCurrentPageNo, 1)
                            ArticlesAndFaqsSync.syncArticles()
                        }
                        if (isFaqsInPlan) {
                            cache.put(ArticlesAndFaqsCacheKeys.FaqsCurrentPageNo, 1)
                            ArticlesAndFaqsSync.syncFaqs()
                        }
                    }
                }
                // True is returned whether or not features were given.
                return true
            }
            1 -> {
                val executor = subject as BackgroundExecutor
                val callable = argument as Callable<*>
                val callback = extra as TaskCallback
                return executor.executorService.submit(DispatchTask(24, callable, callback))
            }
            else -> {
                val processor = subject as w3c
                val tags = extra as ArrayList<String>
                val workSpecId = argument as String
                val workDatabase: WorkDatabase = processor.e
                // Tags reach the caller by being appended to its list, while the work spec itself
                // is the return value.
                tags.addAll(workDatabase.workTagDao().getTagsForWorkSpecId(workSpecId))
                return workDatabase.workSpecDao().getWorkSpec(workSpecId)
            }
        }
    }
}
