package unnamed;

import java.util.LinkedHashMap;

public final class LruCache2 {
    public final LinkedHashMap cache = new LinkedHashMap(0, 0.75f, true);
}
