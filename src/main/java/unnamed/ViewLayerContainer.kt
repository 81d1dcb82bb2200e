/*
 * A ViewGroup that takes no space, performs no layout and ignores layout requests, and that
 * reports zero children except while it is drawing them. dispatchDraw draws the children through
 * ViewGroup's own dispatch once any child has a display list, raising isDrawingChildren so the
 * real count is visible during that call. drawLayerChild draws a single ViewLayer on the Android
 * canvas behind a DrawContext.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import com.zoho.salesiq.R

internal open class ViewLayerContainer(context: Context?) : ViewGroup(context) {
    var isDrawingChildren = false

    init {

        // Lets children draw outside this container's bounds.
        clipChildren = false
        setTag(
            R.id.hide_in_inspector_tag,
            true
        )
    }

    fun drawLayerChild(
        canvas: DrawContext,
        viewLayer: ViewLayer,
        drawingTime: Long
    ) {
        super.drawChild(
            CanvasProvider.getAndroidCanvas(canvas),
            viewLayer,
            drawingTime
        )
    }

    /**
     * A single super.dispatchDraw draws all children, and break stops the loop from drawing them
     * again; each child must be a ViewLayer or the cast throws.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val childCount = super.getChildCount()
        for (i in 0 until childCount) {
            val child = getChildAt(i) as ViewLayer
            if (child.hasDisplayList) {
                isDrawingChildren = true
                try {
                    super.dispatchDraw(canvas)
                } finally {
                    // Reset in finally so a failed draw does not leave the real child count
                    // exposed.
                    isDrawingChildren = false
                }
                break
            }
        }
    }

    /**
     * Outside dispatchDraw the container reports no children.
     */
    override fun getChildCount(): Int {
        return if (isDrawingChildren) {
            super.getChildCount()
        } else 0
    }

    // do nothing on layout: children are not laid out by this container
    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0) // do not take up space
    }

    final override fun requestLayout() {

    }
}
