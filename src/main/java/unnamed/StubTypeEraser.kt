/*
 * Maps a Kotlin type to null when it is a builder-inference stub type and returns any other type
 * unchanged, for use as a type substitution function.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference

internal object StubTypeEraser : (KotlinType) -> KotlinType? {
    override fun invoke(it: KotlinType): KotlinType? {
        val substituted =
            when (it) {
                is StubTypeForBuilderInference -> null
                else -> it
            }
        return substituted
    }
}
