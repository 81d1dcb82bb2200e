/*
 * When invoked, replaces the shared reference's element with the owner's current C0() result.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FocusPropertiesUpdater(
    private val focusProperties: Ref.ObjectRef<w96>,
    private val owner: pa6
) : () -> Unit {
    override fun invoke() {
        focusProperties.element = owner.C0()
    }
}
