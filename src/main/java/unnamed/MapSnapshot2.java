/*
 * A ScreenInfo built with the value 7 whose extras are the given HashMap itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MapSnapshot2 extends ScreenInfo {

    @Override
    public final Map getExtras() {
        return map;
    }

    public final HashMap map;

    public MapSnapshot2(HashMap map) {
        super(7);
        this.map = map;
    }
}
