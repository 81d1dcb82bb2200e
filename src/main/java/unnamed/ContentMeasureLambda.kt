/*
 * Measure block for a subcomposing layout: it wraps the content with a scope built from the
 * incoming constraints, subcomposes it, and lets the measure policy measure the result.
 */
package unnamed

import kotlin.Unit

class ContentMeasureLambda(private val measurePolicy: MeasurePolicy, private val content: (ConstraintsScope, Composer, Int) -> Unit) : Function2<MeasureScope, Constraints2, MeasureResult>{
    override fun invoke(p1: MeasureScope, p2: Constraints2): MeasureResult {
        val measureScope : MeasureScope = p1
        val constraintsScope = androidx.compose.foundation.layout.c(measureScope, p2);
        val temp = content
        val contentLambda = ContentScopeLambda(temp, constraintsScope)
        val composable = ComposableLambda2(contentLambda, true, -1945019079)
        // Unit is the slot id on every pass, so the same slot is recomposed rather than a new one
        // added.
        val measurables = measureScope.subcompose(Unit, composable)
        val body = measurePolicy.measure(measureScope, measurables, p2)
        return body
    }
}
