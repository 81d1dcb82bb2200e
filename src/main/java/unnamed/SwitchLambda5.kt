package unnamed

import androidx.compose.ui.text.TextLayoutResult

// One lambda class shared by many call sites; the selector picks the body.
class SwitchLambda5(val selector: Int) : (Any?) -> Any? {
    /**
     * Each selector casts p0 to the type its branch expects; an argument of another type throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        return when (selector) {
            4 -> {
                // A null argument passes this cast because the type is nullable. This branch
                // returns null, not Unit.
                p0 as Boolean?
                SalesIQHelper.configureSdk()
                null
            }
            else -> {
                // The fallback is an empty text-layout callback.
                (p0) as TextLayoutResult
                Unit
            }
        }
    }
}
