/*
 * Keeps one shared registry, created lazily through a static getter, that routes image-upload
 * events to callbacks keyed by upload uuid. A caller registers a MyImageUploadCallback under a
 * uuid, then progress and the final response reported under that uuid are forwarded to it.
 * Responses can also be stored with setResponse and read later with getResponse. The current
 * UploadPushNotificationImage task is held so cancelUpload can stop it, and entries stay until
 * removeListener or nullifyResponse drops them.
 */
package com.zoho.salesiq.util;

import java.util.Hashtable;

public class ImageUploadProgressHandler {
    MyImageUploadCallback myImageUploadCallback;
    UploadPushNotificationImage uploadPushNotificationImage;
    Hashtable response;
    String uuid;

    Hashtable<String, MyImageUploadCallback> listenerHashMap = new Hashtable<>();

    Hashtable responseHashMap = new Hashtable();

    public static ImageUploadProgressHandler imageUploadProgressHandler;

    private ImageUploadProgressHandler() {
    }

    public static ImageUploadProgressHandler getImageUploadProgressHandler() {

        if (imageUploadProgressHandler == null) {
            imageUploadProgressHandler = new ImageUploadProgressHandler();
        }

        return imageUploadProgressHandler;
    }




    /**
     * The callback is looked up again on every call, so one registered later under the same uuid
     * gets the next update; a callback must be registered for uuid beforehand.
     */
    public void uploadProgress(long percentage, String uuid, long totalSize) {
        myImageUploadCallback = listenerHashMap.get(uuid);
        myImageUploadCallback.uploadProgrss(percentage, uuid, totalSize);
    }

    public void returnResponse(Hashtable response, String uuid) {

        myImageUploadCallback = listenerHashMap.get(uuid);
        myImageUploadCallback.responseCodeReceived(response, uuid);
    }

    public void setTask(UploadPushNotificationImage uploadPushNotificationImage) {
        this.uploadPushNotificationImage = uploadPushNotificationImage;
    }

    public void setResponse(Hashtable response, String uuid) {
        responseHashMap.put(uuid, response);
    }

    public void nullifyResponse(String uuid) {
        if (responseHashMap != null) {
            responseHashMap.remove(uuid);
        }
    }

    public Hashtable getResponse(String uuid) {
        if (responseHashMap != null) {

            return ((Hashtable) responseHashMap.get(uuid));
        }
        return null;
    }

    public void cancelUpload() {
        if (uploadPushNotificationImage != null) {
            uploadPushNotificationImage.cancelImageUpload();

        }
    }


    public void removeListener(String uuid) {
        if (listenerHashMap != null) {
            listenerHashMap.remove(uuid);
        }
    }

    /**
     * A null callback is ignored, and registering under an existing uuid replaces the previous
     * callback.
     */
    public void setImageUploadListener(MyImageUploadCallback myImageUploadCallback, String uuid) {
        if (myImageUploadCallback != null) {
            this.listenerHashMap.put(uuid, myImageUploadCallback);
        }
    }

    public interface MyImageUploadCallback {
        public void uploadProgrss(long percentage, String uuid, long contentLength);

        public void responseCodeReceived(final Hashtable response, String uuid);

    }

}
