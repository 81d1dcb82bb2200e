/*
 * Reports the result of sending one chat message over PEX. onComplete stores status 1 on success,
 * and an unsuccessful completion, a failure or a timeout stores status 2. Each of these is
 * followed by a local updatetranscript broadcast for the chat so listeners can refresh it.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

public class SendMessageHandler implements PEXEventHandler{

	/**
	 * The chat id and message time together identify the stored message whose status is changed.
	 */
	String chid;
	long mtime;

	public SendMessageHandler(String chid, long time) {
		this.chid = chid;
		this.mtime = time;
	}

	@Override
	public void onBeforeSend(PEXEvent event) {
	}

	@Override
	public void onComplete(PEXResponse response, boolean success) {
		// status 1 = sent, 2 = send error
		if (success) {
			CursorUtility.INSTANCE.changeMessageStatus(chid, 1, mtime);
		} else {
			CursorUtility.INSTANCE.changeMessageStatus(chid, 2, mtime);
		}

		// onFailure and onTimeOut build the same intent. It carries only the chat id, not the new
		// status.
		Intent updateintent = new Intent("SALESIQRECEIVER");
		updateintent.putExtra("module", "113");
		updateintent.putExtra("type", 1);
		updateintent.putExtra("operation", "updatetranscript");
		updateintent.putExtra("chid", chid);
		LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(updateintent);
	}

	@Override
	public void onFailure(PEXError error) {
		// A PEX failure marks the message as a send error (2) without looking at any response.
		CursorUtility.INSTANCE.changeMessageStatus(chid, 2, mtime);
		Intent updateintent = new Intent("SALESIQRECEIVER");
		updateintent.putExtra("module", "113");
		updateintent.putExtra("type", 1);
		updateintent.putExtra("operation", "updatetranscript");
		updateintent.putExtra("chid", chid);
		LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(updateintent);
	}

	@Override
	public void onProgress(PEXResponse response) {
		
	}

	@Override
	public void onSuccess(PEXResponse response) {
	}

	@Override
	public void onTimeOut(PEXEvent event) {
		CursorUtility.INSTANCE.changeMessageStatus(chid, 2, mtime);
		Intent updateintent = new Intent("SALESIQRECEIVER");
		updateintent.putExtra("module", "113");
		updateintent.putExtra("type", 1);
		updateintent.putExtra("operation", "updatetranscript");
		updateintent.putExtra("chid", chid);
		LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(updateintent);
	}
}
