/*
 * Exposes a RecyclerView through the ViewHandle interface by holding it in one final field.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewWrapper implements ViewHandle {
    public final RecyclerView recyclerView;

    public RecyclerViewWrapper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
