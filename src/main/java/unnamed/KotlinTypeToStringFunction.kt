/*
 * Turns a KotlinType into text by calling its toString.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

object KotlinTypeToStringFunction : Function1<KotlinType, CharSequence> {
    override fun invoke(it: KotlinType): CharSequence = it.toString()
}
