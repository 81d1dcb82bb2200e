/*
 * Maps any AlignmentDefaults to one built from a packed zero long, ignoring the input.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public object ValueTransformLambda : Lambda<AlignmentDefaults>(1),
    Function1<AlignmentDefaults, AlignmentDefaults> {
    override fun invoke(value: AlignmentDefaults): AlignmentDefaults {
        // Both halves are zero, so the packed value is 0L: 0 masked is 0, and 0 shifted by 32 is
        // still 0.
        val zero = 0L
        val companion = AlignmentDefaults.Companion
        // Packs two zero halves into a single long
        return AlignmentDefaults((zero and 0xFFFFFFFFL) or (zero shl 32))
    }
}
