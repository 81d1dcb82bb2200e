/*
 * Returns the same content type, which may be null, for every index it is asked about.
 */
package unnamed

@PublishedApi
internal class ContentTypeProvider(
    private val contentType: Any?
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = contentType
}
