/*
 * Saves a Quad by resolving each of its four parts with FieldUtils.defaultSaver in the given
 * scope, and returns them as a list in first-to-fourth order.
 */
package unnamed

object TextStyleMerger : (SaverContext, Quad) -> Any? {

    override fun invoke(scope: SaverContext, value: Quad): Any? {
        val first = value.first
        val saver = FieldUtils.defaultSaver
        return ListFactory.of(
            FieldUtils.resolve(first, saver, scope),
            FieldUtils.resolve(value.second, saver, scope),
            FieldUtils.resolve(value.third, saver, scope),
            FieldUtils.resolve(value.fourth, saver, scope)
        )
    }
}
