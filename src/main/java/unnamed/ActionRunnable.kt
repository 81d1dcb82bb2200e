package unnamed

import android.content.Context
import com.zoho.salesiq.presentation.transferChat.TransferChatHostActivity

// Runs one of several deferred actions, selected by kind, on the captured target and argument. The
// kinds nothing in the start set constructs are in ActionRunnableRest.
class ActionRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
	override fun run() {
		when (kind) {
			13 -> TransferChatHostActivity.start(target as Context, (argument as String).toLong(), false)
			else -> {
				// Any kind not listed above means the target is a list of listeners, and each one
				// gets the owner's current state.
				val listeners = target as List<*>
				val owner = argument as StateOwner
				for (listener in listeners) (listener as StateListener).onStateChanged(owner.state)
			}
		}
	}
}
