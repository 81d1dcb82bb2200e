/*
 * Callback that gets a view, its insets and its starting padding, and returns the insets to pass
 * on.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
   WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, TrackCount initialPadding);
}
