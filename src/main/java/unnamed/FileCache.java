/*
 * Stores and looks up cached files by CacheKey, with a clear-all operation.
 */
package unnamed;

import java.io.File;

public interface FileCache {
    void clear();

    File getFile(CacheKey cacheKey);

    void save(CacheKey cacheKey, DismissLoadingBinding dismissLoadingBinding);
}
