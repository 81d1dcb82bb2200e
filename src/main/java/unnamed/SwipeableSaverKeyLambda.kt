/*
 * Save function for the swipeable Saver, which stores only the state's current value.
 */
package unnamed

import androidx.compose.runtime.saveable.SaverScope

object SwipeableSaverKeyLambda : (SaverScope, ChatViewModel2<*>) -> Any? {
    override fun invoke(scope: SaverScope, state: ChatViewModel2<*>): Any? {
        return state.currentValue
    }
}
