/*
 * Tries an ordered list of fonts until one resolves, then publishes the synthesized result as an
 * observable value. loadFonts drives the loop and hands loadFont to the cache as the loading block
 * for each asynchronous font. loadFont limits each fetch to fifteen seconds and turns failures
 * into null. Whatever happens, including cancellation, the finally block clears isLoading and
 * reports the final value and whether the coroutine was still active to onResult.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield

class FontLoader(
    val fonts: List<Owner>,
    initial: Any?,
    val params: LoaderParams,
    val fontFetcher: ResourceCache,
    val onResult: (LoadSuccess) -> Unit,
    val executor: Identity
) : ValueSource<Any?> {
    val state = BooleanHashUtils.createStateHolder(initial)
    /**
     * Stays true until loadFonts finishes by any path.
     */
    var isLoading = true
    override val value get() = state.value

    suspend fun loadFonts() {
        try {
            for (font in fonts) {
                // Fonts of any other kind are skipped.
                if ((font as Entry).kind == LoadingStrategy.Async) {
                    // A null result means this font gave nothing, and the loop moves on to the
                    // next one.
                    val loadedFont = fontFetcher.resolve(font, executor) { loadFont(font) }
                    if (loadedFont != null) {
                        state.value = HandlerFactory2.synthesize(params.synthesis, loadedFont, font, params.weight, params.style)
                        // The first font that loads ends the search
                        return
                    } else {
                        // Lets other coroutines run between attempts, and throws if this coroutine
                        // has been cancelled.
                        yield()
                    }
                }
            }
        } finally {
            isLoading = false
            // If no font loaded, this reports the initial value; the flag is false when the loop
            // ended through cancellation.
            onResult(LoadSuccess(state.value, currentCoroutineContext().isActive))
        }
    }

    suspend fun loadFont(font: Owner): Any? {
        var loadedFont: Any?
        try {
            // 15 * 1000L is 15000 ms; a timeout throws a CancellationException subclass, which the
            // catch below handles.
            loadedFont = withTimeout(15 * 1000L) {
                fontFetcher.find(font, executor)
            }
        } catch (e: CancellationException) {
            // A timeout gives null; cancellation of the caller itself is rethrown
            if (!currentCoroutineContext().isActive) throw e
            loadedFont = null
        } catch (e: Exception) {
            // The failure is reported only if the context has a handler; otherwise it is dropped,
            // and either way null is returned.
            currentCoroutineContext()[CoroutineExceptionHandler]?.handleException(
                currentCoroutineContext(),
                IllegalStateException("Unable to load font $font", e)
            )
            loadedFont = null
        }
        return loadedFont
    }
}
