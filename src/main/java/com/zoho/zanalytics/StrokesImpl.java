package com.zoho.zanalytics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.zanalytics.corePackage.Valves;

import java.util.Timer;

// This is a strokes implementation
// It contains overrider method for some activity life cycle
class StrokesImpl implements Valves
{
private Timer inAppTimer;
//when true, the app mode toast is not shown
boolean dontShowPrompt = false;

	// This is a function which is used to create intance for the classobject.
	static void createStrokes()
	{
		Singleton.strokes = new StrokesImpl();
	}

	// This method is called once the activity is started
	@Override
	public void started(final Activity activity)
	{
		try
		{

			// this is for automatic screen flow tracking
			if (Singleton.engine.screenTrackingEnabled)
			{
				// Screen tracking runs before the isStrokesRunning check, so screens are tracked
				// even when the rest of the lifecycle work is off.
				ScreenProcessor.inScreen(activity);
			}

			if(!Singleton.engine.isStrokesRunning)
				return;

			// Only the first start of the app opens a session, starts the timer, shows the mode
			// toast and sends message 5 to the front of the engine's queue. The flag is cleared
			// first so this runs once.
			if (EngineImpl.isAppFirstStarted())
			{
				EngineImpl.setAppFirstStartedFlag(false);
				SessionProcessor.startSession(activity);

				setupTimelyTask();

				showToasts(activity);

				Message messageToNextEngine = new Message();
				messageToNextEngine.what = 5;
				Singleton.engine.sendMessageAtTop(messageToNextEngine);
			}

		}
		catch (Exception ex)
		{
			//do nothing. dont crash the host app.
		}
	}

	// This method is called once the activity is resumed
	@Override
	public void resumed(final Activity activity)
	{
		if(!Singleton.engine.isStrokesRunning)
			return;
		// Returning from background with exactly one counted activity opens a new session and
		// restarts the timer; the background flag is cleared first.
		if (EngineImpl.isAppBackground() && EngineImpl.getTotalActivityCount() == 1)
		{

			EngineImpl.setAppBackgroundFlag(false);

			SessionProcessor.startSession(activity);

			setupTimelyTask();
		}
	}

	// This method is called once the activity is paused
	@Override
	public void paused(final Activity activity)
	{
	}

	// This method is called once the activity is stopped
	@Override
	public void stopped(Activity activity)
	{
		try
		{
			// this is for automatic screen flow tracking, before the isStrokesRunning check as in
			// started, so every screen entered is also left
			if (Singleton.engine.screenTrackingEnabled)
			{
				ScreenProcessor.outScreen(activity);
			}
			if(!Singleton.engine.isStrokesRunning)
				return;

			// no activity left: the app went to background
			if (EngineImpl.getTotalActivityCount() <= 0)
			{
				// A count of zero or less means the app went to background: the session ends, the
				// timer stops and the background job thread starts.
				EngineImpl.setAppBackgroundFlag(true);

				SessionProcessor.endSession(activity);

				stopTimelyTask();

				new AppBgJobThread().start();
			}
		}
		catch (Exception ex)
		{
			//do nothing. dont crash the host app.
		}
	}

	//schedule the periodic timely task
	void setupTimelyTask()
	{
		try
		{
			if(ZAnalytics.isEnabled() && ConfigLoaders.getStatus("zanal_config_inapp_stat"))
			{
				// A cancelled Timer cannot be scheduled again, so each setup creates a new one.
				// The first run comes after one sync interval, then once every interval.
				inAppTimer = new Timer();
				inAppTimer.scheduleAtFixedRate(new TimelyTask(), PrefWrapper.getSyncTime(), PrefWrapper.getSyncTime());
			}
		}
		catch (Exception ex)
		{
			//do nothing. dont crash the host app.
		}
	}

	//cancel the periodic timely task
	void stopTimelyTask()
	{
		if (inAppTimer != null)
		{
			// cancel stops further runs and purge drops the cancelled tasks from the queue;
			// repeating both on a cancelled timer does nothing more.
			inAppTimer.cancel();
			inAppTimer.purge();
		}
	}

	//the below function is used to show a toast while app runs in development or testing mode
	private void showToasts(final Context context)
	{
		if (dontShowPrompt)
			return;

		// The handler binds to the calling thread's looper, the main thread for lifecycle
		// callbacks, so the toast is built and shown there.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				try
				{
					String mode=null;
					// Mode 0 shows the development toast and 2 the testing toast; any other mode
					// shows none.
					if(Singleton.engine.getAppMode() == 0)//development mode
					{
						mode="Development Mode";
					}
					else if(Singleton.engine.getAppMode() == 2)//testing mode
					{
						mode="Testing Mode";
					}



					if(mode!=null)
					{
						View toastView = LayoutInflater.from(context).inflate(R.layout.janal_mode_notifier, null);
						TextView textView = (TextView) toastView.findViewById(R.id.mode);
						textView.setText(mode);

						final Toast toast = new Toast(context);
						if(mode.equals("Development Mode"))
						{
							toastView.setBackgroundResource(R.drawable.notifier_red_bg);
							textView.setTextColor(context.getResources().getColor(R.color.janalytics_wite));
							toast.setDuration(Toast.LENGTH_SHORT);//show the prompt for 1 second only
							// Cancelled after 1000 ms, before LENGTH_SHORT would end it.
							handler.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									toast.cancel();
								}
							}, 1000);
						}
						else
						{
							toastView.setBackgroundResource(R.drawable.notifier_yellow_bg);
							textView.setTextColor(context.getResources().getColor(R.color.janalytics_black));
							toast.setDuration(Toast.LENGTH_LONG);//show the prompt for a long duration
						}
						toast.setView(toastView);
						toast.show();

					}
				}
				catch (Exception ex)
				{
					//do nothing. the soft can proceed without it.
				}
			}
		}, 500);//delayed by 500 milliseconds

	}

}
