// Stand-in (the messenger library is not in the tree): the base of the portal message handlers
// the messenger connection is given, custom messages (routed by "module") and typed messages
// (routed by mtype), and the connection handler's other kinds (cross-product and product
// messages, presence changes, ACS messages). Each does nothing unless overridden. Called members
// only.
package unnamed

import com.zoho.wms.common.WmsService
import java.util.Hashtable

abstract class MessageEventHandler {

    open fun onCustomMessage(msg: Any) {}

    open fun onMessage(mType: Int?, msg: Any?) {}

    open fun onCrossProductMessage(service: WmsService, msg: Any?) {}

    open fun onZohoMessage(
        service: WmsService,
        msg: Any?,
        url: String?,
        urlString: String?,
        category: String?,
        sender: String?,
        attachments: Any?,
        params: String?,
        id: String?,
        dname: String?,
        orgs: String?,
        groups: String?,
    ) {
    }

    open fun onPresenceChange(msg: Hashtable<*, *>) {}

    open fun onACSMessage(type: String?, data: Any?) {}
}
