/*
 * Loads a font blocking, using a copy of the request with its first argument set to null, and
 * returns the loaded result's value.
 */
package unnamed

class ResultMapper2(
    private val loader: FontLoader,
) : (FontRequest) -> Any? {
    override fun invoke(request: FontRequest): Any? {
        return loader.loadBlocking(
            FontRequest(
                null,
                request.weight,
                request.style,
                request.synthesis,
                request.variationSettings
            )
        ).value
    }
}
