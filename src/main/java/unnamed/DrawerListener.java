package unnamed;

import android.view.View;

/**
 * DrawerListAdapter's item click listener: position is the row's position when it was last bound.
 */
public interface DrawerListener {
    void onItemClick(View view, int position);
}
