/*
 * Lists the possible origins of loaded data: local, remote, two disk-cache kinds, or memory.
 */
package unnamed;

public enum CacheSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
