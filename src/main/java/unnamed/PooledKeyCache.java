package unnamed;

import java.util.ArrayDeque;

public final class PooledKeyCache extends BoundedCache {
    public PooledKeyCache(long maxSize) {
        super(maxSize);
    }

    // Evicted keys go back to the shared pool for reuse.
    @Override
    public final void onItemEvicted(Object key, Object value) {
        PooledKey pooledKey = (PooledKey) key;
        ArrayDeque pool = PooledKey.POOL;
        // POOL is a static deque shared by all users, so every offer holds its monitor.
        synchronized (pool) {
            pool.offer(pooledKey);
        }
    }
}
