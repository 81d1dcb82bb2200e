package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SchemeUriLoader implements Loader {
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("file", "content", "android.resource")));
    public final Object config;

    public SchemeUriLoader(SchemeConfig schemeConfig) {
        this.config = schemeConfig;
    }

    @Override // unnamed.Loader
    public final LoadData buildLoadData(Object obj, int i, int i2, LoadOptions loadOptions) {
        Uri uri = (Uri) obj;
        switch (((SchemeConfig) this.config).kind) {
            case 0:
                SchemeConfig schemeConfig = (SchemeConfig) this.config;
                return new LoadData(new ObjectKey(uri), new ContentResolverFetcher(schemeConfig.contentResolver, uri, schemeConfig.includeDescendants, 0));
            case 1:
                SchemeConfig schemeConfig2 = (SchemeConfig) this.config;
                return new LoadData(new ObjectKey(uri), new ContentResolverFetcher(schemeConfig2.contentResolver, uri, schemeConfig2.includeDescendants, 1));
            default:
                SchemeConfig schemeConfig3 = (SchemeConfig) this.config;
                return new LoadData(new ObjectKey(uri), new ResourceUriFetcher(schemeConfig3.contentResolver, uri, schemeConfig3.includeDescendants));
        }
    }

    @Override // unnamed.Loader
    public final boolean handles(Object obj) {
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }
}
