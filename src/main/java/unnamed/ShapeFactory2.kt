/*
 * A two-argument function object that combines corners built from the style's a, b and c fields
 * through ViewUtils.combine.
 */
package unnamed

object ShapeFactory2 : Function2<dfd, io8, Any> {
    override fun invoke(
        encoder: dfd,
        style: io8,
    ): Any {
        return ViewUtils.combine(
            CornerA(style.a),
            CornerB(style.b),
            CornerC(style.c),
        )
    }
}
