/*
 * Contract for a popup list that can be shown, dismissed, checked for visibility and asked for its
 * ListView.
 */
package unnamed;

import android.widget.ListView;

public interface ListPopup {
    void show();

    void dismiss();

    boolean isShowing();

    ListView getListView();
}
