/*
 * Reacts to a dialog dismissal according to a type code fixed at construction, either finishing
 * the host fragment's activity or reporting a result to the fragment.
 */
package unnamed

import android.content.DialogInterface
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

internal class ChatDismissListener(
    private val type: Int,
    private val host: ChatFragment,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        val logger = host

        // Type 0 and any unknown value finish the activity, doing nothing when the fragment has no
        // activity.
        when (type) {
            0 -> {
                val activity = logger.getActivity()
                activity?.finish()
            }

            // Report a cancelled result for the pending request
            1 -> {
                logger.onActivityResult(302, 0, null)
            }

            2 -> {
                logger.onActivityResult(305, 0, null)
            }

            else -> {
                val activity = logger.getActivity()
                activity?.finish()
            }
        }
    }
}
