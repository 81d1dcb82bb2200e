/*
 * Implementations hand out the support-library boundary objects for statics, drop-data content
 * providing and webkit-to-compat conversion. They also report the supported features as a string
 * array.
 */
package unnamed;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Gives access to the WebView boundary interfaces.
 */
public interface  WebViewBoundaryProvider
{
   
   public StaticsBoundaryInterface getStatics();

   public DropDataContentProviderBoundaryInterface getDropDataProvider();

   public WebkitToCompatConverterBoundaryInterface
            getWebkitToCompatConverter();

    public String[] getSupportedFeatures2();
	
}
