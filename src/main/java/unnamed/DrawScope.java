/*
 * Contract for a drawing surface. It offers primitives for shapes, paths, images and points, plus
 * queries for the surface's size, center, layout direction and draw context. Colors, positions and
 * sizes are passed as long values and blend modes as ints rather than as objects, so callers must
 * supply them in the encoding the implementation reads. Alpha is a float, and the way a shape is
 * painted comes from a DrawStyle.
 */
package unnamed;

import java.util.List;

public interface DrawScope extends Density2 {
    /**
     * Shared defaults, reachable through the interface as Companion.
     */
    DrawScopeDefaults Companion = DrawScopeDefaults.$$INSTANCE;

    void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, DrawStyle style, int blendMode);

    void drawImageRect(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, ColorFilterWrapper colorFilter, int blendMode, int filterQuality);

    void drawImage(DrawScope2 image, BrushHolder brush, float alpha, DrawStyle style, int blendMode);

    void drawCircle(long color, float radius, long center, float alpha, DrawStyle style, int blendMode);

    LayoutNodeDrawer getDrawContext();

    long getSize();

    void drawPath(DrawScope2 path, long color, float alpha, DrawStyle style, int blendMode);

    void drawRoundRect(long color, long topLeft, long size, float alpha, int strokeCap, PathEffect pathEffect, float strokeWidth, int blendMode);

    long getCenter();

    LayoutDirection getLayoutDirection();

    void drawRect(long color, long topLeft, long size, DrawStyle style, int blendMode);

    void drawLine(long color, long start, long end, float strokeWidth, int blendMode);

    void drawPoints(List points, int pointMode, long color, int strokeWidth, int blendMode);

    void drawOval(BrushHolder brush, long topLeft, long size, long center, float alpha, DrawStyle style, int blendMode);

    void drawRectFilled(BrushHolder brush, long topLeft, long size, float alpha, DrawStyle style, int blendMode);

    void drawVertices(long color, long topLeft, long size, long cornerRadius, DrawStyle style, float alpha, int blendMode);
}
