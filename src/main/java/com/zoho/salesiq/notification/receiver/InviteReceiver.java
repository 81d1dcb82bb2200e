/*
 * Handles a tap on a chat invite notification. It cancels the notification, looks up its stored
 * row for the current SOID, and decodes the row's DATA into a Hashtable. If no customer chat
 * exists yet for the visitor, it first saves a live chat with status 3, the creator as attender
 * and the current portal user as the only participant. It then starts MainActivity with the
 * visitor id and the chat status. Any failure is only printed, and the cursor is closed in every
 * case.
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

public class InviteReceiver extends BroadcastReceiver {
	
	/**
	 * Sent as the "type" extra; MissedChatReceiver sends the same value.
	 */
	public static final int TYPE_JOIN = 1;
	/**
	 * Overwritten on each broadcast; they only keep the last values between calls.
	 */
	int id;
	Hashtable details;
	long visitorid;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if(extras != null && extras.containsKey("id")){
			id = extras.getInt("id");
			// Cancelled before the lookup, so the notification goes away even when the row is
			// missing or the query throws.
			NotificationUtil.mNotificationManager.cancel(id);
			Cursor cursor = null;
			String querySearch = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"+SalesIQUtil.getCurrentSOID()+"' AND " + "_id = '"+id+"'";
	        try {
	        	cursor = CursorUtility.INSTANCE.executeRawQuery(querySearch);
	            // With no matching row, no chat is saved and no screen is opened.
	            if(cursor.moveToFirst()){
	            	visitorid = cursor.getLong(cursor.getColumnIndex("UNIQUEID"));
	            	String data = cursor.getString(cursor.getColumnIndex("DATA"));
	            	details = (Hashtable) HttpDataWraper.getObject(data);
	            	// Read first and replaced by 3 only when a chat is saved here, so the launched
	            	// status always matches what was stored.
	            	int chatstatus_ = ChatUtil.getChatStatus(visitorid);
	            	if(!ChatUtil.isCustomerChatAvailable(visitorid)){
	            		details.put("status", 3);
	            		details.put("attender", SalesIQUtil.getLong(details.get("creator")));
	            		Hashtable parts = new Hashtable<>();
	            		// Participants map keyed by the current portal user id as a string, with
	            		// empty values.
	            		parts.put(""+SalesIQUtil.getCurrentPortalUserID(),"");
	            		details.put("participants", parts);
	            		CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), details,false);
	            		chatstatus_ = 3;
	            	}
	          	  	Intent intent_= new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
		        	Bundle bundle=new Bundle();
		        	// 5 here, where MissedChatReceiver sends 4 with otherwise the same extras.
		        	bundle.putInt("notificationType", 5);
		        	bundle.putInt("pos", 2);
		        	bundle.putInt("type", TYPE_JOIN);
		        	bundle.putLong("cuid", visitorid);
		        	bundle.putInt("status", chatstatus_);
		        	intent_.putExtras(bundle);
		        	intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	// Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an equal
		        	// pending intent, then it is sent at once.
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
	            if (cursor != null) {
	                cursor.close();
	            }
	        }
		}
	}

}
