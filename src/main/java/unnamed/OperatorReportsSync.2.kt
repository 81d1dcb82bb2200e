package unnamed

import android.app.Application
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.reports.entities.ReportsType
import okhttp3.OkHttpClient

class OperatorReportsSync(
    private val localSource: ReportsLocalSource,
    private val remoteApi: ReportsRepository,
    private val application: Application,
    private val httpClient: OkHttpClient,
    private val applicationScope: qv3
) : ReportsRepository2 {
    private suspend fun fetchVisitsByDevices(
        portal: Portal,
        from: Long,
        to: Long,
        interval: Int,
        zuid: String
    ) {
        val response = remoteApi.fetchTeamStats(
            portal.screenName,
            from,
            to,
            interval,
            zuid
        )
        
        val visitsJson = if (response.isSuccess) {
            try {
                // A null payload becomes the text "null", which JSONObject rejects, so the catch
                // stores "{}" instead.
                val json = org.json.JSONObject(response.getOrNull().toString())
                val result = org.json.JSONObject()
                // optLong yields 0 for a missing or non-numeric key, so all three device counts
                // are always present.
                result.put("others", json.optLong("others"))
                result.put("mobile", json.optLong("mobile"))
                result.put("desktop", json.optLong("desktop"))
                result.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }
        
        // A failed or unparsable response still writes its empty fallback and the current time,
        // replacing whatever was cached for this portal.
        localSource.reportsDao.updateVisitsByDevices(portal.soid,  ReportsType.BrandReports.value, visitsJson, System.currentTimeMillis())
    }

    private suspend fun fetchVisitsByRegion(
        portal: Portal,
        from: Long,
        to: Long,
        interval: Int,
        zuid: String
    ) {
        val response = remoteApi.fetchWeekStats(
            portal.screenName,
            from,
            to,
            interval,
            zuid
        )
        
        // The region report is a JSON array, so its fallback is "[]" rather than "{}".
        val visitsJson = if (response.isSuccess) {
            try {
                val json =
                    org.json.JSONObject(response.getOrNull().toString())
                val resultArray = org.json.JSONArray()
                // Each top-level key becomes one {"regionName", "visits"} entry, e.g. {"IN":12}
                // gives [{"regionName":"IN","visits":12}].
                json.keys().forEach { key ->
                    val resultObj = org.json.JSONObject()
                    resultObj.put("regionName", key)
                    resultObj.put("visits", json.optLong(key))
                    resultArray.put(resultObj)
                }
                resultArray.toString()
            } catch (e: Exception) {
                "[]"
            }
        } else {
            "[]"
        }
        
        localSource.reportsDao.updateVisitsByRegion(portal.soid,  ReportsType.BrandReports.value, visitsJson, System.currentTimeMillis())
    }

    private suspend fun fetchVisitsBySource(
        portal: Portal,
        from: Long,
        to: Long,
        interval: Int,
        zuid: String
    ) {
        val response = remoteApi.fetchMonthStats(
            portal.screenName,
            from,
            to,
            interval,
            zuid
        )
        
        val visitsJson = if (response.isSuccess) {
            try {
                val json = org.json.JSONObject(response.getOrNull().toString())
                val sourceData = org.json.JSONObject()
                
                // Flatten each source entry to its "count" value
                json.keys().forEach { key ->
                    val sourceObj = json.optJSONObject(key)
                    // An entry that is not an object, or has no count, counts as 0.
                    val count = sourceObj?.optLong("count", 0) ?: 0L
                    sourceData.put(key, count)
                }
                
                val resultObj = org.json.JSONObject()
                // Server keys are renamed here, e.g. "referrals" to "referral" and "facebookad" to
                // "facebook". Sources not listed are dropped, and listed ones that are absent are
                // stored as 0.
                resultObj.put("referral", sourceData.optLong("referrals"))
                resultObj.put("direct", sourceData.optLong("direct"))
                resultObj.put("facebook", sourceData.optLong("facebookad"))
                resultObj.put("bing", sourceData.optLong("bingad"))
                resultObj.put("social", sourceData.optLong("social"))
                resultObj.put("adwords", sourceData.optLong("adwords"))
                resultObj.put("campaigns", sourceData.optLong("campaigns"))
                resultObj.put("search", sourceData.optLong("search"))
                
                resultObj.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }
        
        localSource.reportsDao.updateVisitsBySource(portal.soid,  ReportsType.BrandReports.value, visitsJson, System.currentTimeMillis())
    }
}
