package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriModelLoader implements Loader {
    public final Class dataClass;
    public final Context appContext;
    public final Loader primaryLoader;
    public final Loader secondaryLoader;

    public UriModelLoader(Context context, Loader loader, Loader loader2, Class cls) {
        this.appContext = context.getApplicationContext();
        this.primaryLoader = loader;
        this.secondaryLoader = loader2;
        this.dataClass = cls;
    }

    @Override // unnamed.Loader
    public final LoadData buildLoadData(Object obj, int i, int i2, LoadOptions loadOptions) {
        Uri uri = (Uri) obj;
        return new LoadData(new ObjectKey(uri), new UriFetcher(this.appContext, this.primaryLoader, this.secondaryLoader, uri, i, i2, loadOptions, this.dataClass));
    }

    @Override // unnamed.Loader
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        int i = Build.VERSION.SDK_INT;
        return i >= 29 && ComposeUtils2.isMediaStoreUri(uri);
    }
}
