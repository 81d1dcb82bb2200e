/*
 * Forwards the canvas and event unchanged to UiHelper.drawPainterContent.
 */
package unnamed

object PainterContentDrawer {


    fun paint(canvas: Canvas2?, event: Event?) {

        UiHelper.drawPainterContent(canvas, event)

    }
}
