/*
 * Applies a tracked-visitor sync reply. It deletes the listed visitors for the current SOID, saves
 * the server time as sync mark 0, and writes each visitor while copying its uuid into live chats.
 * It broadcasts uuidupdate when the reply held at least one visitor. After any successful
 * completion, even when the reply is not a Hashtable, it reruns priority filtering and starts the
 * UTS filter if UTS is on and the filter is not already running.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.uts.PriorityFilters;
import com.zoho.salesiq.uts.UTSUtil;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class TrackingVisitorsHandler implements PEXEventHandler {

    @Override
    public void onBeforeSend(PEXEvent pexEvent) {
    }

    @Override
    public void onComplete(PEXResponse pexResponse, boolean status) {

        if(status) {

            // The raw reply type is checked here, but the parsed form from getObjectString is what
            // gets read.
            if(pexResponse.get() instanceof Hashtable) {
                Hashtable hashtable = (Hashtable)SalesIQUtil.getObjectString(pexResponse);
                Object vis_uvids = hashtable.get("toberemoved");

                // toberemoved is optional. A missing value, a non-list value or an empty list
                // deletes nothing.
                if(vis_uvids != null && vis_uvids instanceof ArrayList){
                    ArrayList vis_ids = (ArrayList)vis_uvids;

                    if(vis_ids.size() > 0) {
                        deleteVisitors(vis_ids);
                    }
                }

                // servertime is turned into text by concatenation, so a reply without that key
                // stores the text "null".
                CursorUtility.INSTANCE.setLastSyncTime(hashtable.get("servertime")+"", 0);

                ArrayList<Hashtable> visitors = (ArrayList<Hashtable>) hashtable.get("visitors");

                for (int i=0; i<visitors.size(); i++) {
                    Hashtable visitor = visitors.get(i);

                    CursorUtility.INSTANCE.syncTrackingVisitors(SalesIQApplication.getAppContentResolver(), visitor, true);

                    // uvid and uuid are read after the visitor row is written.
                    // insertUUIDinLiveChat then receives the same pair for that visitor.
                    String uvid = SalesIQUtil.getString(visitor.get("uvid"));
                    String uuid = SalesIQUtil.getString(visitor.get("uuid"));

                    CursorUtility.INSTANCE.insertUUIDinLiveChat(SalesIQApplication.getAppContentResolver(), uvid, uuid);

                }

                if(visitors.size() > 0) {
                    Intent intent = new Intent("SALESIQRECEIVER");
                    intent.putExtra("module", "113");
                    intent.putExtra("type", 1);
                    intent.putExtra("operation", "uuidupdate");
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                }
            }

            // Filtering runs after the visitor table has changed, so it works on the updated rows.
            // The isRunning check stops startFilter from being called while the filter already
            // runs.
            PriorityFilters.getInstance().doFiltering(false);
            if(!UTSUtil.getInstance().isRunning() && UTSUtil.isUTS()) {
                UTSUtil.getInstance().startFilter();
            }
        }

    }


    /**
     * Deletes one row per id, scoped to the current SOID. Each id is cast to String, and an id
     * that fails is logged and skipped so the rest are still removed.
     */
    private void deleteVisitors(ArrayList vis_ids){
        Uri uri = SalesIQContract.TrackingVisitorsImpl.CONTENT_URI;
        for(int i=0; i<vis_ids.size(); i++){
            try {
                String vuid = (String)vis_ids.get(i);
                CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), uri, "SOID=? AND UVID=?", new String[]{SalesIQUtil.getCurrentSOID() + "", vuid} );
            }
            catch ( Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgress(PEXResponse pexResponse) {

    }

    @Override
    public void onTimeOut(PEXEvent pexEvent) {

    }

    @Override
    public void onSuccess(PEXResponse pexResponse) {

    }

    @Override
    public void onFailure(PEXError pexError) {

    }

}
