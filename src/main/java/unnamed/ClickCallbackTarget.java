package unnamed;

import android.view.View;

/**
 * A binding that takes the clicks of its views' listeners, told apart by source id.
 */
public interface ClickCallbackTarget {
    void _internalCallbackOnClick(int sourceId, View view);
}
