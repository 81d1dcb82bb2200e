/*
 * Holds a volatile main Handler field, a lock object and a fixed pool of four worker threads built
 * by WorkerThreadFactory(2). createHandler builds a Handler on a given looper with the async flag
 * set. On API 28 and higher it uses AsyncHandlerFactory.createAsync; on older versions it uses
 * reflection and falls back to a plain Handler if reflection fails.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor2 extends RangeUtil {
    public volatile Handler mainHandler;
    public final Object lock = new Object();
    public final ExecutorService executor =
            Executors.newFixedThreadPool(
                    4, new WorkerThreadFactory(2));

    public static Handler createHandler(Looper curLooper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.PIE) {
            return AsyncHandlerFactory.createAsync(curLooper);
        }
        try {
            // Hidden constructor taking an "async" flag before API 28
            Constructor constructor =
                    Handler.class.getDeclaredConstructor(new Class[] {Looper.class, Handler.Callback.class, boolean.class});
            // The callback passed is null and the async flag is true.
            return (Handler) constructor.newInstance(curLooper, null, true);
        } catch (IllegalAccessException e) {
            return new Handler(curLooper);
        } catch (InstantiationException e) {
            return new Handler(curLooper);
        } catch (NoSuchMethodException e) {
            return new Handler(curLooper);
        } catch (InvocationTargetException e) {
            return new Handler(curLooper);
        }
    }
}
