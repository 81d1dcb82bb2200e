/*
 * Sets horizontal gaps around list items and mirrors their sides in right-to-left layouts.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

public class SpacingItemDecoration : RecyclerItemDecoration() {

    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        val position = parent.getChildAdapterPosition(view)
        // Every item after the first gets a 4 dp leading gap, placed on the right when RTL and on
        // the left otherwise.
        if (position != 0) {
            if (ErrorLogger.isRtl()) {
                outRect.right = DimensionUtils.dp(4)
            } else {
                outRect.left = DimensionUtils.dp(4)
            }
        }

        // The last item also gets a 16 dp trailing gap; a lone item at position 0 gets only this
        // one.
        if (position == state.itemCount() - 1) {
            if (ErrorLogger.isRtl()) {
                outRect.left = DimensionUtils.dp(16)
            } else {
                outRect.right = DimensionUtils.dp(16)
            }
        }
    }
}
