/*
 * Dispatches on kind to one of several behaviours that read state.value. These include setting a
 * shadow elevation or rotation on a graphics layer, returning a conversation thread id by index,
 * or building an IntOffset with one axis taken from the value. Any other kind hands state and the
 * density to c.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import com.zoho.zsiqavlibrary.ui.component.pip.c

class PropertyFunction(
    private val state: ActivityHolder,
    private val kind: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                (p0 as DrawScope3 as GraphicsLayerScopeImpl).setShadowElevation(
                    shadowElevation = (state.value as Number).toFloat()
                )
                return Unit
            }
            1 -> {
                // Throws if state.value is null, is not a list, or if the index is out of range.
                return ((state.value!! as List<*>)[p0 as Int] as ConversationThread).id
            }
            2 -> {
                p0 as Density2
                // The packed offset keeps x in the high 32 bits and y in the low 32. For a value
                // of 12, x is 0 and y is -12. The 0xffffffff mask stops the sign extension of -12
                // from filling the x bits.
                return IntOffset((0L shl 32) or ((-(state.value as Number).toInt()).toLong() and 0xffffffffL))
            }
            3 -> {
                p0 as Density2
                return IntOffset((0L shl 32) or ((-(state.value as Number).toInt()).toLong() and 0xffffffffL))
            }
            4 -> {
                p0 as Density2
                return IntOffset((0L shl 32) or ((state.value as Number).toInt().toLong() and 0xffffffffL))
            }
            5 -> {
                p0 as Density2
                return IntOffset((0L shl 32) or ((state.value as Number).toInt().toLong() and 0xffffffffL))
            }
            6 -> {
                p0 as Density2
                return IntOffset((0L shl 32) or ((state.value as Number).toInt().toLong() and 0xffffffffL))
            }
            7 -> {
                p0 as Density2
                return IntOffset((0L shl 32) or ((state.value as Number).toInt().toLong() and 0xffffffffL))
            }
            8 -> {
                p0 as Density2
                // Here the value goes into the high bits instead, so a value of 12 gives x = 12
                // and y = 0.
                return IntOffset(((state.value as Number).toInt().toLong() shl 32) or (0L and 0xffffffffL))
            }
            9 -> {
                p0 as Density2
                return IntOffset(((state.value as Number).toInt().toLong() shl 32) or (0L and 0xffffffffL))
            }
            10 -> {
                (p0 as DrawScope3 as GraphicsLayerScopeImpl).setRotationY(
                    rotationY = (state.value as Number).toFloat()
                )
                return Unit
            }
            11 -> {
                (p0 as DrawScope3 as GraphicsLayerScopeImpl).setRotationZ(
                    rotationZ = (state.value as Number).toFloat()
                )
                return Unit
            }
            else -> {
                return c(state, p0 as Density2)
            }
        }
    }
}
