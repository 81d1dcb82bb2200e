/*
 * Handles http and https URIs by turning each into a UrlModel built from its string form and
 * passing it to a delegate loader with the same size and options.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader implements Loader {
   public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
   public final Loader delegate;

   public UriLoader(Loader delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
      // The model must be a Uri; any other type fails with a ClassCastException.
      Uri uri = (Uri)model;
      UrlModel urlModel = new UrlModel(uri.toString());
      return this.delegate.buildLoadData(urlModel, width, height, options);
   }

   @Override
   public final boolean handles(Object model) {
      // The scheme match is case-sensitive, and a URI with no scheme is not handled.
      return SUPPORTED_SCHEMES.contains(((Uri)model).getScheme());
   }
}
