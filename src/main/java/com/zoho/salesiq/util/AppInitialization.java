/*
 * Runs the sync after sign-in: fetch portals and store them, then fetch the current portal's user,
 * reporting each outcome as an "SSO_RECEIVER" local broadcast carrying a StatusCodes value. Two
 * static flags record which step has finished, so init resumes at the first unfinished step, and
 * setShowwelcome clears both to force a full rerun. When the user cannot be resolved for the
 * current portal, handleInvalidPortal deletes that portal, makes the first remaining one the
 * default and calls getUsers again, or broadcasts NO_PORTAL when none is left.
 */
package com.zoho.salesiq.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.exception.SalesIQException;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

public class AppInitialization {
	private final static AppInitialization instance = new AppInitialization();
	private boolean showwelcome = false;
	/**
	 * These flags are static while showwelcome belongs to the instance; with one eager singleton
	 * they act as shared process-wide state.
	 */
	private static boolean PORTAL_API_STATUS = false;
	private static boolean USER_API_STATUS = false;
	public class StatusCodes {
		public static final int REQUEST_SUCCESS = 1;
		public static final int REQUEST_ERROR = 2;
		public static final int NO_PORTAL= 3;
	}

	public static AppInitialization getInstance(){
		return instance;
	}
	public void setShowwelcome(boolean show){
		PORTAL_API_STATUS = false;
		USER_API_STATUS = false;
		showwelcome = show;
}

	public void init() {
		// When both flags are already true, init does nothing.
		if(!PORTAL_API_STATUS){
			getPortals();
		}else if(!USER_API_STATUS){
			getUsers();
		}
	}
	public boolean isShowwelcome(){
		return showwelcome;
	}
	private void getPortals() {
		ApiUtil.getPortalsFromServer(new ApiUtil.ApiUtilCallBacks() {

			@Override
			public void onResponseReceived(String jsonString) {
				if (jsonString != null) {
					Hashtable response = (Hashtable) HttpDataWraper
							.getObject("" + jsonString);
					Hashtable content = (Hashtable) response.get("RESPONSE");

                    // The portals are stored before the screen-name check, so that check sees any
                    // default portal the stored data sets up.
                    CursorUtility.INSTANCE.insertPortals(SalesIQApplication.getAppContentResolver(),content);

					PORTAL_API_STATUS = true;
					// Without a current screen name there is no portal to fetch a user for, so the
					// flow stops with NO_PORTAL.
					if (SalesIQUtil.getCurrentScreenName() != null) {
						getUsers();
					} else {
                        Intent broadcastIntent = new Intent("SSO_RECEIVER");
						broadcastIntent.putExtra("status", StatusCodes.NO_PORTAL);
						LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcastIntent);
					}
				} else {
					Intent broadcastIntent = new Intent("SSO_RECEIVER");
					broadcastIntent.putExtra("status", StatusCodes.REQUEST_ERROR);
					LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcastIntent);
				}
			}

			@Override
			public void onErrorResponseReceived(Hashtable response) {
				Intent broadcastIntent = new Intent("SSO_RECEIVER");
				broadcastIntent.putExtra("status", StatusCodes.REQUEST_ERROR);
				LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcastIntent);
			}

		});
	}

	private void getUsers() {
		ApiUtil.getPortalUserFromServer(SalesIQUtil.getCurrentScreenName(),new ApiUtil.ApiUtilCallBacks() {	
			@SuppressWarnings("unchecked")
			@Override
			public void onResponseReceived(String jsonResult) {
				try {
					if(jsonResult != null){
						Object content = HttpDataWraper.getObject(jsonResult);
						if (content instanceof ArrayList) {
							ArrayList array = (ArrayList) content;
							// Only the first element's "objString" table is synced as the portal
							// user.
							Hashtable userhash = (Hashtable) ((Hashtable)array.get(0)).get("objString");
                            CursorUtility.INSTANCE.syncPortalUser(SalesIQApplication.getAppContentResolver(), userhash,SalesIQUtil.getCurrentSOID(),true);
							// A user id of 0 after the sync means no user was resolved for this
							// portal, which is handled like an invalid portal.
							if (SalesIQUtil.getCurrentPortalUserID()==0L) {
								handleInvalidPortal();
							} else {
                                USER_API_STATUS = true;
                                SalesIQCache.getInstance().portalSyncCompleted = true;
								Intent broadcastIntent = new Intent("SSO_RECEIVER");
								broadcastIntent.putExtra("status", StatusCodes.REQUEST_SUCCESS);
								LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcastIntent);
								Log.i(SSOConstants.getServiceName(),SalesIQUtil.getUserEmail(SalesIQUtil.getCurrentPortalUserID()));
							}

						} else if (content instanceof Hashtable) {
							// An "Invalid Ticket Id" error is reported as a request error through
							// the catch below and keeps the portal; any other error message drops
							// the portal.
							if (SalesIQUtil
									.getString(
											((Hashtable) content)
													.get("ERRORMSG"))
									.equals("Invalid Ticket Id")) {
								throw new SalesIQException("request error");
							}
							else
							{
								handleInvalidPortal();
							}
						} else {
							handleInvalidPortal();
						}
					} else {
						handleInvalidPortal();
					}
				} catch (SalesIQException e) {
					Intent broadcastIntent = new Intent("SSO_RECEIVER");
					broadcastIntent.putExtra("status", StatusCodes.REQUEST_ERROR);
					LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcastIntent);
				}
			}

			@Override
			public void onErrorResponseReceived(Hashtable response) {
				handleInvalidPortal();
			}
		});
	}

	private void handleInvalidPortal() {
		Cursor cursor = null;
		try {
			// This first cursor is opened before the delete and closed right after it; the query
			// that decides the next step is run again below.
			cursor = CursorUtility.INSTANCE.executeRawQuery( "SELECT * FROM SIQ_PORTALS");
			Uri uri = SalesIQContract.PortalsImpl.CONTENT_URI;
	        String selection = "SCREENNAME =? ";
	        String[] selectionArgs = new String[] {SalesIQUtil.getCurrentScreenName()};
	        // Every row for the current screen name is removed before the next default is picked.
	        CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(),uri,selection,selectionArgs);
	        
	        if (cursor != null && !cursor.isClosed()) {
	        	cursor.close();
	        }
	        cursor = CursorUtility.INSTANCE.executeRawQuery( "SELECT * FROM SIQ_PORTALS");
			
			// The first remaining row becomes the new default; commit writes synchronously, so the
			// preference is stored before getUsers is called again.
			if (cursor.moveToFirst()) {
				String screenName = cursor.getString(cursor.getColumnIndex("SCREENNAME"));
				long soid = cursor.getLong(cursor.getColumnIndex("SOID"));
				SharedPreferences pref = SalesIQApplication.getSharedPref();
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("default_portal", screenName);
				editor.putLong("soid", soid);
				editor.commit();
				getUsers();
			} else {
                Intent broadcastIntent = new Intent("SSO_RECEIVER");
				broadcastIntent.putExtra("status", StatusCodes.NO_PORTAL);
				LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcastIntent);
			}

		} catch (Exception e) {
            Intent broadcastIntent = new Intent("SSO_RECEIVER");
			broadcastIntent.putExtra("status", StatusCodes.REQUEST_ERROR);
			LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcastIntent);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}

	}



}
