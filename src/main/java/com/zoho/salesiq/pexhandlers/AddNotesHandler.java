/*
 * Handles the server reply to adding a note for a visitor. When the reply's message is "success",
 * the note row stamped with the local time gets the server time instead, and the visitor's
 * live-chat row records that time in NOTES_LST. A local broadcast with module 105 and the visitor
 * id follows every sent request, whether or not the reply was a success.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.ContentValues;
import android.content.Intent;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Hashtable;

import unnamed.ChatStatusHelper;
import unnamed.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class AddNotesHandler extends CustomPexEventHandler {
    long cuid;
    String note;
    /**
     * Local time the note was created with; it locates the note row, whose TIME is then replaced
     * by the server's.
     */
    long time;
    public AddNotesHandler(long cuid,String note,long time)
    {
        this.cuid=cuid;
        this.note=note;
        this.time=time;
    }
    @Override
    public void onComplete(PEXResponse pexResponse, boolean sent) {
        if (sent) {
            Hashtable obj = (Hashtable) AppUtils.getPexObjString(pexResponse);
            if (obj != null && "success".equals(obj.get("message"))) {
                ContentValues cvalues = new ContentValues();
                cvalues.put("TIME", AppUtils.toLongOrZero(obj.get("servertime")));
                // Rows are matched by the current SOID and the original local TIME. After this
                // update that TIME no longer matches, so a second reply for the same note changes
                // nothing.
                CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.NotesImpl.CONTENT_URI, cvalues, "SOID =? AND TIME =? ", new String[]{ChatStatusHelper.appendSoid(new StringBuilder(), ""), time + ""});
                ContentValues cv = new ContentValues();
                cv.put("NOTES_LST", AppUtils.toLongOrZero(obj.get("servertime")));
                CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.LiveChatsImpl.CONTENT_URI, cv, "SOID=? AND CUID=?", new String[]{ChatStatusHelper.appendSoid(new StringBuilder(), ""), cuid + ""});
                sent = true;
            }
            Intent intent1 = new Intent("SALESIQRECEIVER");
            intent1.putExtra("module", "105");
            intent1.putExtra("status", sent);
            intent1.putExtra("visitorid", cuid);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent1);
        }
    }
}
