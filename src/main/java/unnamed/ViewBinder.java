package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The generated view bindings look their child views up through this class with the id first;
 * the view binding library takes the root first.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
