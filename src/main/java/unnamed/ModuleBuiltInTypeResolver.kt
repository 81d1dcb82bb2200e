/*
 * Maps a module to the invariant array type its own built-ins create for the element type from t()
 * on the stored built-ins, which may be a different object.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.Variance

class ModuleBuiltInTypeResolver(private val builtIns: KotlinBuiltIns) : (ModuleDescriptor) -> KotlinType {
	override fun invoke(module: ModuleDescriptor): KotlinType {
		return module.builtIns.getArrayType(Variance.INVARIANT, builtIns.t())
	}
}
