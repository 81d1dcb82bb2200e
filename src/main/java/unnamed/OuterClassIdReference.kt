/*
 * Function reference mapping a ClassId to its outer ClassId, which may be null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId

val OuterClassIdReference: (ClassId) -> ClassId? = ClassId::getOuterClassId
