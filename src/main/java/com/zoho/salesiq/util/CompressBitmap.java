/*
 * Compresses a bitmap to JPEG on a background thread, writes it to the app's external Pictures
 * folder, and passes the file to a callback on the main thread. doInBackground stores its outcome
 * in the file field rather than in the task result, and onPostExecute reads that field, calling
 * the callback only when the write succeeded.
 */
package com.zoho.salesiq.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.zoho.salesiq.SalesIQApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressBitmap extends AsyncTask<Void,Integer,String> {


    Bitmap bitmap;
    CompressCallBack compressCallBack;
    FileOutputStream fo;
    String uuid;
    /**
     * Set by doInBackground and read by onPostExecute; null afterwards means the write failed.
     */
    File file;

    public CompressBitmap(Bitmap bitmap, CompressCallBack compressCallBack,String uuid) {
        this.bitmap = bitmap;
        this.compressCallBack = compressCallBack;
        this.uuid=uuid;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected String doInBackground(Void... voids) {

        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        // Quality 50 on the 0–100 scale; the whole JPEG is held in memory before anything is
        // written to disk.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, ostream);

        // Whole seconds since the epoch, so two files written in the same second differ only by
        // uuid.
        long timestamp = System.currentTimeMillis() / 1000;
        String timestamp_str = Long.valueOf(timestamp).toString();

        File dir = SalesIQApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
         file = new File(dir + File.separator + "__" + timestamp_str + "__"+uuid+".jpg");
        try {
            fo = new FileOutputStream(file);
            fo.write(ostream.toByteArray());
            fo.flush();
            // Closing again in finally is harmless, because closing an already closed
            // FileOutputStream has no effect.
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing file makes onPostExecute skip the callback; the caller is not told about
            // the failure.
            file = null;
        } finally {
            try {
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The task result is always null; the file field carries the outcome.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (file != null) {
            compressCallBack.onSuccessFullCompression(file);
        }
    }

    public interface CompressCallBack {
        void onSuccessFullCompression(File file);
    }
}
