/*
 * Calls the fragment's diagnoseItemsList with the composer and with the result of dyb.B applied to
 * changed with its lowest bit forced on.
 */
package unnamed

import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

class TroubleshootContentLambda2(
    @JvmField val fragment: TroubleshootDialogFragment,
    @JvmField val changed: Int,
) : (j03, Int) -> Unit {
    override fun invoke(composer: j03, i: Int) {
        val int = dyb.B(this.changed or 1)
        this.fragment.diagnoseItemsList(composer, int)
    }
}
