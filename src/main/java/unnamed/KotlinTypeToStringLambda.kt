/*
 * Function value that turns a reflection KotlinType into its toString text.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal object KotlinTypeToStringLambda : Function1<KotlinType, String> {
	override fun invoke(kotlinType: KotlinType): String = kotlinType.toString()
}
