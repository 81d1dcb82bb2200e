/*
 * Holds the paints, path and colors for drawing a shadow. setShadowColor derives three colors from
 * one base color with alpha values 68, 20 and 0, and gives the first to ambientPaint. The
 * constructor starts from opaque black, since -16777216 is 0xFF000000. The static stop arrays pair
 * with color arrays of equal length: three stops for the shadow and four for the edges.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowDrawableHelper {
    public static final float[] edgeStops;
    public static final float[] shadowStops;
    public static final int[] edgeColors;
    public static final int[] shadowColors;

    public final Paint clearPaint;
    public final Paint ambientPaint;
    public final Paint fillPaint;
    public final Paint edgePaint;
    public final Path shadowPath;

    public int primaryAlpha;
    public int secondaryAlpha;
    public int tertiaryAlpha;

    public ShadowDrawableHelper() {
        this.shadowPath = new Path();
        this.clearPaint = new Paint();
        this.ambientPaint = new Paint();

        setShadowColor(-16777216);
        this.clearPaint.setColor(0);

        // Flag 4 is Paint.DITHER_FLAG; edgePaint copies fillPaint's settings.
        this.fillPaint = new Paint(4);
        this.fillPaint.setStyle(Paint.Style.FILL);

        this.edgePaint = new Paint(this.fillPaint);
    }

    public final void setShadowColor(int color) {
        this.primaryAlpha = ColorHelper.withAlpha(color, 68);
        this.secondaryAlpha = ColorHelper.withAlpha(color, 20);
        this.tertiaryAlpha = ColorHelper.withAlpha(color, 0);
        this.ambientPaint.setColor(this.primaryAlpha);
    }

    static {
        float[] shadowStopList = new float[]{0.0F, 0.5F, 1.0F};
        shadowStops = shadowStopList;
        int length = shadowStopList.length;
        shadowColors = new int[length];
        float[] edgeStopList = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
        edgeStops = edgeStopList;
        length = edgeStopList.length;
        edgeColors = new int[length];
    }

}
