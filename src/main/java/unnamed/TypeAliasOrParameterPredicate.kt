/*
 * Predicate that is true when the descriptor reached through J0().c() is a type alias or a type
 * parameter, and false for any other kind or when there is none.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

public object TypeAliasOrParameterPredicate : kotlin.jvm.functions.Function1<kotlin.reflect.jvm.internal.impl.types.UnwrappedType, kotlin.Boolean> {
  public override operator fun invoke(type: kotlin.reflect.jvm.internal.impl.types.UnwrappedType):
      kotlin.Boolean {
    val declarationDescriptor = type.J0().c()
    return if (declarationDescriptor != null)
        (declarationDescriptor is TypeAliasDescriptor ||
        declarationDescriptor is TypeParameterDescriptor)
    else false
  }

}
