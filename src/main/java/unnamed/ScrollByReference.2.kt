package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to scrollBy on the given scope. invoke returns scrollBy's result.
 */
class ScrollByReference(scrollScope: Any?) :
    FunctionReferenceImpl(1, scrollScope, ScrollingScope::class.java, "scrollBy", "scrollBy(F)F", 0),
    (Float) -> Float {

    override fun invoke(amount: Float): Float {
        return (receiver as ScrollingScope).scrollBy(amount)
    }
}
