/*
 * For type 27 on a PriorityFilter, reloads available live visitors, caches those whose details
 * parse, and assigns priorities by testing each cached visitor against tracking filters stored for
 * the default soid. Levels 1 to 4 run in order, each reading the column named by priorityNames,
 * calling clearPending, and adding each matching visitor to pendingKeys. A match at a level
 * different from the visitor's stored previous priority updates the visitor and marks the cache's
 * data version as changed. Level 5 sets priority 0 for each cached visitor whose previous priority
 * is nonzero. Any other type does nothing.
 */
package unnamed

import android.database.Cursor
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.model.LiveVisitorData
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.integration.IntegUtil
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

class SwitchRunnable(val target: Any?, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            27 -> {
                val filterEngine = target as PriorityFilter
                // The cache is replaced before loading, so entries from an earlier run do not
                // survive, and visitors whose details give null never enter it.
                filterEngine.resultCache = Hashtable<String, LiveVisitorData>()
                val status = LiveVisitorStatus.AVAILABLE
                val liveVisitors = LiveVisitorUtil.getLiveVisitors(status)
                filterEngine.filters = liveVisitors
                if (!liveVisitors.isEmpty()) {
                    for (visitor in liveVisitors) {
                        val uvid = visitor.uvid
                        val priority = visitor.priority
                        val details = HttpDataWraper.getObject(visitor.details) as Hashtable<*, *>?
                        val integrationData = visitor.integrationData
                        // Integration text that is empty after trimming every character up to
                        // space leaves integration null instead of being parsed.
                        val integration = if (integrationData != null && integrationData.trim { it <= ' ' }.length > 0)
                            HttpDataWraper.getObject(integrationData) as Hashtable<*, *>? else null
                        if (details != null) {
                            filterEngine.resultCache.put(uvid, LiveVisitorData(uvid, details, priority, integration))
                        }
                    }
                    // levels 1 to 4 come from the stored tracking filters; level 5 resets the remaining visitors
                    for (priorityLevel in 1..5) {
                        if (priorityLevel == 5) {
                            filterEngine.clearPending()
                            // Iterates over a copy of the cache's values, so changes made to
                            // resultCache during the pass do not affect what is visited; the level
                            // 1 to 4 pass does the same.
                            for (data in Hashtable(filterEngine.resultCache as Hashtable<String, LiveVisitorData>).values) {
                                val uvid = data.uvid
                                if (data.prevpriority != 0) {
                                    LiveVisitorUtil.updateLiveVisitor(0, uvid)
                                }
                            }
                        } else {
                            // Level 1 reads priorityNames[0], so the array needs at least four
                            // entries.
                            val column = filterEngine.priorityNames[priorityLevel - 1]
                            val query = "SELECT " + column + " FROM SIQ_TRACKING_FILTERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "'"
                            // The !! throws if the query returns no cursor.
                            val cursor: Cursor = CursorUtility.executeRawQuery(query)!!
                            val value: Any?
                            val dataType: String
                            val integrationId: Int
                            val compareKey: String?
                            val criteria: Int
                            // Only the first row is read; with no row the defaults send every
                            // visitor to matchesCriteria with an empty data type, criteria 0 and a
                            // null key and value.
                            if (cursor.moveToFirst()) {
                                val filter = HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndexOrThrow(column))) as Hashtable<*, *>
                                filterEngine.stateMap = filter
                                dataType = "" + filter["datatype"]
                                criteria = UiUtilHelpers.getIntFromTable("criteria", filter as Hashtable<String, Any>)
                                compareKey = AppUtils.toUnescapedString(filter["compkey"])
                                value = filter["value"]
                                // Type 50 falls back to id 10 rather than 0 when integration 6 is
                                // disabled, so it still goes to matchesIntegration; for 31 to 33
                                // and 52 a disabled integration yields 0 and the plain criteria
                                // matcher.
                                integrationId = when (UiUtilHelpers.getIntFromTable("type", filter as Hashtable<String, Any>)) {
                                    50 -> if (IntegUtil.isIntegrationEnabled(6)) 6 else 10
                                    31, 32, 33 -> if (IntegUtil.isIntegrationEnabled(2)) 2 else 0
                                    52 -> if (IntegUtil.isIntegrationEnabled(16)) 16 else 0
                                    else -> 0
                                }
                            } else {
                                dataType = ""
                                value = null
                                compareKey = null
                                criteria = 0
                                integrationId = 0
                            }
                            cursor.close()
                            filterEngine.clearPending()
                            for (data in Hashtable(filterEngine.resultCache as Hashtable<String, LiveVisitorData>).values) {
                                val uvid = data.uvid
                                val prevPriority = data.prevpriority
                                val details = data.details
                                val integData = data.integData
                                val matched: Boolean
                                // Custom filters hold a list of groups that must all match: a
                                // one-condition group is tested with its own key, type, criteria,
                                // integid, range and subtype, and larger groups go to matchesAny.
                                // An empty list matches every visitor, and any exception, such as
                                // a failed cast, counts as no match.
                                if (dataType == "custom") {
                                    matched = try {
                                        val conditionGroups = HttpDataWraper.getObject(AppUtils.toUnescapedString(value)) as ArrayList<*>
                                        var allMatched = true
                                        for (index in 0 until conditionGroups.size) {
                                            val group = conditionGroups[index] as ArrayList<*>
                                            if (group.size == 1) {
                                                val condition = group[0] as Hashtable<*, *>
                                                val conditionKey = AppUtils.toUnescapedString(condition["compkey"])
                                                val conditionType = AppUtils.toUnescapedString(condition["datatype"])
                                                val conditionCriteria = AppUtils.toIntOrZero(condition["criteria"])
                                                val conditionIntegrationId = AppUtils.toIntOrZero(condition["integid"])
                                                val fromValue = condition["fromvalue"]
                                                val toValue = condition["tovalue"]
                                                val conditionSubType = AppUtils.toUnescapedString(condition["subtype"])
                                                // A nonzero integid routes the condition to the
                                                // integration matcher together with the visitor's
                                                // integration data.
                                                val conditionMatched = if (conditionIntegrationId != 0) {
                                                    PriorityFilter.matchesIntegration(conditionType, details, conditionCriteria,
                                                        conditionKey, integData, conditionIntegrationId, conditionSubType, fromValue, toValue)
                                                } else {
                                                    PriorityFilter.matchesCriteria(conditionType, conditionCriteria, conditionKey,
                                                        details, conditionSubType, fromValue, toValue)
                                                }
                                                if (!conditionMatched) {
                                                    allMatched = false
                                                    break
                                                }
                                            } else if (!PriorityFilter.matchesAny(details, integData, group)) {
                                                allMatched = false
                                                break
                                            }
                                        }
                                        allMatched
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        false
                                    }
                                } else {
                                    var compareValue: Any? = value
                                    var subType = ""
                                    // For "all" or integration filters the value is a map; the
                                    // loop leaves subType and compareValue as the last key and
                                    // value iterated, and Hashtable order does not follow
                                    // insertion, so with several keys any one of them may win.
                                    if (dataType == "all" || integrationId != 0) {
                                        try {
                                            val valueMap = HttpDataWraper.getObject(AppUtils.toUnescapedString(value)) as Hashtable<*, *>
                                            for (key in valueMap.keys) {
                                                subType = key as String
                                                compareValue = valueMap[subType]
                                            }
                                        } catch (e: Exception) {
                                            // keeps the last key and value read before the failure
                                        }
                                    }
                                    var endValue: String? = null
                                    // Criteria 2 treats the value as a range split on "-": "10-20"
                                    // gives "10" and "20", and "10-20-30" also gives "10" and
                                    // "20". For "10" or "10-" the split yields one part, so
                                    // compareValue becomes "10" before parts[1] throws and
                                    // endValue stays null.
                                    if (criteria == 2) {
                                        try {
                                            val parts = "-".toPattern().split(AppUtils.toUnescapedString(compareValue))
                                            compareValue = parts[0]
                                            endValue = parts[1]
                                        } catch (e: Exception) {
                                            endValue = null
                                        }
                                    }
                                    matched = if (integrationId != 0) {
                                        PriorityFilter.matchesIntegration(dataType, details, criteria, compareKey,
                                            integData, integrationId, subType, compareValue, endValue)
                                    } else {
                                        PriorityFilter.matchesCriteria(dataType, criteria, compareKey, details, subType,
                                            compareValue, endValue)
                                    }
                                }
                                // A visitor can match at several levels; each matched level that
                                // differs from the prevpriority read from the cached entry calls
                                // updateVisitorPriority.
                                if (matched) {
                                    filterEngine.pendingKeys.add(uvid)
                                    if (priorityLevel != prevPriority) {
                                        LiveVisitorUtil.updateVisitorPriority(priorityLevel, prevPriority, uvid)
                                        SalesIQCache.getInstance()
                                        // The data version flag is set only when a matched
                                        // visitor's level differs from its previous priority.
                                        SalesIQCache.getInstance().isdataversionchanged = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any other kind does nothing.
            else -> {}
        }
    }
}
