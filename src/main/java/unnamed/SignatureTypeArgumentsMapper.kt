/*
 * Expands one part into one part per type argument. Each argument is paired with the matching
 * entry from the container's parameters, taken from k0 of the type's constructor. It returns null
 * for a null type, for a missing constructor or in the raw-type case.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

class SignatureTypeArgumentsMapper(
  private val parts: AbstractSignatureParts<Any?>,
  private val context: TypeSystemContext
) : (g5) -> Iterable<g5>? {
    override fun invoke(typeArgumentParts: g5): Iterable<g5>? {
      val containerQualifiers = typeArgumentParts.b
      val type = typeArgumentParts.a
      // skip the arguments of raw types
      if (parts.i() && type?.let { context.Z(it)?.let {
            context.U(it) }
        } != null) return null
      if (type == null) return null
      val constructor = context.R(type) ?: return null
      val containerParameters = context.k0(constructor)
      val argumentParameters = context.p(type)
      // zip stops at the shorter sequence, so two parameters and three arguments give two parts;
      // toList builds the whole list at once.
      return containerParameters.asSequence().zip(argumentParameters.asSequence())
          .map { (parameter, argument): Pair<TypeParameterMarker, TypeArgumentMarker> ->
            if (context.k(argument)) {
              // Arguments for which context.k holds carry no type and reuse the container
              // qualifiers unchanged.
              return@map g5(null, containerQualifiers, parameter)
            }
            val nextType = context.u0(argument)
            val nextQualifiers = parts.c()
                .b(containerQualifiers, parts.d(nextType))
            g5(nextType, nextQualifiers, parameter)
          }.toList()
    }
  }
