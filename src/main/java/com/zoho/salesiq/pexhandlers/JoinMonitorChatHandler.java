/*
 * After a sent, non-error reply to joining a chat as a monitor, appends lsuid to the chat's stored
 * participant list and notifies listeners. The list is read from SIQ_LIVE_CHATS as a serialized
 * string, turned into an ArrayList by HttpDataWraper, extended and written back. Three local
 * broadcasts then go out: module 113 memberadded with chid, module 100 and module 109.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;

import unnamed.ChatStatusHelper;
import unnamed.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class JoinMonitorChatHandler extends CustomPexEventHandler {
	
	String chid;
	long lsuid;
	public JoinMonitorChatHandler(String chid,long lsuid) {
		this.chid=chid;
		this.lsuid=lsuid;
	}

	@Override
	public void onComplete(PEXResponse wmespexResponse, boolean status) {
		if (status && !AppUtils.getPexObjType(wmespexResponse).equals("error")) {

			// appendSoid places the current SOID between the two fragments, inline in the SQL,
			// while chid is bound as a query parameter.
			String qry = ChatStatusHelper.appendSoid(new StringBuilder("SELECT PARTICIPANTS FROM SIQ_LIVE_CHATS WHERE SOID = '"), "' AND CHID = ?");	//No I18N
			ArrayList<String> partList = new ArrayList<>();

			// With a null chid or no matching row, partList stays empty, so the saved list holds
			// only lsuid. A read error leaves the stored list untouched.
			if(chid!=null) {
				Cursor cursor=null;
				try {
					cursor = CursorUtility.INSTANCE.executeRawQuery(qry, new String[]{chid});
					if(cursor.moveToFirst())
					{
						String participants=cursor.getString(cursor.getColumnIndex("PARTICIPANTS"));
						// The column holds the list in HttpDataWraper's serialized form; the cast
						// assumes it decodes to an ArrayList of strings.
						partList=(ArrayList<String>) HttpDataWraper.getObject(participants);
					}
				}catch (Exception e){ e.printStackTrace(); return; }
				finally {
					if(cursor!=null)
					{cursor.close();}
				}

			}
			// There is no duplicate check, so an lsuid already listed is appended again. It is
			// stored as a string to match the other entries.
			partList.add(lsuid+"");
			ContentValues cv=new ContentValues();
			cv.put("PARTICIPANTS", HttpDataWraper.getString(partList));
			CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.LiveChatsImpl.CONTENT_URI,cv, "SOID =? AND CHID =? ", new String[]{ChatStatusHelper.appendSoid(new StringBuilder(), ""), chid+""});

			Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "113");
            intent.putExtra("type", 1);
            intent.putExtra("operation", "memberadded");
            intent.putExtra("chid", chid);
        	LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

			intent = new Intent("SALESIQRECEIVER");
			intent.putExtra("module", "100");
        	LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

			intent = new Intent("SALESIQRECEIVER");
			intent.putExtra("module", "109");
        	LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
		}
	}
	
}
