/*
 * Handles a tap on a missed chat notification. It cancels the notification and loads the stored
 * row for the current SOID by id. If the visitor's chat status is 0, it saves the decoded data as
 * a live chat with status -1. It then opens MainActivity with that status. Errors are printed and
 * swallowed, and the cursor is always closed.
 */
package com.zoho.salesiq.notification.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class MissedChatReceiver extends BroadcastReceiver {
	
	int id;
	Hashtable details;
	long visitorid;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		// With no "id" extra nothing happens, not even the cancel.
		if(extras != null && extras.containsKey("id")){
			id = extras.getInt("id");
			NotificationUtil.mNotificationManager.cancel(id);
			Cursor cursor = null;
			String querySearch = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"+SalesIQUtil.getCurrentSOID()+"' AND " + "_id = '"+id+"'";
	        try {
	        	cursor = CursorUtility.INSTANCE.executeRawQuery(querySearch);
	            if(cursor.moveToFirst()){
	            	visitorid = cursor.getLong(cursor.getColumnIndex("UNIQUEID"));
	            	String data = cursor.getString(cursor.getColumnIndex("DATA"));
	            	details = (Hashtable) HttpDataWraper.getObject(data);
	            	int chatstatus_ = ChatUtil.getChatStatus(visitorid);
	            	// Only status 0 is rewritten. For example, 0 becomes -1 both in storage and in
	            	// the launched extras, while a status of 3 is passed on unchanged and nothing
	            	// is saved.
	            	if(chatstatus_ == 0){
	            		details.put("status", -1);
	            		CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), details, false);
	            		chatstatus_ = -1;
	            	}
	          	  	Intent intent_= new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
		        	Bundle bundle=new Bundle();
		        	// 4 marks this launch as the missed chat case, against 5 from InviteReceiver.
		        	bundle.putInt("notificationType", 4);
		        	bundle.putInt("pos", 2);
		        	// Uses the join type constant from InviteReceiver.
		        	bundle.putInt("type", InviteReceiver.TYPE_JOIN);
		        	bundle.putLong("cuid", visitorid);
		        	bundle.putInt("status", chatstatus_);
		        	intent_.putExtras(bundle);
		        	intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent_, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		        	try {
						pIntent.send();
					} catch (Exception e) {
						e.printStackTrace();
					}
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            // Closed on every path, including when the query or the launch threw.
	            if (cursor != null) {
	                cursor.close();
	            }
	        }
		}
	}

}
