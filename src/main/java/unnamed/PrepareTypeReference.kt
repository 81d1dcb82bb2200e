/*
 * Wraps a KotlinTypePreparator as a one-argument callable reference to its prepareType method. The
 * preparator can then be passed where a function from KotlinTypeMarker to UnwrappedType is
 * expected. name, owner and signature describe that method for reflection.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

class PrepareTypeReference(receiver: Any) : FunctionReference(1, receiver), Function1<KotlinTypeMarker, UnwrappedType> {
	override val name: String
		get() = "prepareType"

	override val owner: KDeclarationContainer
		get() = Reflection.getOrCreateKotlinClass(KotlinTypePreparator::class.java)

	override val signature: String
		get() = "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;"

	override operator fun invoke(type: KotlinTypeMarker): UnwrappedType {
		// The receiver must be a KotlinTypePreparator, otherwise this cast throws
		// ClassCastException.
		return (receiver as KotlinTypePreparator).prepareType(type)
	}
}
