/*
 * Returns the shared empty text style from SurfaceSupport on every call.
 */
package unnamed

object DefaultProvider : Function0<TextStyleSpec> {
    override fun invoke(): TextStyleSpec {
        return SurfaceSupport.emptyTextStyle
    }
}
