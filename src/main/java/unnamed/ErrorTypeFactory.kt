/*
 * Builds a supertypes holder whose list holds the single value ErrorUtils.d; the boolean argument
 * is ignored.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

internal object ErrorTypeFactory : Function1<Boolean, SupertypesHolder> {
    override fun invoke(flag: Boolean): SupertypesHolder {
        return SupertypesHolder(
            supertypes = ListFactory.listOf(ErrorUtils.d)
        )
    }
}
