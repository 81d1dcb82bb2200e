/*
 * Schedules the update alert on AlarmManager as a broadcast to UpdateAlertReceiver, and cancels
 * it. Both methods build that PendingIntent with request code 12345 and the same intent, so the
 * one resetAlarm builds matches the scheduled alarm. The trigger time, and whether the alarm
 * repeats daily, come from the type, expiry date and update hour stored by AppUpdateUtil.
 */
package com.zoho.salesiq.storeupdationalert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zoho.salesiq.SalesIQApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class UpdateAlarmManagerBase {

	/**
	 * Looked up once when the class loads and shared by both methods.
	 */
	static AlarmManager alarmManager = (AlarmManager) SalesIQApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
	private static LocalBroadcastManager versionControlBroadCastManager;
	
	public static AlarmManager getAlarmManager() {
		return alarmManager;
	}
	
	public static final void resetAlarm(){
		if(alarmManager != null){
			Intent intent = new Intent(SalesIQApplication.getAppContext(), UpdateAlertReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(SalesIQApplication.getAppContext(), 12345, intent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);
			alarmManager.cancel(pendingIntent);
		}
	}

	public static final void startUpdationAlert(){
		Calendar calendar = Calendar.getInstance();
		versionControlBroadCastManager = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
		try{
			Intent intent = new Intent(SalesIQApplication.getAppContext(), UpdateAlertReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(SalesIQApplication.getAppContext(), 12345, intent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			// A missing expiry date, or one not in dd/MM/yyyy form, throws here. The catch below
			// then logs it and no alarm is set.
			date = sdf.parse(AppUpdateUtil.getExpiryDate());
			calendar.setTime(date);
			int expiryDay = calendar.get(Calendar.DAY_OF_MONTH);
			int expiryMonth = calendar.get(Calendar.MONTH);
			int expiryYear = calendar.get(Calendar.YEAR);
			calendar.clear();
			long expiredDays = AppUtils.daysFromToday(AppUpdateUtil.getExpiryDate());
			if(expiredDays >=0){
			// When the expiry is today or later, the alarm goes on the expiry day at the stored
			// hour and keeps the current minutes and seconds. For example, at 14:37 with hour 9 it
			// is set for 09:37 on that day. If that moment has already passed, AlarmManager fires
			// at once.
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.DAY_OF_MONTH, expiryDay);
			calendar.set(Calendar.MONTH, expiryMonth);
			calendar.set(Calendar.YEAR, expiryYear);
			calendar.set(Calendar.HOUR_OF_DAY, AppUpdateUtil.getUpdateHour());				
			}else{
				// Once expired, each set writes back the value it just read, so the time stays at
				// now.
				calendar.setTimeInMillis(System.currentTimeMillis());
				calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
				calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
				calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
				calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));				
			}			
			// Type 1, or type 3 once past its expiry, gets one exact alarm.
			if(AppUpdateUtil.getUpdateType() == 1 || (AppUpdateUtil.getUpdateType() == 3&&AppUtils.daysFromToday(AppUpdateUtil.getExpiryDate()) < 0)){
				alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
			}else if(AppUpdateUtil.getUpdateType() == 2){
				// Type 2 repeats about daily from the computed time. The alarm is inexact, so the
				// system may shift each firing.
				alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
			}else if(AppUpdateUtil.getUpdateType() == 3&&AppUtils.daysFromToday(AppUpdateUtil.getExpiryDate()) >= 0){	
				// Type 3 before its expiry repeats daily starting now, so the first reminder comes
				// at once.
				alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
			}
			else{
				// Any other type, including -1 when none is stored, schedules nothing and tells
				// listeners through a local broadcast.
				Intent startUpdateIntent = new Intent("GENERAL_UPDATE_META_DATA_ERROR");
				versionControlBroadCastManager.sendBroadcast(startUpdateIntent);
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
