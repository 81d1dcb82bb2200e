/*
 * Calls imageFileToBitmap(false) on an element only when it reports itself visible; INSTANCE is
 * one shared, stateless copy.
 */
package unnamed

class HideIfVisibleLambda : (LayoutElement) -> Unit {
    override operator fun invoke(element: LayoutElement) {
        if (element.isVisible()) {
            element.imageFileToBitmap(false)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = HideIfVisibleLambda()
    }
}
