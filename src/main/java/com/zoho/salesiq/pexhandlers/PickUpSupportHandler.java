/*
 * Handles the server reply to a pickup request for one chat, kept as cuid and wmsid from
 * construction. An error reply, a failure or a timeout all end in
 * ChatDbQueries.sendPickupError(cuid). A successful reply clears that chat's notifications, logs
 * an analytics event, stores a live chat row with status 3 and the returned chid and attender,
 * then sends a local broadcast so listeners can update.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.Intent;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.HashMap;
import java.util.Hashtable;

import unnamed.AppUtils;
import unnamed.CallAnalytics;
import unnamed.ChatDbQueries;
import com.zoho.salesiq.notification.NotificationUtil;
import unnamed.UiUtilHelpers;
import unnamed.ViewUtils2;

public class PickUpSupportHandler extends CustomPexEventHandler {

	String wmsid;
	long cuid;

	public PickUpSupportHandler(long cuid, String wmsid) {
		this.wmsid = wmsid;
		this.cuid = cuid;
	}

	@Override
	public void onComplete(PEXResponse response, boolean sent) {
		// When the request was not sent, nothing is stored or reported and no pickup error is
		// recorded.
		if (sent) {
			if (AppUtils.getPexObjType(response).equals("error")) {
				HashMap event = ViewUtils2.buildHashMap("status", "failure", "api", "/pickupsupport.int");
				event.put("message", AppUtils.toUnescapedString(AppUtils.getPexObjString(response)));
				CallAnalytics.trackEvent("PICK UP CHAT", event);
				ChatDbQueries.sendPickupError(cuid);
				return;
			}

			// On success the payload is expected to be a Hashtable; any other type fails this cast
			// with a ClassCastException.
			Hashtable responseObj = (Hashtable) AppUtils.getPexObjString(response);
			long cuid = this.cuid;
			String wmsid = this.wmsid;
			Hashtable ht = new Hashtable();
			NotificationUtil.clearPush(cuid, -1);

			HashMap event = new HashMap();
			event.put("status", "success");
			event.put("api", "/pickupsupport.api");
			CallAnalytics.trackEvent("PICK UP CHAT", event);

			String chid = AppUtils.toUnescapedString(responseObj.get("chid"));
			String attender = AppUtils.toUnescapedString(responseObj.get("attender"));
			Hashtable participants = new Hashtable();

			// The chat's wmsid and the logged-in user both become participants with empty values,
			// and the map is stored as a string.
			participants.put(wmsid, "");
			participants.put(AppUtils.getLoggedInUserId() + "", "");
			ht.put("status", 3);
			ht.put("chid", chid);
			ht.put("attender", attender);
			ht.put("participants", HttpDataWraper.getString(participants));
			ht.put("cuid", cuid);
			CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), ht, false);

			Object greet = responseObj.get("greet");

			Intent receiver = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113",
					"type");
			receiver.putExtra("operation", "pickupchat");
			receiver.putExtra("cuid", cuid);
			receiver.putExtra("status", 3);
			
			// greet is optional; when present it is added in its string form.
			if(greet != null) {
				receiver.putExtra("greet",greet+"");
			}

			UiUtilHelpers.sendLocalBroadcast(receiver);
		}

	}

	@Override
	public void onFailure(PEXError error) {
		ChatDbQueries.sendPickupError(cuid);
	}

	@Override
	public void onTimeOut(PEXEvent requestEvent) {
		ChatDbQueries.sendPickupError(cuid);
	}
}
