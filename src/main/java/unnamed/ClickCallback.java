/*
 * Receives a click with the item's position and the view that was clicked.
 */
package unnamed;

import android.view.View;

public interface ClickCallback {
    void _internalCallbackOnClick(int position, View view);
}
