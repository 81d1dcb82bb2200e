/*
 * A single callback whose action depends on currentTool. With 0, it casts the argument to h1d and
 * sets alpha from owner.isFilled(). Any other value treats the argument as a String and forwards
 * it to owner.textCallback when one is set.
 */
package unnamed

class StateLambda(@JvmField val owner: ToolViewModel, @JvmField val currentTool: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (currentTool) {
            0 -> {
                val layerScope = p1 as vx6
                // A filled owner gives alpha 0.0; otherwise alpha is 1.0.
                val alpha = if (owner.isFilled()) 0.0f else 1.0f
                (layerScope as h1d).a(alpha)
                return Unit
            }
            1 -> {
                val text = p1 as String
                // The callback is read once into a local. When it is null the text is dropped and
                // Unit is still returned.
                val callback = owner.textCallback
                if (callback != null) {
                    callback.invoke(text)
                }
                return Unit
            }
            else -> {
                val text = p1 as String
                val callback = owner.textCallback
                if (callback != null) {
                    callback.invoke(text)
                }
                return Unit
            }
        }
    }
}
