/*
 * Ends troubleshooting: it tells the view model's listener, if there is one, to finish with true,
 * then dismisses the fragment whether or not a listener exists.
 */
package unnamed

import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

class DismissTroubleshootLambda(
    private val fragment: TroubleshootDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        val listener = fragment.viewModel.notificationTroubleShootListener
        if (listener != null) {
            (listener as TroubleshootCallbackHandler).finishTroubleshoot(true)
        }
        fragment.dismiss()
    }
}
