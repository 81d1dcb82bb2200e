package unnamed

import com.zoho.salesiq.apirequest.StringRequest
import com.zoho.salesiq.util.ApiUtil
import java.util.Hashtable

/**
 * Request callback chosen by kind. Kind 23 answers the mobile notification preferences request of
 * the status sync: the reply is stored as ApiUtil's own preferences sync stores it. Errors are
 * ignored.
 */
class NoOpDecorator(@JvmField val kind: Int) : StringRequest.ApiRequestCallBack {

    override fun onStringResponse(response: String?) {
        when (kind) {
            23 -> ApiUtil.updateNotificationSettingsInDB(response)
        }
    }

    override fun onErrorResponse(response: Hashtable<*, *>) {
    }
}
