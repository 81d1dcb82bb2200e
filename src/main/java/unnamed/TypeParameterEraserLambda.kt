/*
 * Computes the erased upper bound for the type parameter in an ErasureBoundKey. If typeAttr.c()
 * holds typeParameter.a(), it returns eraser.a(typeAttr) directly. Otherwise it gathers the
 * parameters reached from the parameter's default type, maps each one's type constructor to a
 * projection, and substitutes that map into the declared upper bounds through eraser.c. It then
 * returns the single result, and an empty result also falls back to eraser.a(typeAttr).
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

class TypeParameterEraserLambda(
    private val eraser: TypeParameterUpperBoundEraser
) : (ErasureBoundKey) -> KotlinType {

    override fun invoke(key: ErasureBoundKey): KotlinType {
        val typeParameter = key.typeParameter
        val typeAttr = key.typeAttr
        val typeParameters = typeAttr.c()
        // A null set counts as containing nothing, so this shortcut is skipped and the full
        // computation runs.
        if (typeParameters != null && typeParameters.contains(typeParameter.a())) {
            return eraser.a(typeAttr)
        }
        val defaultType = typeParameter.defaultType
        // Insertion order is kept, so the substitution map lists parameters in the order
        // TypeUtilsKt.d added them.
        val boundParameters = LinkedHashSet<TypeParameterDescriptor>()
        TypeUtilsKt.d(defaultType, defaultType, boundParameters, typeParameters)
        // The capacity derived from the set's size is raised to at least 16; for example, a
        // computed capacity of 12 becomes 16.
        val capacity = MapCapacity.forSize(CollectionUtils2.sizeOrDefault(boundParameters, 10))
        val substitutions = LinkedHashMap<TypeConstructor, TypeProjection>(if (capacity < 16) 16 else capacity)
        for (descriptor in boundParameters) {
            // Parameters already being visited become star projections to stop recursion
            val projection: TypeProjection = if (typeParameters == null || !typeParameters.contains(descriptor)) {
                eraser.a.a(descriptor, typeAttr, eraser, eraser.b(descriptor, typeAttr.d(typeParameter)))
            } else {
                TypeUtils.l(descriptor, typeAttr)
            }
            // Entries are keyed by type constructor, so a later parameter with the same
            // constructor replaces the earlier entry.
            substitutions[descriptor.typeConstructor] = projection
        }
        val substitutor = TypeSubstitutor.create(TypeConstructorSubstitution.createByConstructorsMap(substitutions))
        val upperBounds = typeParameter.upperBounds
        val erasedBounds = eraser.c(substitutor, upperBounds, typeAttr)
        if (!erasedBounds.isEmpty()) {
            // Two or more bounds throw IllegalArgumentException; exactly one bound is returned as
            // the erased type.
            if (erasedBounds.size != 1) {
                throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
            }
            return CollectionUtils3.onlyElement(erasedBounds) as KotlinType
        }
        return eraser.a(typeAttr)
    }
}
