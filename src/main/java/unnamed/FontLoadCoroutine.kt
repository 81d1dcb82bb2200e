/*
 * Holds a loader and a font so that loading waits until the coroutine is invoked, and returns the
 * loader's result.
 */
package unnamed

@PublishedApi
internal class FontLoadCoroutine(
    private val fontLoader: FontLoader,
    private val font: Owner
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = fontLoader.loadFont(font)
}
