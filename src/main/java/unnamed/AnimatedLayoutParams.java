package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {
    public int priority;
    public RecyclingPagerAdapter listener;
    public Interpolator interpolator;

    public AnimatedLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public AnimatedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AnimatedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public AnimatedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public AnimatedLayoutParams(LinearLayout.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
