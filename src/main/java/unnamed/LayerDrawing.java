/*
 * Paints each paragraph in list order onto one canvas and moves the canvas down by that
 * paragraph's height after each one, so the paragraphs stack vertically. The canvas is left
 * translated by the total height.
 */
package unnamed;

import java.util.ArrayList;

public abstract class LayerDrawing {
    public static final void drawLayers(LineOffsets parentData, Canvas2 canvas, BrushHolder brush, float alpha, ShadowSpec shadow, TextDecorationSpec textDecoration, DrawStyleSpec drawStyle, int blendMode) {
        ArrayList arrayList = parentData.paragraphInfoList;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Range2 paragraphInfo = (Range2) arrayList.get(i);
            paragraphInfo.paragraph.paint(canvas, brush, alpha, shadow, textDecoration, drawStyle, blendMode);
            canvas.translate(0.0f, paragraphInfo.paragraph.getHeight());
        }
    }
}
