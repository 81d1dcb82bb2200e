/*
 * Records a transferred chat once the logged-in user accepts it: a sent, non-error reply is copied
 * into a live chat row marked status 3 with that user as attender and sole participant, then a
 * local "transaccept" broadcast is sent.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.Intent;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Hashtable;

import unnamed.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TransferAcceptHandler extends CustomPexEventHandler {


	long visitorid;
	
	public TransferAcceptHandler(long visitorid) {
		this.visitorid = visitorid;
	}

	@Override
	public void onComplete(PEXResponse response, boolean sent) {
		if (sent) {
			if (AppUtils.getPexObjType(response).equals("error")) {
				return;
			}

			// response keys and the live chat columns they are stored under
			String[] keys = new String[] { "visitorid", "DEPARTMENT", "EMAIL", "INTIME", "NAME", "QUESTION", "IP",
					"viswmsid" };
			String[] colKeys = new String[] { "cuid", "department", "email", "intime", "name", "question", "ip",
					"vwmsid" };

			Hashtable hashtable = (Hashtable) AppUtils.getPexObjString(response);


			Hashtable chatItem = new Hashtable();

			// keys and colKeys are parallel arrays, so keys[i] is read and stored as colKeys[i],
			// for example "visitorid" becomes "cuid"; absent keys are skipped because a Hashtable
			// rejects null values.
			for (int i = 0; i < keys.length; i++) {
				Object value = hashtable.get(keys[i]);
				if (value != null) {
					chatItem.put(colKeys[i], value);
				}
			}

			
			chatItem.put("status", 3);
			chatItem.put("attender", AppUtils.getLoggedInUserId());
			Hashtable participants = new Hashtable();

			participants.put(AppUtils.getLoggedInUserId()+"", "");
			chatItem.put("participants", participants);
			
			CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), chatItem, false);
			
			Intent intent = new Intent("SALESIQRECEIVER");
			intent.putExtra("module", "113");
			intent.putExtra("type", 1);
			// The broadcast carries the visitorid given at construction, not the value read from
			// the reply.
			intent.putExtra("cuid", visitorid);
			intent.putExtra("operation", "transaccept");
			LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
		
		}

	}
}
