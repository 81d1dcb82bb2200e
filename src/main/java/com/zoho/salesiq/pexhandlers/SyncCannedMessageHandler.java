/*
 * Applies a canned-message sync reply to local storage. It records the server time and checksum as
 * the sync mark and hands the listed message ids to CursorUtility. It then stores each message
 * tagged with its category name and finally broadcasts action 202. Names come from the categories
 * in the same reply, falling back to CannedUtil. Failed replies, and replies that are not a
 * Hashtable, are ignored.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.CannedUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class SyncCannedMessageHandler implements PEXEventHandler {

    @Override
    public void onComplete(PEXResponse pexResponse, boolean b) {

        if(!b) {
            return;
        }
        Object reply = SalesIQUtil.getObjectString(pexResponse);
        if(!(reply instanceof Hashtable)) {
            return;
        }
        Hashtable output = (Hashtable) reply;

        long serverTime = SalesIQUtil.getLong(output.get("servertime"));
        long crcVal = SalesIQUtil.getLong(output.get("crcval"));

        // The mark is saved only when both values are non-zero, so a reply missing either keeps
        // the previous mark. The two values are written as a serialized Hashtable and passed with
        // 4.
        if(serverTime != 0L && crcVal != 0L){
            Hashtable ht = new Hashtable();
            ht.put("servertime",serverTime);
            ht.put("crcval",crcVal);

            CursorUtility.INSTANCE.setLastSyncTime(HttpDataWraper.getString(ht),4);
        }

        // The id list is optional. When present, it is handled before any message from this reply
        // is written.
        if(output.get("cannedmessageids") != null) {
            ArrayList<String> deletedIds = (ArrayList<String>) output.get("cannedmessageids");
            CursorUtility.INSTANCE.handleCannedMessages(deletedIds);
        }

        @SuppressWarnings("unchecked")
        ArrayList<Hashtable> cannedMessages = (ArrayList<Hashtable>) output.get("cannedmessages");

        @SuppressWarnings("unchecked")
        ArrayList<Hashtable> cannedCategories = (ArrayList<Hashtable>) output.get("cannedcategories");

        // Maps category id to name for this reply only. Both put and get autobox the long id to
        // Long, so the keys match.
        Hashtable categories = new Hashtable();

        for(int i=0; i<cannedCategories.size(); i++) {

            Hashtable category = cannedCategories.get(i);

            long categoryId = SalesIQUtil.getLong(category.get("CATEGORY_ID"));
            String categoryMsg = SalesIQUtil.getString(category.get("CATEGORY"));

            categories.put(categoryId,categoryMsg);
        }

        for(int i=0; i<cannedMessages.size(); i++) {

            Hashtable cannedMessage = cannedMessages.get(i);

            long categoryId = SalesIQUtil.getLong(cannedMessage.get("CATEGORY_ID"));

            // Suppose a message has CATEGORY_ID 7. If the reply lists category 7 as "Greetings",
            // the message gets CATEGORY_NAME "Greetings". If 7 is absent from the reply, the name
            // comes from CannedUtil.getCategoryName(7).
            if(categories.get(categoryId) != null){
                cannedMessage.put("CATEGORY_NAME", categories.get(categoryId));
            }
            else{
                cannedMessage.put("CATEGORY_NAME", CannedUtil.getCategoryName(categoryId));
            }

            CursorUtility.INSTANCE.syncCannedMessage(cannedMessage);
        }
        // A single broadcast goes out after every message is written. It is sent even when both
        // lists are empty.
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(new Intent("202"));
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
