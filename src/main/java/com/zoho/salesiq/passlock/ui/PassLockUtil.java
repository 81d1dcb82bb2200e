/*
 * Maps an auto-lock setting index, 0 to 5, to its delay in milliseconds, from zero up to one hour.
 */
package com.zoho.salesiq.passlock.ui;

public class PassLockUtil {
	private static long[] autolock_in_millis = new long[]{
			0,
			30*1000L,			// 30 seconds
			60*1000L,			// 1 minute
			5*60*1000,			// 5 minutes
			30*60*1000,			// 30 minutes
			60*60*1000			// 1 hour
	};
	
	public PassLockUtil() {
	
	}
	
	public static long getAutolockInMillis(int setting){
		return autolock_in_millis[setting];
	}

}
