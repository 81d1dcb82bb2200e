/*
 * Keeps one shared queue that starts a RequestWorker for each new request key. getInstance creates
 * the queue and its key list on first use. enqueueRequest drops a key it has already recorded, and
 * otherwise records it and starts a worker with the given values.
 */
package unnamed;

import java.util.ArrayList;

import okhttp3.HttpUrl;

public final class UrlRequestQueue {
    public static UrlRequestQueue instance;

    /**
     * Keys of the requests already started, compared with equals.
     */
    public ArrayList pendingUrls;

    public static UrlRequestQueue getInstance() {
        if (instance == null) {
            UrlRequestQueue queue = new UrlRequestQueue();
            queue.pendingUrls = new ArrayList();
            instance = queue;
        }
        return instance;
    }

    public final void enqueueRequest(String tag, String key,
                                      HttpUrl.Builder urlBuilder,
                                      String payload, long time) {
        ArrayList urls = pendingUrls;
        // A repeated key is ignored, so a second request with the same key starts no worker while
        // the key stays in the list.
        if (urls.contains(key)) return;
        urls.add(key);

        RequestWorker worker = new RequestWorker();
        worker.urlBuilder = urlBuilder;
        worker.payload = payload;
        worker.time = time;
        worker.tag = tag;
        worker.key = key;
        worker.start();
    }
}
