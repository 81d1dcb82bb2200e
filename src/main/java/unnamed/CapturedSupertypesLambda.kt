/*
 * Invokes the constructor's b supplier when it is non-null and casts its result to a nullable
 * UnwrappedType list; a null b gives null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor

class CapturedSupertypesLambda(private val constructor: NewCapturedTypeConstructor): () -> List<UnwrappedType>? {
  override operator fun invoke(): List<UnwrappedType>? = constructor.b?.invoke() as List<UnwrappedType>?
}
