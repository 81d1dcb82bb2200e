/*
 * Produces an annotations set with one built-in annotation whose arguments are a fixed message
 * string, a nested built-in annotation, and the WARNING entry of the enum class named by
 * StandardNames.FqNames.o. Both annotations take their built-ins from customizer.a.d.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.a
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.b
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.c
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.d
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.e
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Holds only the customizer and keeps no state between calls, so each invoke builds new
 * descriptors with the same contents.
 */
class WarningAnnotationsProvider(
    private val customizer: JvmBuiltInsCustomizer
) : () -> Annotations {
    /**
     * The nested annotation, of type StandardNames.FqNames.p, gets an empty string for d and an
     * empty array for e. That array's type is supplied as a lambda over the module argument, which
     * yields an invariant array of String.
     */
    override fun invoke(): Annotations =
        Annotations.v1.create(
            listOf(
                BuiltInAnnotationDescriptor(
                    customizer.a.d,
                    StandardNames.FqNames.n,
                    mapOf(
                        a to StringValue("This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version"),
                        b to AnnotationValue(
                            BuiltInAnnotationDescriptor(
                                customizer.a.d,
                                StandardNames.FqNames.p,
                                mapOf(
                                    d to StringValue(""),
                                    e to ArrayValue(emptyList()) { module ->
                                        module.d.getArrayType(Variance.INVARIANT, module.d.getStringType())
                                    }
                                )
                            )
                        ),
                        c to EnumValue(ClassId.j(StandardNames.FqNames.o), Name.e("WARNING"))
                    )
                )
            )
        )
}
