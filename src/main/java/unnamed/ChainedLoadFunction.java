/*
 * Runs a chained asynchronous load when applied, and ignores the argument passed to apply. It gets
 * a cache entry from the cache manager in session.m by offset, limit and type, then starts a fetch
 * of limit items. A LoadTask that fills list is chained after the fetch, and a
 * ConversationSyncTask listener is attached. Both run on the entry's executor, and the chained
 * future is returned wrapped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ChainedLoadFunction implements Transform {
    public final hs1 session;
    public final ArrayList list;
    public final int offset;
    public final int limit;
    public final int type;

    public ChainedLoadFunction(hs1 session, ArrayList list, int offset, int limit, int type) {
        this.session = session;
        this.list = list;
        this.offset = offset;
        this.limit = limit;
        this.type = type;
    }

    @Override
    public final FutureResult apply(Object obj) {
        CacheManager cacheManager = this.session.m;
        int offset = this.offset;
        int limit = this.limit;
        CacheEntry e = cacheManager.getEntry(offset, limit, this.type);
        gl6 a = gl6.a(e.fetch(limit));
        LoadTask loadTask = new LoadTask(e, this.list, limit, 1);
        Executor executor = e.executor;
        gl6 chained = ComposableLambdaFactory.addCallbackAsync(a, loadTask, executor);
        chained.addListener(new ConversationSyncTask(e, 18), executor);
        return ComposableLambdaFactory.wrapFuture(chained);
    }
}
