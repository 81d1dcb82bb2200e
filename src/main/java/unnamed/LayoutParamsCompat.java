/*
 * Plain ViewGroup.LayoutParams subclass with no extra fields, built either from an explicit width
 * and height or from XML attributes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class LayoutParamsCompat extends ViewGroup.LayoutParams {
    public LayoutParamsCompat(int width, int height) {
        super(width, height);
    }

    public LayoutParamsCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
