/*
 * Brings the local department table for the current SOID into line with the server. request()
 * reads the department ids already stored and sends them, with the last sync time for slot 3, as a
 * POST to getdepartments.int through the messenger API, registering this object as the handler. Of
 * the handler callbacks, only onComplete does any work. On a successful reply it passes each
 * returned department to syncDepartments, saves servertime as the new sync time, deletes the ids
 * listed under toberemoved, and sends an UPDATE_DEPARTMENTS local broadcast.
 */
package com.zoho.salesiq.util;

import android.content.Intent;
import android.database.Cursor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.messenger.api.ZohoMessenger;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class GetDepartmentsUtil implements PEXEventHandler {

    public void request() {
        Hashtable<String,String> formInput = new Hashtable<>();
        // Slot 3 is the same number onComplete uses when it saves servertime, so each request
        // carries the server time from the last reply that was handled.
        formInput.put("lastsynctime", SalesIQUtil.getLastSyncTime(3)+"");
        formInput.put("isall", "true");

        // Ids already stored for this SOID go out as verifydeptids; if the table has no rows for
        // it, the parameter is left out.
        ArrayList<String> verifyDepIDs = new ArrayList<>();
        Cursor deptDataCursor = null;
        String deptData = "SELECT DEPTARTMENTID FROM SIQ_DEPTS WHERE SOID = '"+SalesIQUtil.getCurrentSOID()+"'";
        try {
            deptDataCursor = CursorUtility.INSTANCE.executeRawQuery(deptData);
            deptDataCursor.moveToFirst();
            while (!(deptDataCursor.isAfterLast())) {
                verifyDepIDs.add(deptDataCursor.getLong(deptDataCursor.getColumnIndex("DEPTARTMENTID"))+"");
                deptDataCursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(deptDataCursor != null) {
                deptDataCursor.close();
            }
        }
        if(!verifyDepIDs.isEmpty()) {
            // Turns the id list into a single string so it fits the String-valued form table.
            String deptIds = HttpDataWraper.getString(verifyDepIDs);
            formInput.put("verifydeptids", deptIds);
        }
        // The path starts with the current screen name, so a screen name abc gives
        // abc/getdepartments.int on the service from getWmsService.
        PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil
                .getCurrentScreenName()+"/getdepartments.int", formInput);
        pexrequest.setMethod("POST");
        pexrequest.setHandler(this);
        try {
            ZohoMessenger.process(OAuthUtil.getZuid(), pexrequest);
        } catch (PEXException | WMSCommunicationException e) {
        }
    }
    public void onSuccess(PEXResponse pexResponse) {

    }

    public void onFailure(PEXError pexError) {

    }

    public void onProgress(PEXResponse pexResponse) {

    }

    public void onBeforeSend(PEXEvent pexEvent) {

    }

    public void onTimeOut(PEXEvent pexEvent) {

    }

    /**
     * b reports whether the call succeeded, and only then is the body read. The reply is a
     * Hashtable whose d entry is a list, and only its first element is used; that element may hold
     * departments, servertime and toberemoved.
     */
    public void onComplete(PEXResponse pexResponse,boolean b) {
        if(b) {
            Hashtable response = (Hashtable) pexResponse.get();
            ArrayList data = (ArrayList) response.get("d");
            if(data != null ) {
                try {
                    Iterator iterator = data.iterator();
                    Hashtable cltable = (Hashtable) iterator.next();
                    if(data.size() > 0) {
                        // Each key is a department id and its value a list of strings handed to
                        // syncDepartments with that id; if departments is not a Hashtable, this
                        // step is skipped and the rest still runs.
                        Object obj = cltable.get("departments");
                        if (obj instanceof Hashtable) {
                            Hashtable<String,Object> departmentHIS = (Hashtable) obj;
                            Enumeration<String> departments = departmentHIS.keys();
                            while (departments.hasMoreElements()) {
                                String departmentID = departments.nextElement();
                                Object uDHObj = departmentHIS.get(departmentID);
                                ArrayList<String> departmentObj = (ArrayList) uDHObj;
                                CursorUtility.INSTANCE.syncDepartments(SalesIQApplication.getAppContentResolver(),
                                        departmentObj,departmentID);
                            }
                        }
                        // servertime is saved even when no departments came back.
                        Object lsObj = cltable.get("servertime");
                        if (lsObj != null) {
                            CursorUtility.INSTANCE.setLastSyncTime(lsObj + "", 3);
                        }
                        Object deptidsToBeRemoved = cltable.get("toberemoved");
                        if (deptidsToBeRemoved instanceof ArrayList) {
                            ArrayList<String> removedDeptids = (ArrayList) deptidsToBeRemoved;
                            for (int i = 0; i < removedDeptids.size(); i++) {
                                String deptidTobeRemove = SalesIQUtil.getString(removedDeptids.get(i));
                                // Deletes match both SOID and id, so only rows of the current SOID
                                // are removed.
                                CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(),
                                        SalesIQContract.DeptsImpl.CONTENT_URI,
                                        "SOID =? AND DEPTARTMENTID =? ",
                                        new String[]{SalesIQUtil.getCurrentSOID() + "", deptidTobeRemove});
                            }
                        }
                        // Sent after all three steps whenever none of them threw; an exception
                        // skips the broadcast and is only printed.
                        Intent intent = new Intent("SALESIQRECEIVER");
                        intent.putExtra("module", "UPDATE_DEPARTMENTS");
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
