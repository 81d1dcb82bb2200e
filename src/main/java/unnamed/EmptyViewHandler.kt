/*
 * A View callback that does nothing with the view it gets.
 */
package unnamed

import android.view.View

object EmptyViewHandler : (View) -> Unit {
    override fun invoke(view: View) {}
}
