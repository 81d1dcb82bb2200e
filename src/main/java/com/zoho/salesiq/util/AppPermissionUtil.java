/*
 * Keeps per-key block flags in the app's shared preferences under keys prefixed with
 * "permission_". Adding stores true, removing deletes the entry, and checking returns false for a
 * key that was never added.
 */
package com.zoho.salesiq.util;

import android.content.SharedPreferences;

import com.zoho.salesiq.SalesIQApplication;

public class AppPermissionUtil {
	
	private final static String KEY = "permission_"; 
	public static void addBlockPermission( String key)
	{
	    SharedPreferences pref = SalesIQApplication.getSharedPref();
	    SharedPreferences.Editor editor = pref.edit();
	    key = KEY +key;
	    editor.putBoolean(key, true);
	    // apply writes to disk in the background, but the in-memory value is updated at once, so
	    // containsBlockPermission sees it right away.
	    editor.apply();
	}
	
	
	public static boolean containsBlockPermission(String key)
	{
	    SharedPreferences pref = SalesIQApplication.getSharedPref();
	    key = KEY+key;
	    return pref.getBoolean(key, false);
	}
	

	
	public static void removeBlockPermission(String key)
	{
	    SharedPreferences pref = SalesIQApplication.getSharedPref();
	    SharedPreferences.Editor editor = pref.edit();
	    key = KEY+key;
	    editor.remove(key);
	    editor.apply();
	}


}
