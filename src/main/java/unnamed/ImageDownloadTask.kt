/*
 * Downloads one image on a background thread and hands the decoded Bitmap on for storage. The
 * fields must be set before execution: doInBackground reads only url and useAbsoluteUrl and
 * ignores its params, while onPostExecute passes the remaining fields to handleDownloadedImage. A
 * failure, a non-200 response or a cancellation means no hand-off happens.
 */
package unnamed

import com.zoho.livechat.android.config.DeviceConfig

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import com.zoho.livechat.android.utils.LiveChatUtil
import java.net.HttpURLConnection
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ImageDownloadTask : AsyncTask<String, Void, Bitmap>() {
    var context: Context? = null
    var url: String? = null
    var sourceId: String? = null
    var destinationPath: String? = null
    var fileType: String? = null
    var fileName: String? = null
    var useAbsoluteUrl = false
    var headers: Map<String, String>? = null
    override fun doInBackground(vararg params: String?): Bitmap? {
        val imagePath = url
        var connection: HttpURLConnection? = null
        return try {
            val screenName = DeviceConfig.getPreferences().getString(
                "screenname",
                null
            )
            // With useAbsoluteUrl, url is parsed as a full address. Otherwise it becomes the
            // imgpath query parameter of the download endpoint built from the stored screen name.
            val url: HttpUrl.Builder? = if (useAbsoluteUrl) {
                imagePath!!.toHttpUrlOrNull()?.newBuilder()
            } else {
                MessageExtrasMapper.buildUrl(
                    "%1\$s/downloadsdkimg.ls",
                    screenName
                )
                    .addQueryParameter(
                        "imgpath",
                        imagePath
                    )
                    .addQueryParameter("downloadtype", "sdkimage")
            }
            connection = ServiceConfig.openConnection(
                url,
                true,
                false
            )
            // Any status other than 200 returns null, so onPostExecute does nothing.
            if (connection!!.responseCode != HttpURLConnection.HTTP_OK) {
                return null
            }
            val inputStream = connection.inputStream ?: return null
            BitmapFactory.decodeStream(inputStream)
        } catch (e: Exception) {
            // Exceptions, including the one raised by a null url in absolute mode, are logged and
            // turned into a null result.
            LiveChatUtil.log(e)
            connection?.disconnect()
            null
        } finally {
            // The stream is decoded inside try, so this disconnect happens only after the bitmap
            // is complete.
            connection?.disconnect()
        }
    }

    override fun onPostExecute(result: Bitmap?) {
        var result = result
        // A result from a cancelled task is discarded.
        result = if (isCancelled) null else result
        if (result != null) {
            handleDownloadedImage(
                context,
                sourceId,
                destinationPath,
                fileType,
                fileName,
                result,
                headers
            )
        }
    }
}
