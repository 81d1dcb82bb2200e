/*
 * Supplies a reflected parameter's annotation list on demand by passing the result of the
 * parameter's b call to d on every invocation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.reflect.jvm.internal.KParameterImpl
import kotlin.reflect.jvm.internal.d

class ParameterAnnotationsLambda(private val parameter: KParameterImpl) : Function0<List<Annotation>> {
  override fun invoke(): List<Annotation> {
    return d(parameter.b())
  }
}
