package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.apirequest.StringRequest
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.SalesIQUtil
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Hashtable

/**
 * Stores the reply of SessionManager.fetchTrackingFilters on the io scheduler: the server time as
 * the filters' sync time, the changed filters (then broadcast as module "107"), and a live
 * visitors sync, a full one when filters changed.
 */
class TrackingFiltersCallback : StringRequest.ApiRequestCallBack {
    override fun onStringResponse(responseString: String?) {
        Single.fromCallable {
            var updatePortalUser = false
            if (responseString != null && SalesIQUtil.getObjectType(responseString) != "error") {
                val table = SalesIQUtil.getObjectString(responseString) as Hashtable<*, *>
                val serverTime = table["servertime"]
                if (serverTime != null) {
                    CursorUtility.setLastSyncTime("" + ("" + serverTime).toLong(), 1)
                }
                val filters = table["filters"] as Hashtable<String, Any?>?
                if (filters != null && filters.size > 0) {
                    CursorUtility.syncTrackingFilters(SalesIQApplication.getAppContentResolver(), filters)
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module", "107")
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                    updatePortalUser = true
                }
                LiveVisitorUtil.syncLiveVisitors(updatePortalUser)
            }
            true
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onErrorResponse(error: Hashtable<*, *>?) {}
}
