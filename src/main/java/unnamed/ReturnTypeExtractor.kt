/*
 * Maps a callable descriptor to its return type and throws NullPointerException when that type is
 * null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

val ReturnTypeExtractor: (CallableMemberDescriptor) -> KotlinType = { it.returnType!! }
