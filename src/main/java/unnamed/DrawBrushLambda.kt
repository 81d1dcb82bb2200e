/*
 * Casts the scope to ub8, calls its a(), then hands it to i35.j with the brush, both packed Long
 * values, 0f, the style, 0 and 104.
 */
package unnamed

class DrawBrushLambda(
    private val brush: jd1,
    private val rectTopLeft: Long,
    private val size: Long,
    private val style: m35,
) : Function1<z93, Unit> {
    override fun invoke(contentScope: z93) {
        val drawScope = contentScope as ub8
        drawScope.a()
        i35.j(
            drawScope,
            brush,
            rectTopLeft,
            size,
            0.0f,
            style,
            0,
            104,
        )
    }
}
