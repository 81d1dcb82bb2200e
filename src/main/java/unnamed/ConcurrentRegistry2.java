/*
 * Holds one concurrent map, created empty with each instance and never replaced since the field is
 * final.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry2 {
   public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
