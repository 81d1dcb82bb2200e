package unnamed

import android.content.Context
import com.zoho.salesiq.presentation.transferChat.TransferChatHostActivity

// Runs one of several deferred actions, selected by kind, on the captured target and argument.
class ActionRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
	override fun run() {
		when (kind) {
			13 -> TransferChatHostActivity.start(target as Context, (argument as String).toLong(), false)
			// Any other kind does nothing.
			else -> {}
		}
	}
}
