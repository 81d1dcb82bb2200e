/*
 * A function object that returns the supertype list it was given, the same list on every call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

public class SupertypesLambda(
    private final val supertypes: List<UnwrappedType>
) : () -> List<UnwrappedType> {
    public override fun invoke(): List<UnwrappedType> {
        return this.supertypes
    }
}
