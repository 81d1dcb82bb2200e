/*
 * Callback that receives the new list each time a list changes.
 */
package unnamed;

import java.util.List;

public interface ListCallback {
    void onListChanged(List items);
}
