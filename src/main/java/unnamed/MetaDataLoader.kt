/*
 * Starts a task on the application scope that loads a media preview and stores it in metaData.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.SalesIQApplication

fun loadMetaData(context: Context, uriOrUrl: String, type: TemplateHeaderMediaType, metaData: ika<MediaInfo?>) {
    SalesIQApplication.applicationScope.F(ai4.b) {
        // Throws if the loader returns null or a non-MediaInfo value.
        metaData.value = MediaPreviewLoader.loadMediaPreview(context, uriOrUrl, type) as MediaInfo
    }
}
