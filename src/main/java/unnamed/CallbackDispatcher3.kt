package unnamed

import com.zoho.livechat.android.NotificationListener
import com.zoho.salesiq.SalesIQApplication

/**
 * The chat library's badge listener (type 6): a new unread count refreshes the navigation
 * drawer.
 */
class CallbackDispatcher3(val type: Int) : NotificationListener {

    override fun onBadgeChange(i: Int) {
        SalesIQApplication.refreshNavDrawer(i)
    }
}
