/*
 * On a sent, non-error reply, records fieldsversion as the last-sync value under key 10, then
 * stores the serialized fields.rulesfields table through insertFields with type 1.
 */
package com.zoho.salesiq.pexhandlers;

import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Hashtable;

import unnamed.ArticlesAndFaqsCache;
import unnamed.AppUtils;

public class GetFieldsHandler extends CustomPexEventHandler {

    @Override
    public void onComplete(PEXResponse wmespexResponse, boolean status) {
        if (!(status && !AppUtils.getPexObjType(wmespexResponse).equals("error"))) {
            return;
        }
        ArticlesAndFaqsCache.getInstance();
        Hashtable payloadTable = (Hashtable) AppUtils.getPexObjString(wmespexResponse);
        String fieldsVersion = AppUtils.toUnescapedString(payloadTable.get("fieldsversion"));
		CursorUtility.INSTANCE.setLastSyncTime(fieldsVersion, 10);

        // The payload must hold a fields table containing rulesfields; a missing fields entry
        // throws NullPointerException on the next line.
        Hashtable fields = (Hashtable) payloadTable.get("fields");
        fields = (Hashtable) fields.get("rulesfields");
        CursorUtility.INSTANCE.insertFields(1, HttpDataWraper.getString(fields));
    }
}
