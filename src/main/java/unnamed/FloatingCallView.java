package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The floating ongoing-call view ConnectionUtil keeps as floatingView; MediaService's call timer
 * writes the elapsed time into its timerView.
 */
public class FloatingCallView extends FrameLayout {
    public View timerView;

    public FloatingCallView(Context context) {
        super(context);
    }
}
