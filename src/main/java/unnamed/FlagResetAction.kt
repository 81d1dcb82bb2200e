/*
 * Disables an owner's presenter by setting its enabled flag to false.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object FlagResetAction : Lambda<Unit>(1), Function1<PresenterOwner, Unit> {
    override fun invoke(owner: PresenterOwner) {
        owner.presenter.enabled = false
    }
}
