/*
 * Holds mutable crop state: a transform matrix, the crop config, an optional clip rectangle and a
 * shared default scale point.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

public final class CropTransform extends AspectRatioConfig {
    public Matrix matrix;
    public final CropConfig config;
    public static final PointF DEFAULT_SCALE_POINT = new PointF(2.0f, 2.0f);
    public Rect clipRect = null;

    public CropTransform(CropConfig config) {
        aspectRatio = null;
        this.config = config;
    }
}
