/*
 * Searches a view tree for a key target, visiting only views registered in viewRegistry. For a
 * registered view group, it searches the children depth-first from last to first and returns the
 * first non-null result a child gives.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.salesiq.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyHelper {
    public static final ArrayList listeners = new ArrayList<>();
    public WeakHashMap viewRegistry;
    public SparseArray tagMap;
    public WeakReference rootRef;


    public final View findKeyTarget(View root) {
        View match = null;
        WeakHashMap weakHashMap = this.viewRegistry;
        // A missing registry, or a root that is not in it, ends the search at once, so registered
        // views below an unregistered parent are never reached.
        if (weakHashMap != null && weakHashMap.containsKey(root)) {
            if (root instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) root;
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    View child = parent.getChildAt(i);
                    View found = findKeyTarget(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
            Object tagValue = root.getTag(R.id.tag_unhandled_key_listeners);
            ArrayList tagListeners = (ArrayList) tagValue;
            if (tagListeners != null) {
                for (int i = tagListeners.size() - 1; i >= 0; i--) {
                    throw StringFormatter.indexOutOfBounds(tagListeners, i);
                }
            }
        }
        return match;
    }

}
