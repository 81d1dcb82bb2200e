/*
 * On each scroll event, checks whether the target position lies within the inclusive range of the
 * two positions read from the layout manager. Once it does, the listener removes itself through
 * the view's R1 field before running the optional callback, so the callback fires at most once.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OneShotScrollListener(private val layoutManager: LinearLayoutManager, private val position: Int, private val callback: (() -> Unit)?) :
    RecyclerScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val firstVisible = layoutManager.b1()
        val lastVisible = layoutManager.d1()

        if (position in firstVisible..lastVisible) {
            recyclerView.R1?.remove(this)
            callback?.invoke()
        }
    }
}
