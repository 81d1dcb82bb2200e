/*
 * Autofill callback that reports the given bounds to the platform AutofillManager as the entered
 * area of the virtual child semanticsId.
 */
package unnamed

import android.graphics.Rect
import android.view.autofill.AutofillManager

class NotifyViewEnteredLambda(
    private val host: AutofillHost,
    private val semanticsId: Int
) : Function4<Int, Int, Int, Int, Unit> {
    override operator fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        val manager = host.platformAutofill.manager as AutofillManager
        manager.notifyViewEntered(host.view, semanticsId, Rect(left, top, right, bottom))
    }
}
