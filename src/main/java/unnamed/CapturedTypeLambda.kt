/*
 * Wraps a type projection as a no-argument function that returns the projection's type each time
 * it is called.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

class CapturedTypeLambda(private val projection: TypeProjection) : Function0<KotlinType> {
  override fun invoke(): KotlinType = projection.type
}
