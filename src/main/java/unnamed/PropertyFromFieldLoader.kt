/*
 * Builds a property descriptor for a Java field looked up by name, unless the scope has a main
 * scope, in which case that scope's result is returned as is. The new descriptor is created as
 * FINAL and is mutable exactly when the field is not final; it is then given a type translated
 * from the field's Java type. For some property types, chosen by a chain of type checks, a
 * FieldInitializerLambda is attached before returning. Null means no field was found, or the field
 * was rejected by D().
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.UnsignedTypes
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.UtilsKt
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributesKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl

// Resolves the property for a declared Java field, delegating to the main scope when there is one.
public class PropertyFromFieldLoader(private val scope: LazyJavaScope) : Function1<Name, PropertyDescriptor?> {
   public override fun invoke(name: Name): PropertyDescriptor? {
      val mainScope = scope.c_2
      if (mainScope != null) {
         // With a main scope, no field lookup happens here, and the cast passes a null result
         // through as null.
         return mainScope.g.invoke(name) as PropertyDescriptor?
      }
      val field: JavaField? = (scope.e.invoke() as DeclaredMemberIndex).f(name)
      // A missing field, or one for which D() is true, ends in the null return at the bottom.
      if (field != null && !field.D()) {
         val isVar = !field.isFinal
         val context: LazyJavaResolverContext = scope.b
         val annotations: LazyJavaAnnotations = LazyJavaAnnotationsKt.a(context, field)
         val owner: DeclarationDescriptor = scope.q()
         // Modality is FINAL for every field, whatever the field's own modifiers are.
         val modality: Modality = Modality.FINAL
         val visibility: DescriptorVisibility = UtilsKt.a(field.visibility)
         val fieldName: Name = field.name
         val components: JavaResolverComponents = context.a
         val descriptor = JavaPropertyDescriptor.O0(
            owner, annotations, modality,
            visibility, isVar, fieldName, components.j.a(field), field.isFinal && field.H()
         )
         descriptor.L0(null, null, null, null)
         // The field's Java type is translated with TypeUsage.COMMON attributes.
         val type: KotlinType = context.e.d(field.type, JavaTypeAttributesKt.a(TypeUsage.COMMON, false, null, 7))
         // The outcome of this check is not used.
         if ((KotlinBuiltIns.F(type) || KotlinBuiltIns.G(type)) && field.isFinal) {
            field.H()
         }
         descriptor.N0(type, emptyList(), scope.p(), null, emptyList())
         // This read comes after the N0 call that received the translated type.
         val propertyType: KotlinType = descriptor.type
         // When descriptor.f or KotlinTypeKt.a(propertyType) is true, the descriptor is returned
         // with no initializer attached.
         if (!descriptor.f && !KotlinTypeKt.a(propertyType)) {
            if (!TypeUtils.b(propertyType)) {
               val builtIns: KotlinBuiltIns = DescriptorUtilsKt.e(descriptor)
               if (!KotlinBuiltIns.F(propertyType)) {
                  val checker: NewKotlinTypeCheckerImpl = KotlinTypeChecker.a
                  // The early return happens only when all four checks are false; if any one of
                  // them is true, control falls through and the initializer is attached.
                  if (!checker.b(builtIns.t(), propertyType) && !checker.b(builtIns.j("Number").o(), propertyType)
                     && !checker.b(builtIns.e(), propertyType) && !UnsignedTypes.a(propertyType)
                  ) {
                     return descriptor
                  }
               }
            }
            // The initializer lambda captures the scope, the field and this descriptor itself.
            descriptor.H0(null, FieldInitializerLambda(scope, field, descriptor))
         }
         return descriptor
      }
      return null
   }
}
