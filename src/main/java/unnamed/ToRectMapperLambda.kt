/*
 * Copies the four edges of a Bounds into a RectF2 in left, top, right, bottom order.
 */
package unnamed

private val ToRectMapperLambda = { bounds: Bounds ->
    RectF2(bounds.left, bounds.top, bounds.right, bounds.bottom)
}
