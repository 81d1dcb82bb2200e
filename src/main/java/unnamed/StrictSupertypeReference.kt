/*
 * Bound two-argument function reference that exposes isStrictSupertype as a callable over two
 * KotlinType values. name, owner and signature give the referenced function's reflective identity,
 * with the owner derived from the TypeIntersector class. invoke fetches the default checker on
 * every call and runs its d check in both directions.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector

class StrictSupertypeReference(receiver: Any?) : FunctionReference(2, receiver),
    (KotlinType, KotlinType) -> Boolean {

    override val name: String
        get() = "isStrictSupertype"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.a.b(TypeIntersector::class.java)
    }

    override fun getSignature(): String {
        return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }

    // A strict supertype is a subtype in one direction only.
    override fun invoke(p0: KotlinType, p1: KotlinType): Boolean {
        val newKotlinTypeChecker: NewKotlinTypeCheckerImpl = NewKotlinTypeChecker.b.getDefault()

        // By short-circuit, the reversed d call runs only when the first returns true.
        return newKotlinTypeChecker.d(p0, p1) && !newKotlinTypeChecker.d(p1, p0)
    }
}
