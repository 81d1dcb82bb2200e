package unnamed

import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil

/**
 * Records a usage event through the app's analytics (ZAnalyticsUtil); a null event records nothing.
 */
object EventRecorder {
    @JvmStatic
    fun record(event: String?) {
        if (event != null) {
            ZAnalyticsUtil.setCustomLog(event)
        }
    }
}
