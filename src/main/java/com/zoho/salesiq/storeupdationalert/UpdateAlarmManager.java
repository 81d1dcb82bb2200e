/*
 * Cancels the pending update alert alarm, and on start schedules a fresh one from stored settings.
 */
package com.zoho.salesiq.storeupdationalert;

public class UpdateAlarmManager extends UpdateAlarmManagerBase{

	public static final void resetRepeatingAlarm(){
		if(getAlarmManager() != null)
			resetAlarm();
	}
	
	public static final void startAlarm(){
		if(getAlarmManager() != null)
			resetAlarm();
		startUpdationAlert();
	}
}
