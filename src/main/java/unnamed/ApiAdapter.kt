/*
 * Records a server reply's status as a 0 or 1 "rateus" flag in the app's shared preferences.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.apirequest.StringRequest
import java.util.Hashtable

/**
 * The callback of the app-rating request (kind 22).
 */
class ApiAdapter(@JvmField val kind: Int) : StringRequest.ApiRequestCallBack {

  override fun onStringResponse(response: String?) {
      // Null or error-typed replies leave the stored flag unchanged.
      if (response != null && AppUtils.getObjType(response) != "error") {
          val responseTable = AppUtils.getObjString(response) as Hashtable<*, *>?
          if (responseTable != null && responseTable.containsKey("status")) {
              val status = responseTable["status"]
              val editor = SalesIQApplication.getSharedPref().edit()
              // Only an unescaped status of exactly true stores 1; any other value stores 0.
              if (AppUtils.toUnescapedString(status) == "true") {
                  editor.putInt("rateus", 1)
              } else {
                  editor.putInt("rateus", 0)
              }
              editor.commit()
          }
      }
  }

  /**
   * Failed requests are ignored, so the previous flag stays.
   */
  override fun onErrorResponse(response: Hashtable<*, *>?) {
  }
}
