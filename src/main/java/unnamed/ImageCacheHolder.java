/*
 * Holds one process-wide SharedCache, created when this class initializes.
 */
package unnamed;

public abstract class ImageCacheHolder {
    public static final SharedCache instance = new SharedCache();
}
