/*
 * Closes troubleshooting: dismisses any dialog tagged "troubleshoot" in the parent fragment
 * manager, resets the diagnose list, dismisses this fragment, then hides the test push view.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

class TroubleshootDismissAction(private val fragment: TroubleshootDialogFragment) : () -> Unit {
    override fun invoke() {
        val prevTroubleshootFrag: Fragment? = fragment.parentFragmentManager.findFragmentByTag("troubleshoot")
        if (prevTroubleshootFrag is TroubleshootDialogFragment) {
            prevTroubleshootFrag.dismiss()
        }

        fragment.viewModel.reSetNotificationDiagnoseList()
        fragment.dismiss()
        // The listener is nullable; when none is set, nothing is notified.
        fragment.viewModel.notificationTroubleShootListener?.showTestPushView(false)
    }
}
