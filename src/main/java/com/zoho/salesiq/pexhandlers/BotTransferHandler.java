/*
 * Callback for one request about a chat, keyed by the chat id and chat uid given at construction;
 * only onComplete does anything. On a successful completion it sets the matching local live-chat
 * row's STATUS to 3. It then broadcasts a local forwardsupport event carrying the chat id, so
 * receivers in the app can react.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

public class BotTransferHandler implements PEXEventHandler {

    long lsuid;
    String chid;
    long cuid;

    public BotTransferHandler(String chid, long lsuid, long cuid) {
        this.lsuid = lsuid;
        this.chid = chid;
        this.cuid = cuid;
    }

    @Override
    public void onComplete(PEXResponse response, boolean status) {

        if(status) {
            ContentValues values = new ContentValues();
            values.put("STATUS", Integer.valueOf(3));
            // Only rows whose CUID equals cuid are changed. cuid becomes its decimal text for the
            // selection argument, so 42 is passed as "42".
            CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.LiveChatsImpl.CONTENT_URI, values, "CUID =? ", new String[]{cuid + ""});

            // The table update runs before this broadcast, so receivers that read the live-chat
            // table already see the new status.
            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "113");
            intent.putExtra("type", 1);
            intent.putExtra("operation", "forwardsupport");
            intent.putExtra("chid", chid);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        }

    }

    @Override
    public void onBeforeSend(PEXEvent pexEvent) {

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
