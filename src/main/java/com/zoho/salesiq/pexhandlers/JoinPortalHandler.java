/*
 * Finishes joining a portal. On a sent, non-error reply it seeds notification defaults and saves
 * the returned msgboardid. Unless the switchportal preference is set, it then posts a
 * switchportal.int request carrying the portal's wms id and ostype 2. Send failures are only
 * logged.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.MdmHeaders;
import unnamed.NotificationSettingsDao;
import unnamed.PexConnectionManager;
import unnamed.PexResponseHandler;
import unnamed.ServerUrls;

public class JoinPortalHandler extends CustomPexEventHandler {
	/**
	 * Static, so every handler instance shares it; each successful join resets it to false.
	 */
	private static boolean synced=false;


	@Override
	public void onComplete(PEXResponse wmespexResponse, boolean status) {
		// An error-type reply (its payload is the error text, not a table) is a failed join.
		if (status && !"error".equals(AppUtils.getPexObjType(wmespexResponse))) {
			NotificationSettingsDao.seedDefaults(false);
			Hashtable responseTable = (Hashtable) AppUtils.getPexObjString(wmespexResponse);
			String msgboardid=(String)responseTable.get("msgboardid");
			SharedPreferences.Editor editor=SalesIQApplication.getSharedPref().edit();
			editor.putString("msgboardid",msgboardid);
			// commit() writes msgboardid synchronously, so it is stored before the switch request
			// is sent.
			editor.commit();
			// switchportal defaults to false, so the request goes out unless the flag was stored
			// as true.
			if(!SalesIQApplication.getSharedPref().getBoolean("switchportal",false)) {
				PexConnectionManager.getInstance();
				String wmsId = AppUtils.getPortalWmsId();
				Hashtable params = new Hashtable();
				params.put("wmsid", wmsId);
				params.put("ostype", "2");
				// Sent as PexConnectionManager.joinPortal sends its request (the portal's path, the MDM
				// headers, the connection of the signed-in zuid).
				PEXRequest request = new PEXRequest(AppUtils.getPortalWmsId(), SalesIQUtil.getCurrentScreenName() + "/switchportal.int", params);
				request.setMethod("POST");
				MdmHeaders.addHeadersToRequest(request);
				// PexResponseHandler, not this class, receives the reply to the switch request.
				request.setHandler(new PexResponseHandler());
				try {
					ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), request);
				} catch (PEXException | WMSCommunicationException e) {
					Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
				}
			}


			synced=false;

		}
	}

	@Override
	public void onFailure(PEXError wmespexError) {
		String region=ServerUrls.region;
	}

	/**
	 * Builds a message by prefixing the text from the error's getString().
	 */
	private static String formatJoinPortalError(PEXError wmespexError) {
	    return "Join Portal error: " + wmespexError.getString();
	}
}
