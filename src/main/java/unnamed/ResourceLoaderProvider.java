/*
 * One object serving several roles, chosen by the interface that is called. It opens raw resources
 * as AssetFileDescriptors and closes them, and it supplies the ConnectivityManager. It starts
 * emoji metadata loading on a background executor. transform builds an AssetResourceLoader in mode
 * 0 and a ContextModelLoader otherwise. The one-argument constructor fixes mode 1 and keeps the
 * application context instead of the given one.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ResourceLoaderProvider implements Transformer, ResourceConverter, EmojiMetadataLoader, ValueSupplier {
    public final int mode;
    public final Context context;

    public ResourceLoaderProvider(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }
public ResourceLoaderProvider(Context context) {
        this.mode = 1;
        this.context = context.getApplicationContext();
    }

    @Override
    public Class getResourceType() {
        return AssetFileDescriptor.class;
    }

    @Override
    public void load(ColorMath colorMath) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        // The pool has core size 0, at most one thread and a 15-second keep-alive, so the thread
        // ends once loading is done and the pool is idle. Its queue is unbounded.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new MultiTaskRunnable(this, 17, colorMath, executor));
    }

    @Override
    public void write(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }

    @Override
    public Object loadResource(int resourceId, Resources.Theme theme, Resources resources) {
        return resources.openRawResourceFd(resourceId);
    }

    @Override
    public Object get() {
        // "connectivity" is the platform's connectivity service name, so the result is the system
        // ConnectivityManager.
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    @Override
    public Loader transform(MultiFactory multiFactory) {
        switch (this.mode) {
            case 0:
                return new AssetResourceLoader(this.context, this);
            default:
                return new ContextModelLoader(this.context, 2);
        }
    }
}
