/*
 * ResponseCallback handles the string reply to an embeds request. A non-error reply updates the
 * stored sync time and each embed record, then broadcasts the widget code locally. The work runs
 * on the RxJava io scheduler, not on the thread that delivers the response. A null reply or an
 * object of type "error" does nothing.
 */
package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.Hashtable;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class ResponseCallback implements StringRequestCallback {
    @Override
    public final void onErrorResponse(Hashtable hashtable) {
    }

    @Override
    public final void onStringResponse(String response) {
        // The embeds reply (SessionManager.fetchEmbeds) is handled on the background (io)
        // scheduler, as in ApiUtil.syncEmbeds: an answer that is not an error stores its server
        // time as sync type 6 and writes each embed; the last embed's widget code is broadcast.
        Single.fromCallable(() -> {
            String widgetCode = null;
            if (response != null) {
                String objType = SalesIQUtil.getObjectType(response);
                // getObjectType is called on every non-null response, and only an answer whose
                // type is not exactly "error" is processed.
                if (!objType.equals("error")) {
                    Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(response);
                    String servertime = SalesIQUtil.getString(htable.get("servertime"));
                    CursorUtility.INSTANCE.setLastSyncTime(servertime, 6);
                    // htable now refers to the nested embedchats table, keyed by embed id.
                    htable = (Hashtable) htable.get("embedchats");
                    Set<String> keys = htable.keySet();
                    // Hashtable iteration order is unspecified, so the widgetCode that remains is
                    // from whichever key the table yields last. It is not necessarily the last one
                    // the server sent.
                    for (String key : keys) {
                        Hashtable embedinfo = (Hashtable) htable.get(key);
                        widgetCode = SalesIQUtil.getString(embedinfo.get("widgetcode"));
                        CursorUtility.INSTANCE.syncEmbeds(SalesIQApplication.getAppContentResolver(), key, embedinfo);
                    }
                    // An empty embedchats table leaves widgetCode null, so no broadcast is sent.
                    // An empty code is skipped as well.
                    if (widgetCode != null && widgetCode.length() > 0) {
                        Intent intent = new Intent("SSO_RECEIVER");
                        intent.putExtra("widgetcode", widgetCode);
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    }
                }
            }
            // The returned true is only a value the Single needs and is not read by any code here.
            return true;
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
