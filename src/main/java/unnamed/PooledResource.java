/*
 * Wraps an ActionTarget, passes getId, getType and get through to it, and goes back to a shared
 * pool when run. run marks the wrapper recycled, but while isLocked is set it defers the work;
 * unlock clears the lock and performs the deferred run.
 */
package unnamed;

public final class PooledResource implements ActionTarget, Poolable {
    public final static DismissLoadingBinding pool;

    public ActionTarget resource;
    public final StateVerifier stateVerifier = new StateVerifier();
    public boolean isLocked;
    public boolean isRecycled;

    @Override
    public final int getId() {
        return resource.getId();
    }

    @Override
    public final StateVerifier getStateVerifier() {
        return stateVerifier;
    }

    @Override
    public final synchronized void run() {
        stateVerifier.verify();
        isRecycled = true;
        if (!isLocked) {
            resource.run();
            // After this the wrapper holds no resource, so pass-through calls need a fresh one.
            resource = null;
            pool.release(this);
        }
    }

    @Override
    public final Class getType() {
        return resource.getType();
    }

    public final synchronized void unlock() {
        stateVerifier.verify();

        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            run();
        }
    }

    @Override
    public final Object get() {
        return resource.get();
    }

    static {
        pool = CoroutineLauncher.createPool(20, new PlaybackFactory(4));
    }
}
