/*
 * Context-bound function whose work depends on caseIndex: restore a route controller from a
 * bundle, build a transcript view model for a chat id, show a snackbar from a string resource, or
 * pass an event with the context to ZohoLiveChat.b.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.salesiq.customview.snackBarView
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel

class ContextLambda(
    @JvmField val context : Context,
    @JvmField val caseIndex : Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Any caseIndex outside 0 to 2 falls to the last branch.
        return when (this.caseIndex) {
            0 -> {
                val bundle = value as Bundle?
                val controller = RouteControllerFactory.createController(this.context)
                // The bundle may be null and is passed to restoreState as it is; the controller is
                // returned after restoring.
                controller.restoreState(bundle)
                controller
            }

            1 -> TranscriptViewModel.forChat(this.context, value as String)

            2 -> {
                val intValue = value as Int
                // The value must be an Int string resource id; any other type throws
                // ClassCastException.
                val string = this.context.getString(intValue)
                this.context.snackBarView(string)
            }

            else -> ZohoLiveChat.b(this.context, (value as LiveChatEvent))

        }
    }

}
