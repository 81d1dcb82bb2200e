package unnamed

import java.util.Hashtable

/**
 * What SessionManager.fetchPortalUserInfo hands the portal user reply to: the reply text, or the
 * error table of a failed request (ignored unless the handler overrides it).
 */
interface ResponseErrorHandler {
    fun onResponseReceived(result: String?)

    fun onErrorResponseReceived(error: Hashtable<*, *>?) {}
}
