/*
 * Holds one static ConcurrentHashMap shared across the process, with no methods of its own.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentRegistry {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
}
