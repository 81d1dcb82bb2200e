/*
 * Wraps a SimpleType so that it carries an explicit TypeAttributes value, and keeps those same
 * attributes when the delegate type is swapped.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

internal class AttributedSimpleType(
    type: SimpleType,
    override val attributes: TypeAttributes,
) : DelegatingSimpleTypeImpl(type) {
    /**
     * Without this override, replacing the delegate would give a type that no longer carries these
     * attributes.
     */
    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType =
        AttributedSimpleType(delegate, attributes)
}
