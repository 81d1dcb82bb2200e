/*
 * Tells the owner's element, cast to a modifier-local consumer, that its locals were updated; any
 * other element type fails the cast.
 */
package unnamed

import androidx.compose.ui.modifier.ModifierLocalConsumer

internal class ModifierLocalRefreshLambda(private val owner: EmptyLambda2) : () -> Unit {

    override fun invoke() {
        val localListener = owner.element as ModifierLocalConsumer
        localListener.onModifierLocalsUpdated(owner)
    }
}
