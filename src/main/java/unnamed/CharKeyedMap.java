/*
 * Pairs an empty HashMap with a fixed marker character, U+FFFF.
 */
package unnamed;

import java.util.HashMap;

public final class CharKeyedMap {
    public final HashMap map = new HashMap<>();
    public final char marker;

    public CharKeyedMap() {
        this.marker = '\uffff';
    }
}
