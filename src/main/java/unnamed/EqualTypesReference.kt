/*
 * Wraps NewKotlinTypeCheckerImpl.equalTypes as a bound two-argument function reference. It can
 * then be passed wherever a (KotlinType, KotlinType) -> Boolean is needed, while still reporting a
 * name, owner class and JVM signature for reflection.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl

class EqualTypesReference(receiver: Any?) : FunctionReference(2, receiver), Function2<KotlinType, KotlinType, Boolean> {

    override fun invoke(kotlinType: KotlinType, kotlinType2: KotlinType): Boolean {
        // The receiver given to the constructor must be a NewKotlinTypeCheckerImpl, or this cast
        // throws ClassCastException.
        return (receiver as NewKotlinTypeCheckerImpl).equalTypes(kotlinType, kotlinType2)
    }

    override fun getName(): String {
        return "equalTypes"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(NewKotlinTypeCheckerImpl::class.java)
    }

    override fun getSignature(): String {
        // A JVM descriptor: two KotlinType parameters and a boolean (Z) result.
        return "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }
}
