/*
 * Stringifies a KotlinType by applying the supplied extension function, then calling toString on
 * its result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal class TypeStringifier(
    private val getProperTypeRelatedToStringify: KotlinType.() -> Any
) : Function1<KotlinType, CharSequence> {
    override fun invoke(type: KotlinType) = type.getProperTypeRelatedToStringify().toString()
}
