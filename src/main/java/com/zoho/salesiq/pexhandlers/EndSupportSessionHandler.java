/*
 * On a sent, non-error reply to ending a support session, sets STATUS and ISSEQUENTIAL to 1 on the
 * visitor's live-chat row for the current SOID. It then sends two local broadcasts: module 113
 * with operation endsupport and the visitor's cuid, and module 100 with no other extras. Unsent or
 * error replies change nothing.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.pex.PEXResponse;

import com.zoho.salesiq.util.SalesIQUtil;
import unnamed.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class EndSupportSessionHandler extends CustomPexEventHandler {
    long visitorid;

    public EndSupportSessionHandler(long visitorid) {
        this.visitorid=visitorid;
    }

    @Override
    public void onComplete(PEXResponse pexResponse, boolean status) {
        // getPexObjType must return a non-null value here, since equals is called on its result.
        if (status && !AppUtils.getPexObjType(pexResponse).equals("error")) {
            Uri uri = SalesIQContract.LiveChatsImpl.CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put("STATUS", Integer.valueOf(1));
            values.put("ISSEQUENTIAL", Integer.valueOf(1));
            // visitorid is matched against the CUID column, alongside the current SOID.
            CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, values, "SOID=? AND CUID=? ", new String[]{SalesIQUtil.getCurrentSOID() + "", visitorid + ""});

            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "113");
            intent.putExtra("type", 1);
            intent.putExtra("operation", "endsupport");
            intent.putExtra("cuid", visitorid);
        	LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

            intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "100");
        	LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        }
    }
}
