/*
 * A size-bounded cache of action targets that passes evicted values to the resource engine's
 * recycler and shrinks itself in response to memory trim levels.
 */
package unnamed;

public final class ResizableCache extends SizedCache {
    public ResourceEngine controller;

    @Override // unnamed.SizedCache
    public final int sizeOf(Object obj) {
        ActionTarget actionTarget = (ActionTarget) obj;
        return actionTarget == null ? 1 : actionTarget.getId();
    }

    @Override // unnamed.SizedCache
    public final void entryRemoved(Object obj, Object obj2) {
        CacheKey cacheKey = (CacheKey) obj;
        ActionTarget actionTarget = (ActionTarget) obj2;
        ResourceEngine engine = this.controller;
        if (engine == null || actionTarget == null) {
            return;
        }
        engine.recycler.recycle(actionTarget, true);
    }

    public final void onTrimMemory(int i) {
        long j;
        // Level 40 or higher empties the cache. Levels 20 to 39, and exactly 15, halve the limit;
        // for example, a maxSize of 100 trims to 50. Other levels do nothing.
        if (i >= 40) {
            trimToSize(0L);
            return;
        }
        if (i >= 20 || i == 15) {
            synchronized (this) {
                j = this.maxSize;
            }
            trimToSize(j / 2);
        }
    }

    public ResizableCache(long j) {
        super(j);
    }
}
