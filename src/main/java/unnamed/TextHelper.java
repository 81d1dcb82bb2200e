package unnamed;

import android.widget.TextView;

/** Sets a view's text from a string resource. */
public final class TextHelper {
    private TextHelper() {
    }

    public static void setText(TextView view, int stringRes) {
        view.setText(stringRes);
    }
}
