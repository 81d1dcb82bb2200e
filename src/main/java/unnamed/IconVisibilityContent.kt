/*
 * Holds the arguments of an IconVisibility call and replays that call when invoked with a
 * Composer, ignoring its Int argument and setting the lowest bit of changed.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class IconVisibilityContent(
    private val modifier: Modifier,
    private val iconVisible: () -> Boolean,
    private val isLeft: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        i: Int,
    ) {
        IconVisibility(modifier, iconVisible, isLeft, composer, updateChangedFlags(changed or 1))
    }
}
