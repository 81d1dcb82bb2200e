/*
 * Adapts the signature parts and a qualifier holder into a one-argument predicate that returns b
 * applied to its argument and the holder's qualifiers.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts

class ExtractNullabilityLambda(
    private val signatureParts: AbstractSignatureParts<Any>,
    private val qualifierHolder: QualifierHolder
) : (Any) -> Boolean {

    override fun invoke(extractNullability: Any): Boolean {
        return signatureParts.b(extractNullability, qualifierHolder.qualifiers)
    }
}
