package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.FileCache

/** Operator images are kept as files named by id in the app's image cache (FileCache). */
object ImageCacheUtil {

    /** Deletes every cached operator image, so each is fetched again on its next use. */
    @JvmStatic
    fun clearOperatorImageCache() {
        FileCache(SalesIQApplication.getAppContext()).cacheDir?.listFiles()?.forEach { it.delete() }
    }
}
