/*
 * Folding step that appends each layout element to an outer modifier. It first turns WrappedFlag
 * elements into real modifiers by running their factory with the composer and materializing the
 * result.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ModifierMaterializer(
    private val composer: Composer
) : Function2<Modifier, LayoutElement, Modifier> {
    override operator fun invoke(
        outer: Modifier,
        element: LayoutElement
    ): Modifier {
        var result: Modifier = element
        if (element is WrappedFlag) {
            val materialized = (element.factory as Modifier.(Composer, Int) -> Modifier).invoke(Modifier, composer, 0)
            result = ComposeNodeHelper.materialize(composer, materialized)
        }
        return outer.then(result)
    }
}
