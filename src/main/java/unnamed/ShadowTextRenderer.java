/*
 * Draws a caption either as text from two StaticLayouts, with an optional background and edge
 * effect, or as a prepared bitmap. The constructor reads line spacing from the theme and derives a
 * stroke width from screen density. The layouts, colors, offsets and shadowType are public fields
 * that must be filled before drawText runs. drawText restores the canvas and clears the paint
 * shadow before returning.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class ShadowTextRenderer {
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public StaticLayout layout;
    public StaticLayout shadowLayout;
    public int translateX;
    public int translateY;
    public int backgroundPadding;
    public Rect bitmapBounds;
    public CharSequence text;
    public Layout.Alignment alignment;
    public Bitmap bitmap;
    public float lineOffset;
    public int minWidth;
    public int maxWidth;
    public float textScale;
    public int minHeight;
    public float offsetX;
    public float offsetY;
    public int textColor;
    public int strokeColor;
    public int backgroundColor;
    public int shadowColor;
    public int shadowType;
    public float blurRadius;
    public float cornerPadding;
    public float textSizeScale;
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public final float strokeWidth;
    public final float shadowRadius;
    public final float shadowOffset;
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    public final Paint bitmapPaint;

    public ShadowTextRenderer(Context context) {
        super();

        // Attributes are read by their position in this array. The defaults are 0 pixels and a
        // multiplier of 1, and the TypedArray is recycled once both are read.
        TypedArray attributes = context.obtainStyledAttributes(null, new int[]{
                android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);

        this.lineSpacingExtra = attributes.getDimensionPixelSize(0, 0);
        this.lineSpacingMultiplier = attributes.getFloat(1, 1f);
        attributes.recycle();

        // Converts 2 dp to pixels and rounds, so 480 dpi gives 6 and 160 dpi gives 2. The shadow
        // radius and offset reuse this value.
        this.strokeWidth = Math.round((context.getResources().getDisplayMetrics().densityDpi * 2f) / 160f);
        this.shadowRadius = this.strokeWidth;
        this.shadowOffset = this.shadowRadius;

        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setSubpixelText(true);

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);

        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
    }

    public void drawText(Canvas canvas, boolean drawAsText) {
        if(drawAsText) {
            StaticLayout layout1 = this.layout;
            StaticLayout shadowLayout1 = this.shadowLayout;
            // Both layouts are required; if either is null nothing is drawn, and the bitmap is not
            // drawn either.
            if(layout1 != null && shadowLayout1 != null) {
                // Saving first lets restoreToCount undo the translation at the end.
                int count = canvas.save();
                canvas.translate(((float)this.translateX), ((float)this.translateY));
                // A fully transparent background is skipped. Otherwise it covers the layout's
                // height and its width plus backgroundPadding on each side.
                if(Color.alpha(this.backgroundColor) > 0) {
                    this.backgroundPaint.setColor(this.backgroundColor);
                    canvas.drawRect(-((float)this.backgroundPadding), 0.0F, ((float)layout1.getWidth()) + ((float)this.backgroundPadding), ((float)layout1.getHeight()), this.backgroundPaint);
                }

                TextPaint paint = this.textPaint;
                // Type 1 draws the shadow layout stroked and filled in shadowColor as an outline
                // under the text. Values other than 1 to 4 draw the text with no edge effect.
                if(this.shadowType == 1) {
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeWidth(this.strokeWidth);
                    paint.setColor(this.shadowColor);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    shadowLayout1.draw(canvas);
                }
                else {
                    float radius = this.shadowRadius;
                    if(this.shadowType == 2) {
                        float offset = this.shadowOffset;
                        // Type 2 puts a drop shadow on the main text, offset down and right by
                        // shadowOffset.
                        paint.setShadowLayer(radius, offset, offset, this.shadowColor);
                    }
                    else if(this.shadowType == 3 || this.shadowType == 4) {
                        // Types 3 and 4 first draw the shadow layout with a shadow up and to the
                        // left. They then leave a shadow down and to the right on the paint for
                        // the main text. Type 3 uses white (-1) first and shadowColor second, and
                        // type 4 swaps them.
                        int raised = this.shadowType == 3 ? 1 : 0;
                        int firstColor = raised != 0 ? -1 : this.shadowColor;
                        int secondColor = raised != 0 ? this.shadowColor : -1;
                        float halfRadius = radius / 2f;
                        paint.setColor(this.textColor);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setShadowLayer(radius, -halfRadius, -halfRadius, firstColor);
                        shadowLayout1.draw(canvas);
                        paint.setShadowLayer(radius, halfRadius, halfRadius, secondColor);
                    }
                }

                // Resetting to a plain fill keeps the type 1 outline style off the main text.
                paint.setColor(this.textColor);
                paint.setStyle(Paint.Style.FILL);
                layout1.draw(canvas);
                // Clears the shadow so the shared paint does not carry it into later draws.
                paint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                canvas.restoreToCount(count);
            }
            return;
        }
        // Without text drawing, the whole bitmap is scaled into bitmapBounds.
        canvas.drawBitmap(this.bitmap, null, this.bitmapBounds, this.bitmapPaint);
    }
}
