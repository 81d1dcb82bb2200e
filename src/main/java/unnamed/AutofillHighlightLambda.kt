/*
 * Calls i35.k with the highlight color on the scope only when state.s or state.t holds true.
 */
package unnamed

class AutofillHighlightLambda(
    private val state: yl8,
    private val autofillHighlightColor: Long,
) : (k35) -> Unit {

    override fun invoke(scope: k35) {
        if (!(state.s.value as Boolean) && !(state.t.value as Boolean)) {
            return
        }
        i35.k(scope, autofillHighlightColor, 0L, 0L, 0.0f, 0, 126)
    }
}
