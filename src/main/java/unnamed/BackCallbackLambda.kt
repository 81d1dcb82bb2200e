/*
 * Exposes owner.d() as a no-argument function returning Unit.
 */
package unnamed

import androidx.activity.a

class BackCallbackLambda(private val mOwner: a) : Function0<Unit> {

    override fun invoke() {
        mOwner.d()
    }
}
