package unnamed;

import android.net.Uri;

import com.zoho.salesiq.provider.SalesIQContract;

/**
 * The content URIs of SalesIQContract's tables: a table's URI under the provider's base URI, and
 * one row's URI (the id appended as a path segment, unchanged).
 */
public class UriHelpers {
    public static Uri buildContractUri(String path) {
        return SalesIQContract.getBaseContentUri().buildUpon().appendPath(path).build();
    }

    public static Uri appendId(Uri uri, String id) {
        return uri.buildUpon().appendPath(id).build();
    }
}
