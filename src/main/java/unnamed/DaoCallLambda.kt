/*
 * Holds captured values and, when invoked with one argument, runs one of three bodies. Cases 0 and
 * 1 pass the dao, query type, portal id, flag and list to the ArticleDaoHelper query or save
 * routine, treating the argument as a continuation and returning what the helper returns. Any
 * other case treats the argument as an article entry, sets both boolean refs and hands the entry
 * to the collector.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticleDaoHelper
import java.io.Serializable
import kotlin.collections.ArrayDeque
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

// One class for several lambdas; _caseId selects the body that runs.
class DaoCallLambda(
    val cap0: Any?,
    val cap1: Serializable?,
    val cap2: Any?,
    val cap3: Boolean,
    val cap4: List<Any?>,
    val _caseId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Only 0 and 1 are matched explicitly, so every other id, including negative ones, runs
        // the collector body.
        when (_caseId) {
            0 -> {
                val dao = cap0 as KnowledgeBaseDao
                val queryType = cap1 as String
                val portalId = cap2 as String
                // The incoming argument must be a Continuation, or the cast throws before the
                // helper is reached.
                return ArticleDaoHelper.queryArticles(
                    dao, queryType, portalId, cap3,
                    cap4, p1 as Continuation<*>
                )
            }

            1 -> {
                val dao = cap0 as KnowledgeBaseDao
                val queryType = cap1 as String
                val portalId = cap2 as String
                return ArticleDaoHelper.saveArticles(
                    dao, queryType, portalId, cap3,
                    cap4, p1 as Continuation<*>
                )
            }

            else -> {
                val addJob = cap0 as Ref.BooleanRef
                val updateJob = cap1 as Ref.BooleanRef
                val moveJob = cap2 as ArticleCollector
                val finalQueryBuilder = cap4 as ArrayDeque<Any?>
                val entry = p1 as ArticleEntry
                // Both flags are set before collect runs, so they read true to the holder even if
                // collect throws.
                addJob.element = true
                updateJob.element = true
                moveJob.collect(
                    entry, cap3, finalQueryBuilder
                )
                // This case produces no value of its own, so Unit is returned.
                return Unit
            }
        }
    }
}
