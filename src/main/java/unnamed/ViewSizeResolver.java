/*
 * Resolves one dimension of a view to a pixel size. It prefers the layout-params size, then the
 * laid-out view size, each minus padding. For WRAP_CONTENT with no layout pending it falls back to
 * the screen's larger side, and it returns 0 when the size is not yet known. The screen size is
 * looked up once and cached in a static field shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public final class ViewSizeResolver {
    /**
     * Larger of the default display's width and height, set on first use and reused by every
     * resolver.
     */
    public static Integer maxDisplaySize;
    public final ArrayList callbacks = new ArrayList();
    public SizeReadyCallbackRequest callback;
    public final View view;
    /**
     * When true, a pending layout makes getDimension return 0 instead of trusting the current view
     * size.
     */
    public boolean waitForLayout;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    // Resolves one dimension of the view; WRAP_CONTENT falls back to the largest screen dimension.
    public final int getDimension(int viewSize, int paramSize, int padding) {
        // Example: params 200 with padding 16 gives 184. WRAP_CONTENT (-2) or MATCH_PARENT (-1)
        // minus padding is negative, so these fall through.
        int adjustedParamSize = paramSize - padding;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        if (!this.waitForLayout || !this.view.isLayoutRequested()) {
            int adjustedViewSize = viewSize - padding;
            if (adjustedViewSize > 0) {
                return adjustedViewSize;
            }
            // The screen fallback applies only to WRAP_CONTENT and only once no layout is pending;
            // MATCH_PARENT with no size yet returns 0.
            if (!this.view.isLayoutRequested() && paramSize == -2) {
                if (Log.isLoggable("CustomViewTarget", 4)) {
                    Log.i("CustomViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use .override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
                }
                Context context = this.view.getContext();
                if (maxDisplaySize == null) {
                    WindowManager windowManager = (WindowManager) context.getSystemService("window");
                    // Throws with this message if the window service is unavailable, before any
                    // display is read.
                    Preconditions.checkNotNull(windowManager, "Argument must not be null");
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    maxDisplaySize = Math.max(point.x, point.y);
                }
                return maxDisplaySize.intValue();
            }
        }
        // 0 signals that the size is unknown for now.
        return 0;
    }
}
