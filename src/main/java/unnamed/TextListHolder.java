/*
 * Mutable pair of a text string and a list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class TextListHolder {
    public String text;
    public final ArrayList items;

    public TextListHolder() {
        this.items = new ArrayList();
    }
}
