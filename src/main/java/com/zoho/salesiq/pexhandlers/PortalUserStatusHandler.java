/*
 * On a successful completion, reads the reply as a Hashtable and tags it with the current portal
 * user id. It then hands the table to CursorUtility.setStatus. All other callbacks do nothing.
 */
package com.zoho.salesiq.pexhandlers;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Hashtable;

class PortalUserStatusHandler implements PEXEventHandler {

    @Override
    public void onBeforeSend(PEXEvent pexEvent) {

    }

    @Override
    public void onComplete(PEXResponse pexResponse, boolean status) {

        if(status) {
            Hashtable hashtable = (Hashtable) SalesIQUtil.getObjectString(pexResponse);
            // Putting userid replaces any userid key the reply already carries. The stored status
            // is therefore always tied to the signed-in portal user.
            hashtable.put("userid",SalesIQUtil.getCurrentPortalUserID());
            CursorUtility.INSTANCE.setStatus(SalesIQApplication.getAppContentResolver(),hashtable);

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
