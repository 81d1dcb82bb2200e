/*
 * Handles clicks for a floating action button container. For type 0, a create-chat FAB either
 * toggles directly or first shows the root, then toggles on the main coroutine scope. Every other
 * type toggles with a binding callback.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

class FabClickListener(val binding: FabContainer, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fab = binding.fab
                val root = binding.root
                if (fab.mode == MobilistenToggleFAB.Mode.CreateChat) {
                    if (fab.expanded) {
                        fab.toggle(true, RootViewAction(root))
                    } else {
                        // The root is made visible before the toggle coroutine starts.
                        root.visibility = View.VISIBLE
                        CoroutineLauncher.launch(CoroutineScopes.main, null, null, ToggleFabSuspendAction(fab, true, null, null), 3)
                    }
                } else {
                    // Outside CreateChat mode, the click is forwarded to the inner base button's
                    // own handler.
                    fab.getBaseFab().performClick()
                }
            }

            else -> binding.fab.toggle(true, BindingCallbackLambda(binding))
        }
    }
}
