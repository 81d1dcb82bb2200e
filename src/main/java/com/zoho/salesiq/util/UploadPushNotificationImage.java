/*
 * AsyncTask that uploads an image file as a multipart POST to the portal uploads endpoint once an
 * OAuth token is available. It reports progress and results, keyed by uuid, to the shared
 * ImageUploadProgressHandler and records upload state in SalesIQCache. The constructor marks the
 * upload in progress. doInBackground registers the task with the handler, then builds and runs the
 * request inside the token callback. On success it parses the reply, marks it uploaded and passes
 * both the raw response and a summary map to the handler. cancelImageUpload aborts the HTTP call
 * if one has started.
 */
package com.zoho.salesiq.util;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.zoho.salesiq.constants.ApiConstants;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.data.messages.repository.UpdateProgressRequestBody;
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack;
import com.zoho.salesiq.oauth.OAuthTokenCallback;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Hashtable;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UploadPushNotificationImage extends AsyncTask<String, Integer, String> {
    String filepath;
    String url;
    Call call;
    BufferedInputStream bufInput;
    String response = "";
    String boundary = "*****";
    String uuid;
    ImageUploadProgressHandler imageUploadProgressHandler = ImageUploadProgressHandler.getImageUploadProgressHandler();
    OkHttpClient okHttpClient;

    public UploadPushNotificationImage(String filepath, String uuid, OkHttpClient okHttpClient) {
        this.filepath = filepath;
        this.uuid = uuid;
        this.okHttpClient = okHttpClient;
        // "%1$s" in the path is filled in by ApiConstants.resolvePortalUrl when the object is
        // built, not when the task runs.
        this.url = SSOConstants.getServiceUrl() + ApiConstants.resolvePortalUrl("api/v2/%1$s/uploads");
        // State is set at construction, so it reads in progress even before execute is called.
        SalesIQCache.getInstance().isPushNotificationImageUploadInProgress="IMAGE_UPLOAD_IN_PROGRESS";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... f_url) {
        // Registration happens before the token request, so the handler has the task available for
        // cancelImageUpload.
        imageUploadProgressHandler.setTask(this);
        try {
            // All upload work runs inside this callback. doInBackground always returns "", so
            // results reach callers only through imageUploadProgressHandler.
            OAuthUtil.getOAuthToken(new OAuthTokenCallback() {
                @Override
                public void onComplete(String iamOauthToken) {
                    File file = new File(filepath);
                    // Size in KB by integer division, for example 2500 bytes gives 2. It is passed
                    // along with every progress update.
                    long fileSize = file.length() / 1024;

                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("purpose", "push_notification")
                            .addFormDataPart("id", uuid)
                            .addFormDataPart("file", filepath, new UpdateProgressRequestBody(file, "image/*", new UploadProgressCallBack() {
                                @Override
                                public void uploadProgress(int value) {
                                    imageUploadProgressHandler.uploadProgress(value, uuid, fileSize);
                                }
                            }))
                            .build();

                    Request uploadRequest = new Request.Builder().url(url)
                            .header("Connection", "Keep-Alive")
                            .header("Authorization", "Zoho-oauthtoken " + iamOauthToken)
                            .header("Content-Type", "multipart/form-data;boundary=" + boundary)
                            .header("ENCTYPE", "multipart/form-data")
                            .post(requestBody)
                            .build();
                    try {
                        // The call is kept in a field so cancelImageUpload can reach it. Before
                        // this line it is null, and cancelling does nothing.
                        call = okHttpClient.newCall(uploadRequest);
                        Response res = FirebasePerfOkHttpClient.execute(call);
                        if(res.isSuccessful()){
                            // The reply is expected to be an object whose "data" entry holds a
                            // "url". returnResponse runs before that lookup, so it still fires if
                            // the lookup below throws.
                            Hashtable resobj = (Hashtable) HttpDataWraper.getObject(res.body().string());
                            SalesIQCache.getInstance().isPushNotificationImageUploadInProgress="IMAGE_UPLOADED";
                            imageUploadProgressHandler.returnResponse(resobj,uuid);
                            Hashtable dataMap = new Hashtable();
                            // The size in KB is formatted by SalesIQUtil.getFileSize; imageIsSent
                            // is 1 and imageurl is the server-returned url.
                            dataMap.put("imageSize", SalesIQUtil.getFileSize(file.length() / 1024));
                            dataMap.put("imageIsSent", 1);
                            dataMap.put("imagePath", filepath);
                            dataMap.put("imageurl", (String) ((Hashtable) resobj.get("data")).get("url"));
                            imageUploadProgressHandler.setResponse(dataMap, uuid);
                        }
                        // Closing the response releases the connection. It is reached only when
                        // nothing above it threw.
                        res.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (bufInput != null) {
                    bufInput.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * In OkHttp, cancelling makes a running execute throw an IOException. The catch inside the
     * callback handles it, so no response is delivered.
     */
    public void cancelImageUpload(){
        if(call != null){
            call.cancel();
        }
    }

    @Override
    protected void onPostExecute(String file_url) {

    }
}
