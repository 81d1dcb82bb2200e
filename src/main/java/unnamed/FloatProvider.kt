/*
 * Reads the holder's current setting value and converts it to a Float on every invocation.
 */
package unnamed

class FloatProvider(private val holder: FloatHolder) : () -> Float {
    override fun invoke(): Float =
        holder.constants.settings.currentValue().toFloat()
}
