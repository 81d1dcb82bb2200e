/*
 * Runs the analytics engine. startEngine checks that the app ID string resource exists, picks a
 * network stack, builds the user agent, starts one background LPThread and wraps the default
 * uncaught-exception handler so crashes are recorded before the process goes down. sendMessage and
 * sendMessageAtTop post to that thread's handler and do nothing until startEngine has created it.
 * setEnabled switches the stroke flag and Sync together and records the result in status, while
 * createEngine stores a new instance in Singleton.engine.
 */
package com.zoho.zanalytics;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Message;

import com.zoho.zanalytics.corePackage.Engine;
import com.zoho.zanalytics.corePackage.EngineFailure;
import com.zoho.zanalytics.corePackage.Valves;

public class EngineImpl extends Engine
{
	boolean isRunning = false;
	boolean status = true;
	boolean isStrokesRunning = true;
	boolean screenTrackingEnabled=true;
	public String overridedUserAgent = "";
	public String languageCode = null;
	public String countryCode = null;
	LPThread lpThread = null;
	public NetworkStack networkStack;
	static int logoImage = -1;
	static int userConsentImageDrawable = -1;
	static Typeface userConsentTypeface;

	Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Builds a string such as "App/1.2 (Android 10; Device)" from Utils values, which startEngine
	 * stores in overridedUserAgent.
	 */
	static String setUserAgent(){
		return Utils.getAppName()+"/"+Utils.getAppVersionName()+" (Android "+Utils.getAndroidVersion()+"; "+Utils.getDeviceName()+")";
	}

	// Create Engine singleton.
	static void createEngine()
	{
		Singleton.engine = new EngineImpl();
	}                
    // Starts the engine and installs the crash handler.
	protected void startEngine(final Application application, Valves valves) throws Exception
	{
		super.startEngine(application, valves);
		
		// The app ID check runs before the isRunning guard, so a missing zanal_config_appid
		// resource throws EngineFailure on every call, even after a successful start.
		if(Utils.getStringResource("zanal_config_appid") ==null)
		{
			throw new EngineFailure("No value for application ID in zanalytics");
		}


		// Calls after the first successful start stop here, so the thread and the crash handler
		// are installed only once.
		if(isRunning) return;
		try
		{
			Class.forName("okhttp3.OkHttpClient");
			Class.forName("okhttp3.Request");
			networkStack = new OkHttp3Stack();
		} catch (Exception e)
		{
			networkStack = new HUrlStack();

		}
		// OkHttp disables
		networkStack = new HUrlStack();

		overridedUserAgent = setUserAgent();

		// Only one background thread is made per engine, and a later start call reuses it.
		if(lpThread==null)
		{
			lpThread = new LPThread("janalyticsThread", 1);
			lpThread.start();
		}

		// The earlier handler is saved so each crash is still passed on to it after this engine
		// has recorded it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
		{
			@SuppressWarnings("deprecation")
			public void uncaughtException(final Thread thread, final Throwable exception)
			{
			    // Any exception while recording is printed and swallowed, so the crash still
			    // reaches the hand-off below.
			    try
				{
                    Crash crash=new Crash();
                    crash.setStackTrace(StackTraceBuilder.getStackTrace(exception));
                    crash.setScreenname(getActivity()!=null?getActivity().getClass().getCanonicalName():"");
                    crash.setHappendat(Utils.getCurrentTimeInMilli());
                    crash.setIssue(exception.getMessage()!=null?exception.getMessage():"");
                    crash.setBattery(Utils.getCurrentActivity() == null ? "" : Utils.getBatteryLevel(Utils.getCurrentActivity()));
                    crash.setOrientation(Utils.getOrientation());
                    crash.setEdge(Utils.getEdgeStatus());
                    crash.setPackagename(getContext() != null ? getContext().getPackageName() : "");

                    SessionProcessor.endSession(getActivity());
                    Singleton.strokes.stopTimelyTask();

                    // With crash reporting on for the current user, the stored last crash is
                    // cleared (putting null removes the key) and the new crash goes to a
                    // background thread. Otherwise the crash text and its trace are kept in
                    // preferences.
                    if(ZAnalytics.getCrashReportingStatusForCurrentUser())
                    {
                        if(getContext() != null)
                        {
                            PrefWrapper.setStringPrefrences(getContext(), "lastCrashInfo", null, PrefWrapper.ANALYTICS_PREF_JPROXY_DEVICE_ID);
                            PrefWrapper.setStringPrefrences(getContext(), "lastCrashTrace", null, PrefWrapper.ANALYTICS_PREF_JPROXY_DEVICE_ID);
                        }
                        AppBgJobThread appBgJobThread = new AppBgJobThread(crash);
                        appBgJobThread.start();
                    }
                    else
					{
						if(getContext() != null)
						{
							PrefWrapper.setStringPrefrences(getContext(), "lastCrashInfo", crash.toString(), PrefWrapper.ANALYTICS_PREF_JPROXY_DEVICE_ID);
							PrefWrapper.setStringPrefrences(getContext(), "lastCrashTrace", crash.getStackTrace(), PrefWrapper.ANALYTICS_PREF_JPROXY_DEVICE_ID);
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// With no earlier handler the process is killed directly, so it never carries on
				// after the crash.
				if(defaultHandler!=null)
					defaultHandler.uncaughtException(thread,exception);
				else
					android.os.Process.killProcess(android.os.Process.myPid());
							
			}
		});
		Sync.enable();
		isRunning = true;
	}
	
	/**
	 * Stopping and starting only flip isStrokesRunning and log; Sync is disabled or enabled in
	 * step, and status keeps the last value passed in.
	 */
	void setEnabled(Application application,boolean _b)
	{
		if(!_b)
		{
			stopSingletonEngine(application);
			Sync.disable();
		}
		else
		{
			startSingletonEngine(application);
			Sync.enable();
		}
		status = _b;
	}
	
	// Send message to thread. This is for posting message to thread.	
	void sendMessage(Message _msg)
	{
		if(lpThread!=null) lpThread.handler.sendMessage(_msg);
	}
    // Send message to thread at the top of the message queue. This is for posting message to thread.	
	void sendMessageAtTop(Message _msg)
	{
		if(lpThread!=null)lpThread.handler.sendMessageAtFrontOfQueue(_msg);
	}
	
	private void stopSingletonEngine(Application application)
	{	
		try
		{
           isStrokesRunning = false;
           Utils.printLog("ZAnalytics Disabled.");
		}catch (Exception e) { }
	}
	
	private void startSingletonEngine(Application application)
	{
		try
		{
            isStrokesRunning = true;
            Utils.printLog("ZAnalytics Enabled.");
		}catch (Exception e) { }
	}

}
