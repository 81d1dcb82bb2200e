/*
 * Reference to TopHolder's mutable `top` property whose get and set go through `TopHolder.readTop`
 * and `writeTop`. `set` accepts any Number and narrows it with `toLong`.
 */
package unnamed

import kotlin.jvm.internal.MutablePropertyReference1Impl

class TopPropertyReference : MutablePropertyReference1Impl(TopHolder::class.java, "top", "getTop()J", 0) {
    override fun get(receiver: Any?): Any? {
        return TopHolder.readTop(receiver as TopHolder)
    }

    override fun set(receiver: Any?, value: Any?) {
        TopHolder.writeTop(receiver as TopHolder, (value as Number).toLong())
    }

    companion object {
        @JvmField
        val INSTANCE = TopPropertyReference()
    }
}
