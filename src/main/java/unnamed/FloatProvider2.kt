/*
 * Returns the host provider's current float value on every invocation.
 */
package unnamed

class FloatProvider2(private val host: ChatLayoutHost) : () -> Float {

	override fun invoke(): Float = host.provider.currentValue()
}
