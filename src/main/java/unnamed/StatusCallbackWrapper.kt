/*
 * Routes a result by kind: 0 calls the listener as a plain function, 1 passes it to the SalesIQ
 * init result handler, and any other kind to the department result handler.
 */
package unnamed

import com.zoho.livechat.android.listeners.DepartmentListener
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.salesiqembed.ZohoSalesIQ

@Suppress("DEPRECATION")
class StatusCallbackWrapper(val listener: Any?, val kind: Int) :
    ResultCallback4 {
    override fun onResult(result: Result2?) {
        when(kind) {
            0 -> {
                (listener as ((Result2?) -> Any?)?)?.invoke(result)
            }
            1 -> {
                ZohoSalesIQ.handleInitResult(listener as InitListener?,result )
            }
            else -> {
                ZohoSalesIQ.Chat.handleDepartmentResult(listener as DepartmentListener?,result )
            }
        }
    }
}
