/*
 * Ensures the app's cache directory exists, using external storage when available, then calls f0
 * on its logs subfolder.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import java.io.File

class CacheLogsDirLambda {
    suspend operator fun invoke() {
        // runCatching swallows any failure, so callers never see an error.
        runCatching {
            SalesIQApplication.getAppContext().apply {
                (externalCacheDir ?: cacheDir).apply {
                    if (!this.exists()) {
                        this.mkdirs()
                    }
                    File(this, "logs").f0()
                }
            }
        }
    }
}
