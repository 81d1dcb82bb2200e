/*
 * Turns a callback that takes an anchor position and an offset into a handler for an action event
 * plus an offset. The selector, fixed when the object is built, picks which AnchorPosition every
 * event is reported with, so one instance always reports the same position. Every branch first
 * calls consume() on the event, then passes the chosen position and the unchanged offset to the
 * callback, so the event is consumed before the callback runs. The when expression yields whatever
 * the callback returns, which is Unit.
 */
package unnamed

internal class AnchorChangeListener(
    private val callback: (AnchorPosition, Offset) -> Unit,
    private val selector: Int
) : (ActionEvent, Offset) -> Unit {
    override fun invoke(
        change: ActionEvent,
        offset: Offset
    ) = when (selector) {
        // Several selectors share a position: 0, 8, 13, 20 and 23 all report Bottom, and 2, 14, 17
        // and 24 all report TopLeft.
        0 -> change.consume().let {
            callback(AnchorPosition.Bottom, offset)
        }
        1 -> change.consume().let {
            callback(AnchorPosition.Left, offset)
        }
        2 -> change.consume().let {
            callback(AnchorPosition.TopLeft, offset)
        }
        3 -> change.consume().let {
            callback(AnchorPosition.TopRight, offset)
        }
        4 -> change.consume().let {
            callback(AnchorPosition.BottomLeft, offset)
        }
        5 -> change.consume().let {
            callback(AnchorPosition.BottomRight, offset)
        }
        6 -> change.consume().let {
            callback(AnchorPosition.Top, offset)
        }
        7 -> change.consume().let {
            callback(AnchorPosition.Right, offset)
        }
        8 -> change.consume().let {
            callback(AnchorPosition.Bottom, offset)
        }
        9 -> change.consume().let {
            callback(AnchorPosition.Top, offset)
        }
        10 -> change.consume().let {
            callback(AnchorPosition.Center, offset)
        }
        11 -> change.consume().let {
            callback(AnchorPosition.BottomLeft, offset)
        }
        12 -> change.consume().let {
            callback(AnchorPosition.BottomRight, offset)
        }
        13 -> change.consume().let {
            callback(AnchorPosition.Bottom, offset)
        }
        14 -> change.consume().let {
            callback(AnchorPosition.TopLeft, offset)
        }
        15 -> change.consume().let {
            callback(AnchorPosition.TopRight, offset)
        }
        16 -> change.consume().let {
            callback(AnchorPosition.BottomRight, offset)
        }
        17 -> change.consume().let {
            callback(AnchorPosition.TopLeft, offset)
        }
        18 -> change.consume().let {
            callback(AnchorPosition.TopRight, offset)
        }
        19 -> change.consume().let {
            callback(AnchorPosition.BottomLeft, offset)
        }
        20 -> change.consume().let {
            callback(AnchorPosition.Bottom, offset)
        }
        21 -> change.consume().let {
            callback(AnchorPosition.Top, offset)
        }
        22 -> change.consume().let {
            callback(AnchorPosition.Center, offset)
        }
        23 -> change.consume().let {
            callback(AnchorPosition.Bottom, offset)
        }
        24 -> change.consume().let {
            callback(AnchorPosition.TopLeft, offset)
        }
        25 -> change.consume().let {
            callback(AnchorPosition.TopRight, offset)
        }
        26 -> change.consume().let {
            callback(AnchorPosition.TopRight, offset)
        }
        27 -> change.consume().let {
            callback(AnchorPosition.BottomLeft, offset)
        }
        28 -> change.consume().let {
            callback(AnchorPosition.BottomRight, offset)
        }
        else -> change.consume().let {
            // Any selector outside 0 to 28, such as 29 or -1, lands here and reports TopRight, the
            // same as selectors 3, 15, 18, 25 and 26.
            callback(AnchorPosition.TopRight, offset)
        }
    }
}
