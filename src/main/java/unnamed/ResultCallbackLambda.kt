/*
 * Forwards the draw scope's canvas and layer to the holder's onDraw callback.
 */
package unnamed

class ResultCallbackLambda(
    private val owner: DrawCallbackHolder,
) : (DrawingScope) -> Unit {

    override fun invoke(scope: DrawingScope) {
        val holder = owner

        val canvas = scope.drawContext.canvas
        // Does nothing when onDraw is null.
        holder.onDraw?.invoke(canvas, scope.drawContext.layer as DrawLayer)
    }


}
