/*
 * Creates an ErrorTypeContainer wrapping owner.g(), evaluated anew on every invoke.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor

class TypeConstructorSupplier(
    private val owner: AbstractTypeConstructor
) : Function0<ErrorTypeContainer> {
    override fun invoke(): ErrorTypeContainer {
        return ErrorTypeContainer(owner.g())
    }
}
