/*
 * Reacts to the end of a window transition according to mode: mode 0 hides view and makes every
 * view in data visible, while any other mode gives the image viewer's pager its adapter and
 * current messages. view and data must match the casts for the mode, or a ClassCastException is
 * thrown.
 */
package unnamed

import android.transition.Transition
import android.view.View
import android.view.Window
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity

class TransitionCallback(val mode:Int, val view:Any, val data:Any) : Transition.TransitionListener {
    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
        if (mode == 0) {
            // Unregisters itself, so a later run of the same transition does not repeat the swap.
            transition.removeListener(this)
            (view as View).visibility = View.GONE
            (data as ArrayList<View>).forEach {
                it.visibility = View.VISIBLE
            }
        } else {
            // Any other mode attaches the pager adapter once the shared element transition is done
            (view as Window).setSharedElementsUseOverlay(true)
            (data as MobilistenImageViewerActivity).run {
                binding.imagePager.adapter = adapter
                updateMessages(viewModel.messagesFlow.value)
            }
        }
    }
    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {
        if (mode == 0) {
            transition.removeListener(this)
            transition.addListener(this)
        }
    }
}
