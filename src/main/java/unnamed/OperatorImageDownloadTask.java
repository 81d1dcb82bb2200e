/*
 * Background download of an operator image. doInBackground resolves the real URL through the
 * repository and issues a GET. A 200 response is streamed into a file named after the timestamp
 * and records the image modification time, while a 204 records only the time. onPostExecute then
 * runs on the main thread and announces a successful 200 through two local broadcasts.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fetches the operator image for urls[0] and stores it under the timestamp. The result is the HTTP
 * status code, or 0 if no response code was read or the download failed.
 */
public final class OperatorImageDownloadTask extends AsyncTask<String, Integer, Object> {
    public final FlagLoader repository;
    public final long timestamp;

    public OperatorImageDownloadTask(FlagLoader repository, long timestamp) {
        this.repository = repository;
        this.timestamp = timestamp;
    }

    @Override
    public final Object doInBackground(String[] urls) {
        FlagLoader repository = this.repository;
        long id = this.timestamp;
        InputStream in = null;
        HttpURLConnection urlConnection = null;
        int statusCode = 0;
        try {
            // Only the first argument is used. An empty array throws inside the try, and the
            // result becomes 0.
            String url = repository.getOperatorImageUrl(urls[0]);
            URL httpUrl = new URL(url);
            urlConnection = (HttpURLConnection) httpUrl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            statusCode = urlConnection.getResponseCode();
            // Status codes other than 200 and 204 are returned without touching storage.
            if (statusCode == 200) {
                in = urlConnection.getInputStream();
                repository.writeImageToFile(in, String.valueOf(id));
                CursorUtility.INSTANCE.updateImageMTime(id);
            } else if (statusCode == 204) {
                CursorUtility.INSTANCE.updateImageMTime(id);
            }
        } catch (Exception e) {
            // a failed download returns 0
            statusCode = 0;
        } finally {
            // Cleanup runs on success and on failure. A close error is logged and does not stop
            // the disconnect.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e2) {
                CommonUtils2.log(e2, Logger.getGlobal(), Level.SEVERE);
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return statusCode;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // A 204, an error code or 0 sends no broadcast.
        if ((Integer) obj == 200) {
            // The first broadcast carries the timestamp so receivers can find the updated image.
            // The second, sent through UiUtilHelpers, uses the "updateimage" operation extra.
            Intent intent = CommonUtils2.createIntentWithExtra("SALESIQRECEIVER", "module", "111");
            intent.putExtra("lsuid", this.timestamp);
            BroadcastDispatcher.getInstance(SalesIQApplication.getAppContext()).send(intent);
            Intent intent2 = new Intent("SALESIQRECEIVER");
            intent2.putExtra("module", "112");
            intent2.putExtra("opr", "updateimage");
            UiUtilHelpers.sendLocalBroadcast(intent2);
        }
    }
}
