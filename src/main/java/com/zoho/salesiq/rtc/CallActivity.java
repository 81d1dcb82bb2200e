/*
 * Shows the full-screen voice call screen for one chat, either an outgoing call or an incoming
 * call the user swipes to accept or reject. init reads the chat id and relay extras from the
 * launching intent, starts and binds the call service, and loads the caller's name, a themed
 * placeholder image and visitor details. Once the service connects, its CallUIListener callbacks
 * drive the title, the timer, the busy panel and closing the screen, while the action buttons call
 * back into the service. Most UI state is read from the bound service, so handlers check
 * voipService or bound before using it.
 */
package com.zoho.salesiq.rtc;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zoho.salesiq.BaseActivity;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.apirequest.StringRequest;
import com.zoho.salesiq.constants.ApiConstants;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.AppPermissionUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.GlideApp;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.webrtc.SalesIQCallSession;

import java.util.HashMap;
import java.util.Hashtable;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONException;
import org.json.JSONObject;

public class CallActivity extends BaseActivity {

	/**
	 * Root layout that receives the blurred background once the placeholder image has loaded.
	 */
	private RelativeLayout parentView;

	/**
	 * Chat id from the launching intent, used to look up the chat row when the chat screen is
	 * opened.
	 */
	private String chid;
	/**
	 * Chooses the outgoing layout (end-call button, no swipe arrows) over the incoming swipe
	 * layout; doCallBack sets it to true again for a return call.
	 */
	private boolean initiated_by_me = false;

	private TextView callViewTitle, callerNameView, callTimeView, callerLocationView, callCompanyView, callLeadScoreView, callPotentialView;
	private LinearLayout callerLocationParentView, callerCompanyParentView, callLeadPotentialParentView, callLeadParentView, callSeparatorView, callPotentialParent;
	private RelativeLayout acceptRejectParentView, acceptButtonView;
	private LinearLayout callActionBusyParent;
	private ImageView busyCancelView, busyMessageView, busyCallbackView;
	private ImageView callerImage, acceptImageView;
	private ImageView leftArrow1, leftArrow2, leftArrow3, rightArrow1, rightArrow2, rightArrow3;

	private RelativeLayout leftArrowView, rightArrowView;
	private RelativeLayout callActionBottomParent;
	private RelativeLayout muteBGView,muteViewParent, chatBGView,chatViewParent, audioSourceBGView,audioSourceViewParent;

	/**
	 * Chat info read from the call session in init and handed back to the session by doCallBack,
	 * so a return call reuses the same chat.
	 */
	private Hashtable sessionInfo;

	/**
	 * Optional extras that are forwarded to the call service only when both username and
	 * credential are present.
	 */
	private String username, credential, turnservers;

	/**
	 * Looping fade animations for the two sets of swipe hint arrows, built once on first use by
	 * doArrowAnimation.
	 */
	private AnimatorSet arrowLeftAnimator, arrowRightAnimator;
	/**
	 * Gates the restart loop in the animators' end listeners; it must be cleared before ending the
	 * sets, or they restart at once.
	 */
	private boolean arrowAnimationEnabled = false;

	/**
	 * Bound call service; null until the first connection, so every use outside the connection
	 * callback checks it first.
	 */
	private SalesIQCallService voipService;

	/**
	 * On connect, the binder's service is kept, the UI listener is registered, and only then is
	 * bound set and initCallView run, because initCallView returns early while bound is false.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			SalesIQCallService.LocalBinder binder = (SalesIQCallService.LocalBinder) service;
			voipService = binder.getService();
			// Callbacks from the service that update this screen; they touch views directly, so
			// they assume they are delivered on the main thread.
			voipService.setCallUIListener(new CallUIListener()
			{
				@Override
				public void onTimerUpdate(String timerValue) {
					callTimeView.setText(timerValue);
				}

				@Override
				public void onStatusChange(int changedStatus) {
					// The title is updated before a status of 7, 10 or 12 closes the screen; any
					// other status only changes the title, and 9 also clears the screen-on flags.
					setCallStatus(changedStatus);
					switch (changedStatus) {
						case 7:
						case 10:
						case 12:
							finish();
							break;
						case 9:
							// let the screen turn off again
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
							break;
					}
				}

				@Override
				public void showBusyView() {
					// Swaps the action area for the cancel, message and call-back buttons.
					initCallBusyView();
				}
			});
			bound = true;
			initCallView();
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			bound = false;
		}
	};
	/**
	 * True from onServiceConnected until onServiceDisconnected or onStop; onStart binds again only
	 * while this is false.
	 */
	private boolean bound = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call);

		// Only screens smaller than large are locked to portrait; tablets keep rotating.
		if (SalesIQUtil.getScreenSize() != Configuration.SCREENLAYOUT_SIZE_XLARGE && SalesIQUtil.getScreenSize() != Configuration.SCREENLAYOUT_SIZE_LARGE) {
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			// Lets the layout extend under the system bars, which is why the item holder below
			// gets explicit top and bottom padding.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

		SharedPreferences.Editor editor = SalesIQApplication.getFeatureDiscoveryPreferences().edit();
		// Resets the call onboarding flag in the feature discovery preferences each time this
		// screen is created.
		editor.putBoolean("iscallonboardshown", false);
		editor.apply();

		// Lets the call screen appear over the lock screen, wake the display and stay on until a
		// busy or no-response state clears these flags.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
		                     WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
		                     WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
		                     WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		parentView = (RelativeLayout) findViewById(R.id.call_view_parent);

		int defaultPadding = SalesIQUtil.dpToPx(20);
		int topPadding = SalesIQUtil.dpToPx(80);
		// Bottom padding equals the navigation bar height so the buttons stay above it while the
		// layout draws under the bars.
		int bottomPadding = SalesIQUtil.getNavigationBarHeight();
		findViewById(R.id.items_holder_view).setPadding(defaultPadding,topPadding,defaultPadding,bottomPadding);

		callViewTitle = (TextView) findViewById(R.id.call_title);
		callViewTitle.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));

		callerNameView = (TextView) findViewById(R.id.caller_name);
		callerNameView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));

		callerLocationParentView = (LinearLayout) findViewById(R.id.call_location_parent);
		// Location, company, lead score, separator and potential rows start hidden and are shown
		// by processVisitorInfo only when the visitor data has a value for them.
		callerLocationParentView.setVisibility(View.INVISIBLE);
		callerLocationView = (TextView) findViewById(R.id.caller_location);
		callerLocationView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
		callerImage = (ImageView) findViewById(R.id.caller_image);

		callTimeView = (TextView) findViewById(R.id.call_time_view);

		callerCompanyParentView = (LinearLayout) findViewById(R.id.call_company_parent);
		callerCompanyParentView.setVisibility(View.GONE);
		callCompanyView = (TextView) findViewById(R.id.caller_company);
		callCompanyView.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));

		callLeadPotentialParentView = (LinearLayout) findViewById(R.id.call_lead_potential_parent);
		callLeadPotentialParentView.setVisibility(View.GONE);
		callLeadParentView = (LinearLayout) findViewById(R.id.call_leadscore_parent);
		callLeadParentView.setVisibility(View.GONE);
		callLeadScoreView = (TextView) findViewById(R.id.caller_leadscore);
		callLeadScoreView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));

		callSeparatorView = (LinearLayout) findViewById(R.id.call_separator_parent);
		callSeparatorView.setVisibility(View.GONE);
		callPotentialParent = (LinearLayout) findViewById(R.id.call_potential_parent);
		callPotentialParent.setVisibility(View.GONE);
		callPotentialView = (TextView) findViewById(R.id.caller_potential);
		callPotentialView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));

		acceptRejectParentView = (RelativeLayout) findViewById(R.id.action_accept_reject_parent);
		acceptButtonView = (RelativeLayout) findViewById(R.id.call_accept_button_view);
		acceptImageView = (ImageView) findViewById(R.id.call_accept_image_view);
		leftArrowView = (RelativeLayout) findViewById(R.id.call_accept_arrow_parent);
		rightArrowView = (RelativeLayout) findViewById(R.id.call_reject_arrow_parent);

		leftArrow1 = (ImageView) findViewById(R.id.call_reject_arrow1);
		leftArrow2 = (ImageView) findViewById(R.id.call_reject_arrow2);
		leftArrow3 = (ImageView) findViewById(R.id.call_reject_arrow3);
		rightArrow1 = (ImageView) findViewById(R.id.call_accept_arrow1);
		rightArrow2 = (ImageView) findViewById(R.id.call_accept_arrow2);
		rightArrow3 = (ImageView) findViewById(R.id.call_accept_arrow3);

		callActionBottomParent = (RelativeLayout) findViewById(R.id.call_action_bottom_parent);
		muteViewParent = (RelativeLayout) findViewById(R.id.mute_parent_view);
		muteBGView = (RelativeLayout) findViewById(R.id.mute_bg_view);
		chatViewParent = (RelativeLayout) findViewById(R.id.chat_parent_view);
		chatBGView = (RelativeLayout) findViewById(R.id.chat_bg_view);
		audioSourceViewParent = (RelativeLayout) findViewById(R.id.audio_source_parent_view);
		audioSourceBGView = (RelativeLayout) findViewById(R.id.audio_source_bg_view);

		callActionBusyParent = (LinearLayout) findViewById(R.id.call_bottom_actions_missed_parent);
		busyCancelView = (ImageView) findViewById(R.id.busy_cancel_button_view);
		busyMessageView = (ImageView) findViewById(R.id.busy_message_button_view);
		busyCallbackView = (ImageView) findViewById(R.id.busy_callback_button_view);

		// Reads the launch intent and sets up the call; onNewIntent repeats this when the screen
		// is reused.
		init(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A reused instance takes the new intent's extras, but values missing from it keep their
		// earlier ones because init only assigns when extras are present.
		init(intent);
	}

	@Override
	protected void networkChange(boolean status) {

	}

	@Override
	protected void onUpdateUiHide() {

	}

	@Override
	protected void showUpdateAlert(int display_type) {

	}

	@Override
	public void onResume() {
		super.onResume();

		// After the user grants microphone access from system settings, the stored blocked mark is
		// removed, so a later accept attempt asks through the normal dialog again.
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			AppPermissionUtil.removeBlockPermission(Manifest.permission.RECORD_AUDIO);
		}
	}

	/**
	 * Configures the layout for the call direction, starts the service the first time, and fills
	 * in caller name, image and visitor details; must run after the views are found in onCreate.
	 */
	private void init(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			chid = bundle.getString("chid");

			initiated_by_me = bundle.getBoolean("initiated_by_me");

			username = bundle.getString("username");
			credential = bundle.getString("credential");
			turnservers = bundle.getString("turnservers");
		}

		// Resets to the accept/reject area in case the busy panel was showing for an earlier call.
		acceptRejectParentView.setVisibility(View.VISIBLE);
		callActionBusyParent.setVisibility(View.GONE);

		if (initiated_by_me) {
			callViewTitle.setText(R.string.call_status_calling);

			callActionBottomParent.setVisibility(View.VISIBLE);

			acceptButtonView.setBackgroundResource(R.drawable.call_reject_bg);
			acceptImageView.setImageResource(R.drawable.vector_call_end);
			leftArrowView.setVisibility(View.GONE);
			rightArrowView.setVisibility(View.GONE);
		} else {
			callViewTitle.setText(R.string.call_status_incoming);

			// INVISIBLE rather than GONE keeps the space of the mute, chat and speaker row while
			// an incoming call has not been accepted.
			callActionBottomParent.setVisibility(View.INVISIBLE);

			acceptButtonView.setBackgroundResource(R.drawable.circle_bg_white);
			acceptImageView.setImageResource(R.drawable.vector_call_accept);
			leftArrowView.setVisibility(View.VISIBLE);
			rightArrowView.setVisibility(View.VISIBLE);

			// Incoming calls are answered or declined by dragging this button, not by a click.
			acceptButtonView.setOnTouchListener(new CallPickUpTouchListener());
		}

		// The service is started and bound only when the cache reports it is not running, so a
		// reused screen does not start a second call; onStart covers binding in other cases.
		if (!SalesIQCache.getInstance().isServiceStarted()) {
			Intent serviceIntent = new Intent(this, SalesIQCallService.class);
			serviceIntent.putExtra("initiated_by_me", initiated_by_me);
			if (username != null && credential != null) {
				serviceIntent.putExtra("username", username);
				serviceIntent.putExtra("credential", credential);
				serviceIntent.putExtra("turnservers", turnservers);
			}
			startService(serviceIntent);

			Intent i = new Intent(this, SalesIQCallService.class);
			// Flag 0 binds without creating the service; startService on the line before is what
			// brings it up.
			bindService(i, mConnection, 0);

			HashMap<String, String> eventMap = new HashMap<>();
			eventMap.put("type","Chat window");
			ZAnalyticsUtil.setCustomLog("Call Initiated","AudioCall",eventMap);
		}

		// Snapshot of the session's chat info, kept for doCallBack.
		sessionInfo = SalesIQCallSession.getInstance().getChatInfo();
		callerNameView.setText(SalesIQCallSession.getInstance().getName());
		// A result of 0 means no drawable matched the theme name, and then no image or blur is
		// applied.
		int id = getUserDefaultResource();
		if(id != 0) {
			callerImage.setBackgroundResource(id);
			ImageView bgView = (ImageView) findViewById(R.id.call_bg_imageview);
			bgView.setImageResource(id);
			// Glide loads the same drawable into the background view with no disk cache and no
			// fade.
			GlideApp.with(SalesIQApplication.getAppContext()).load(id).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					try {
						// The blur waits for the next draw pass so the parent has been laid out,
						// and the listener removes itself so the blur is applied once per load.
						parentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								parentView.getViewTreeObserver().removeOnPreDrawListener(this);
								// Blurs the parent view asynchronously with radius 10 and sampling
								// 6, fading the result in.
								Blurry.with(CallActivity.this).radius(10).sampling(6).animate().async().onto(parentView);
								return true;
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
			}).into(bgView);
		}

		// Visitor details are filled from cache or fetched; a null visitor id leaves those rows
		// hidden.
		populateVisitorInfo(SalesIQCallSession.getInstance().getCuid());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Bind to the call service
		if(!bound) {
			Intent intent = new Intent(this, SalesIQCallService.class);
			intent.putExtra("initiated_by_me", initiated_by_me);
			if (username != null && credential != null) {
				intent.putExtra("username", username);
				intent.putExtra("credential", credential);
				intent.putExtra("turnservers", turnservers);
			}
			bindService(intent, mConnection, 0);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unbind from the service
		unbindService(mConnection);
		// Cleared here so the next onStart binds again.
		bound = false;
	}

	@Override
	protected void onDestroy() {
		// The animators exist only after doArrowAnimation has been called once, so stopping them
		// is skipped otherwise.
		if (arrowLeftAnimator != null && arrowRightAnimator != null) {
			doArrowAnimation(false);
		}
		super.onDestroy();
	}

	/**
	 * Maps service status codes to title text: 3 ringing, 4 connecting, 5 ongoing, 6 reconnecting,
	 * 8 busy, 9 no response; any other code leaves the title as it is.
	 */
	private void setCallStatus(int status) {
		if (status == 3)
			callViewTitle.setText(R.string.call_status_ringing);
		else if (status == 4)
			callViewTitle.setText(R.string.call_status_connecting);
		else if (status == 5)
			callViewTitle.setText(R.string.call_status_ongoing);
		else if (status == 6)
			callViewTitle.setText(R.string.call_status_reconnecting);
		else if (status == 9)
			callViewTitle.setText(R.string.call_status_noresponse);
		else if (status == 8)
			callViewTitle.setText(R.string.call_status_busy);
	}

	/**
	 * Replaces both action areas with the busy panel and lets the screen turn off, since no call
	 * is active any more.
	 */
	private void initCallBusyView() {
		acceptRejectParentView.setVisibility(View.GONE);
		callActionBottomParent.setVisibility(View.INVISIBLE);

		callActionBusyParent.setVisibility(View.VISIBLE);

		busyCancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		busyMessageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Closes the call screen and opens the chat for the same chat id.
				openChat();
			}
		});

		busyCallbackView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Places a return call from this screen without closing it.
				doCallBack();
			}
		});

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}

	/**
	 * Opens the main screen on the chat for chid, adding its status and cuid when the local chat
	 * table has a row for it.
	 */
	private void openChat() {
		Intent chatIntent = new Intent(CallActivity.this, MainActivity.class);
		chatIntent.putExtra("chatcount", 0);
		chatIntent.putExtra("notificationType", 1);
		chatIntent.putExtra("pos", 2);
		chatIntent.putExtra("type", 1);
		// quotes in the chat id are doubled so they stay inside the literal
		String query = "SELECT CUID,STATUS FROM SIQ_LIVE_CHATS WHERE CHID = '"+String.valueOf(chid).replace("'", "''")+"'";
		Cursor c = null;
		try {
			c = CursorUtility.INSTANCE.executeRawQuery(query);
			// With no matching row the intent is still sent, just without status and cuid; a
			// failing query is logged and has the same result.
			if(c.moveToFirst()) {
				int chatstatus = c.getInt(c.getColumnIndex("STATUS"));
				long cuid = c.getLong(c.getColumnIndex("CUID"));
				chatIntent.putExtra("status", chatstatus);
				chatIntent.putExtra("cuid", cuid);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(c != null)
				c.close();
		}
		// CLEAR_TOP reuses an existing main screen, and the unique action makes each intent
		// distinct from earlier ones.
		chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		chatIntent.setAction(Long.toString(System.currentTimeMillis()));
		startActivity(chatIntent);
	}


	/**
	 * Only runs when the saved chat info has a non-empty chid; it then restores that chat into the
	 * session and starts a new outgoing call through the service.
	 */
	private void doCallBack() {
		if (sessionInfo != null && SalesIQUtil.getString(sessionInfo.get("chid")).length() > 0) {

			HashMap<String, String> eventMap = new HashMap<>();
			eventMap.put("type", "Missed call back");
			ZAnalyticsUtil.setCustomLog("Call Initiated", "AudioCall", eventMap);

			SalesIQCallSession.getInstance().setChatInfo(sessionInfo);

			Intent serviceIntent = new Intent(this, SalesIQCallService.class);

			// The earlier relay username and credential are cleared, and the service intents here
			// carry no relay extras; a later onStart bind also omits them because both are null.
			initiated_by_me = true;
			username = null;
			credential = null;

			serviceIntent.putExtra("initiated_by_me", true);
			startService(serviceIntent);

			serviceIntent = new Intent(this, SalesIQCallService.class);
			serviceIntent.putExtra("initiated_by_me", true);
			// Binding again delivers onServiceConnected, which registers the UI listener and runs
			// initCallView for the new call.
			bindService(serviceIntent, mConnection, 0);

			// Switches the panel to the outgoing layout: end-call button, control row visible,
			// arrows hidden.
			acceptRejectParentView.setVisibility(View.VISIBLE);
			callActionBottomParent.setVisibility(View.VISIBLE);
			callActionBusyParent.setVisibility(View.GONE);

			acceptButtonView.setBackgroundResource(R.drawable.call_reject_bg);
			acceptImageView.setImageResource(R.drawable.vector_call_end);
			leftArrowView.setVisibility(View.GONE);
			rightArrowView.setVisibility(View.GONE);
		}
	}

	/**
	 * Chooses the layout from the service's call status once bound: 2 keeps the swipe-to-answer
	 * controls, anything else shows the in-call controls.
	 */
	private void initCallView() {
		if(!bound) {
			return;
		}
		acceptRejectParentView.setVisibility(View.VISIBLE);
		callActionBusyParent.setVisibility(View.GONE);

		if (voipService.getCallStatus() == 2) {

			callActionBottomParent.setVisibility(View.INVISIBLE);
			// Starts the looping hint arrows and installs a new swipe listener, whose action lock
			// starts out cleared.
			doArrowAnimation(true);
			acceptButtonView.setOnTouchListener(new CallPickUpTouchListener());
		} else {
			handleCallAcceptView();
		}
	}

	/**
	 * Builds the two arrow sets on first call, then starts or stops both; each pass fades three
	 * arrows in one after another at 500 ms each, so one loop takes 1.5 s.
	 */
	private void doArrowAnimation(boolean showAnimation) {
		if (arrowLeftAnimator == null || arrowRightAnimator == null) {

			ObjectAnimator arrow1AlphaAnimator = ObjectAnimator.ofFloat(leftArrow1, "alpha", 0f, 1f);
			arrow1AlphaAnimator.setDuration(500);

			ObjectAnimator arrow2AlphaAnimator = ObjectAnimator.ofFloat(leftArrow2, "alpha", 0f, 1f);
			arrow2AlphaAnimator.setDuration(500);

			ObjectAnimator arrow3AlphaAnimator = ObjectAnimator.ofFloat(leftArrow3, "alpha", 0f, 1f);
			arrow3AlphaAnimator.setDuration(500);

			ObjectAnimator arrow4AlphaAnimator = ObjectAnimator.ofFloat(rightArrow1, "alpha", 0f, 1f);
			arrow4AlphaAnimator.setDuration(500);

			ObjectAnimator arrow5AlphaAnimator = ObjectAnimator.ofFloat(rightArrow2, "alpha", 0f, 1f);
			arrow5AlphaAnimator.setDuration(500);

			ObjectAnimator arrow6AlphaAnimator = ObjectAnimator.ofFloat(rightArrow3, "alpha", 0f, 1f);
			arrow6AlphaAnimator.setDuration(500);

			arrowLeftAnimator = new AnimatorSet();

			arrowLeftAnimator.playSequentially(arrow1AlphaAnimator, arrow2AlphaAnimator, arrow3AlphaAnimator);
			arrowLeftAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					leftArrow1.setAlpha(0f);
					leftArrow2.setAlpha(0f);
					leftArrow3.setAlpha(0f);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// While enabled, each set restarts itself when it ends, so the three arrows
					// keep fading in one after another in a loop; onAnimationStart resets them to
					// transparent for each pass.
					if (arrowAnimationEnabled) {
						arrowLeftAnimator.start();
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});

			arrowRightAnimator = new AnimatorSet();

			arrowRightAnimator.playSequentially(arrow4AlphaAnimator, arrow5AlphaAnimator, arrow6AlphaAnimator);
			arrowRightAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					rightArrow1.setAlpha(0f);
					rightArrow2.setAlpha(0f);
					rightArrow3.setAlpha(0f);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					if (arrowAnimationEnabled) {
						arrowRightAnimator.start();
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
		}

		// Running sets are ended before the restart; since the flag may still be true here, ending
		// can trigger the end listener's own restart before start is called.
		if (showAnimation) {
			if (arrowLeftAnimator.isRunning()) {
				arrowLeftAnimator.end();
			}
			if (arrowRightAnimator.isRunning()) {
				arrowRightAnimator.end();
			}
			arrowAnimationEnabled = true;
			arrowLeftAnimator.start();
			arrowRightAnimator.start();
		} else {
			// The flag is cleared before end() so the end listeners do not restart the sets.
			arrowAnimationEnabled = false;
			if (arrowLeftAnimator.isRunning()) {
				arrowLeftAnimator.end();
			}
			if (arrowRightAnimator.isRunning()) {
				arrowRightAnimator.end();
			}
		}
	}

	/**
	 * Gives a view the platform's borderless ripple background; does nothing for null and below
	 * Lollipop.
	 */
	private void applySelectableItemBackground(View view) {

		if(view == null) { return; }

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			int[] attrs = new int[]{android.R.attr.selectableItemBackgroundBorderless};
			// The styled attribute array is recycled right after the resource id is read, as
			// TypedArray requires.
			TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs);
			view.setBackgroundResource(typedArray.getResourceId(0, 0));
			typedArray.recycle();
		}
	}

	/**
	 * Drag handler for the incoming call button: dragging right past a sixth of the screen width
	 * answers, dragging left past it rejects, and shorter drags just move the button.
	 */
	private class CallPickUpTouchListener implements OnTouchListener {
		/**
		 * Offset between the button's x and the finger's raw x at touch down, so the button keeps
		 * its position under the finger while dragging.
		 */
		float dx;
		/**
		 * Button x at touch down; releases and failed accepts animate back to it.
		 */
		float view_x;
		float x;
		/**
		 * Set once an accept or reject has been chosen; every later event is ignored and returns
		 * false, including one that arrives after the permission prompt.
		 */
		boolean action_performed = false;

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {

			if (action_performed)
				return false;

			x = motionEvent.getRawX();

			switch (motionEvent.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:

					// Hint arrows hide while the user is dragging.
					leftArrowView.setVisibility(View.GONE);
					rightArrowView.setVisibility(View.GONE);

					view_x = view.getX();
					// Example: button at x 400 and finger down at raw x 450 give dx of -50; a move
					// to raw x 700 puts the button at 650.
					dx = view_x - motionEvent.getRawX();
					break;
				case MotionEvent.ACTION_MOVE:

					float new_view_x = motionEvent.getRawX() + dx;
					boolean view_x_bigger = (new_view_x > view_x);

					// Example: on a 1080 px wide screen the threshold is 180 px, so the move to
					// 650 above, 250 px from 400, counts as a swipe instead of a drag.
					if (Math.abs(view_x - new_view_x) <= SalesIQUtil.getDeviceWidth() / 6) {
						view.animate()
						.x(new_view_x)
						.setDuration(0)
						.start();
					} else {
						// A move to the right answers the call; a move to the left rejects it.
						if (view_x_bigger) {
							// With no service yet, a right swipe does nothing and the lock stays
							// clear, so the user can try again.
							if (voipService != null) {
								action_performed = true;

								// Without microphone permission the button snaps back and the user
								// is prompted; the call is answered later from
								// onRequestPermissionsResult.
								if(ContextCompat.checkSelfPermission(CallActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
									view.animate()
									    .x(view_x)
									    .setDuration(10)
									    .start();

									if (voipService != null && voipService.getCallStatus() == 2) {
										leftArrowView.setVisibility(View.VISIBLE);
										rightArrowView.setVisibility(View.VISIBLE);
									}

									// A permission marked blocked can no longer be requested from
									// the app, so this dialog offers the system app settings
									// instead of a request.
									if (AppPermissionUtil.containsBlockPermission(Manifest.permission.RECORD_AUDIO)) {
										AlertDialog.Builder builder = new AlertDialog.Builder(CallActivity.this);
										builder.setMessage(getString(R.string.permission_audiocall_accept)+" "+getString(R.string.permission_audiocall_settings));
										builder.setPositiveButton(getString(R.string.permission_settings),new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
												Uri uri = Uri.fromParts("package", getPackageName(), null);
												intent.setData(uri);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
												dialog.dismiss();
											}
										});
										builder.setNegativeButton(getString(R.string.permission_notnow),new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												// Declining the prompt rejects the call and closes
												// the screen.
												handleCallRejectView();
												finish();
											}
										});
										builder.show();
									}
									else {
										AlertDialog.Builder builder = new AlertDialog.Builder(CallActivity.this);
										builder.setMessage(getString(R.string.permission_audiocall_accept));
										builder.setPositiveButton(getString(R.string.permission_continue),new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// Request code 101 is the one
												// onRequestPermissionsResult handles.
												ActivityCompat.requestPermissions(CallActivity.this,new String[]{Manifest.permission.RECORD_AUDIO},101);
											}
										});
										builder.setNegativeButton(getString(R.string.permission_notnow),new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												handleCallRejectView();
												finish();
											}
										});
										builder.show();
									}
								}
								else {
									// With permission granted, the service answers, the in-call
									// controls appear, and the button slides back over 500 ms
									// before turning into the end-call button.
									voipService.acceptCall();
									handleCallAcceptView();
									view.animate()
									    .x(view_x)
									    .setDuration(500)
									    .setListener(new Animator.AnimatorListener() {
										    @Override
										    public void onAnimationStart(Animator animator) {

										    }

										    @Override
										    public void onAnimationEnd(Animator animator) {
											    acceptButtonView.setBackgroundResource(R.drawable.call_reject_bg);
											    acceptImageView.setImageResource(R.drawable.vector_call_end);
										    }

										    @Override
										    public void onAnimationCancel(Animator animator) {

										    }

										    @Override
										    public void onAnimationRepeat(Animator animator) {

										    }
									    })
									    .start();
								}
							}
						} else {
							action_performed = true;
							handleCallRejectView();
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					// Release before a threshold snaps the button back, and the arrows return only
					// while the call is still at status 2.
					view.animate()
					    .x(view_x)
					    .setDuration(10)
					    .start();

					if (voipService != null && voipService.getCallStatus() == 2) {
						leftArrowView.setVisibility(View.VISIBLE);
						rightArrowView.setVisibility(View.VISIBLE);
					}
					break;
				default:
					// Other events, such as cancel, return false and leave the button where it is.
					return false;
			}

			return true;
		}
	}

	/**
	 * Logs the rejection and asks the service to end the call with code 10; with no service, the
	 * screen just closes.
	 */
	private void handleCallRejectView() {

		ZAnalyticsUtil.setCustomLog("Call Rejected","AudioCall");

		if (voipService != null)
			voipService.endCall(10, false);
		else {
			finish();
		}
	}

	/**
	 * Turns the screen into an active call: stops the arrows, replaces the drag with an end-call
	 * click, and syncs the mute and speaker highlights with the service; does nothing until the
	 * service is bound.
	 */
	private void handleCallAcceptView() {
		if (voipService != null) {
			doArrowAnimation(false);
			// Removing the touch listener is what stops the drag from still accepting or
			// rejecting.
			acceptButtonView.setOnTouchListener(null);
			acceptButtonView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bound && voipService != null) {
						// Ends the call with code 7; if the screen has lost the service, it only
						// closes.
						voipService.endCall(7, false);
					}
					else {
						finish();
					}
				}
			});

			setCallStatus(voipService.getCallStatus());
			callActionBottomParent.setVisibility(View.VISIBLE);

			applySelectableItemBackground(muteViewParent);
			applySelectableItemBackground(chatViewParent);
			applySelectableItemBackground(audioSourceViewParent);

			acceptButtonView.setBackgroundResource(R.drawable.call_reject_bg);
			acceptImageView.setImageResource(R.drawable.vector_call_end);
			leftArrowView.setVisibility(View.GONE);
			rightArrowView.setVisibility(View.GONE);

			// Highlights are taken from the service so they match its state, such as after the
			// screen is recreated mid-call.
			if (voipService.isMute()) {
				muteBGView.setBackgroundResource(R.drawable.call_action_bg);
			} else {
				muteBGView.setBackground(null);
			}

			if (voipService.isLoudSpeakerOn()) {
				audioSourceBGView.setBackgroundResource(R.drawable.call_action_bg);
			} else {
				audioSourceBGView.setBackground(null);
			}

			muteViewParent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(voipService == null) {
						return;
					}

					// Toggles mute in the service, then reads the state back to set the highlight.
					voipService.muteAudio(!voipService.isMute());

					if (voipService.isMute()) {
						muteBGView.setBackgroundResource(R.drawable.call_action_bg);
					} else {
						muteBGView.setBackground(null);
					}
				}
			});

			chatViewParent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openChat();
				}
			});

			audioSourceViewParent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(voipService == null) {
						return;
					}

					// Toggles the loudspeaker in the service and reads the state back for the
					// highlight.
					voipService.switchLoadSpeaker(!voipService.isLoudSpeakerOn());

					if (voipService.isLoudSpeakerOn()) {
						audioSourceBGView.setBackgroundResource(R.drawable.call_action_bg);
					} else {
						audioSourceBGView.setBackground(null);
					}

				}
			});
		}
	}

	/**
	 * Fills the visitor rows from cached JSON when it parses, otherwise fetches it from the server
	 * and caches the raw response on success.
	 */
	private void populateVisitorInfo(final String visitorid) {
		if(visitorid == null) {
			return;
		}

		String data = SalesIQCache.getInstance().getVisitorInfo(visitorid);
		JSONObject jsonObject = null;
		if (data != null) {
			try {
				// Unparsable cached data is logged and treated as absent, so a fresh fetch
				// follows.
				jsonObject = new JSONObject(data);
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}

		if (jsonObject != null) {
			processVisitorInfo(jsonObject);
		} else {
			// The request URL is built from the service base URL, the visitor info path, the
			// visitor id and a trailing "/info".
			String url = SSOConstants.getServiceUrl() + ApiConstants.GET_VISITOR_INFO + visitorid + "/info";
			HashMap headers = new HashMap();
			StringRequest stringRequest = new StringRequest(0, url, headers);
			stringRequest.setCallback(false, new StringRequest.ApiRequestCallBack() {
				@Override
				public void onStringResponse(String response) {
					try {
						// The response is cached only after it parses and is displayed, since
						// processVisitorInfo comes before setVisitorInfo.
						processVisitorInfo(new JSONObject(response));
						SalesIQCache.getInstance().setVisitorInfo(visitorid, response.toString());
						Log.i(SSOConstants.getServiceName(), "Visitor data: " + response.toString());
					} catch (JSONException e) {
						Log.e("SalesIQException", e.getLocalizedMessage(), e);
					}
				}

				@Override
				public void onErrorResponse(Hashtable errorVal) {
				}

			});
			stringRequest.process();
		}
	}

	/**
	 * Shows each visitor row that has a value in the "data" object; a missing "data" object is
	 * logged and nothing is shown.
	 */
	private void processVisitorInfo(JSONObject jsonObject) {
		try {
			JSONObject visitor = jsonObject.getJSONObject("data");
			String location = getVisitorLocation(visitor);

			if (location != null && location.length() > 0) {
				callerLocationParentView.setVisibility(View.VISIBLE);
				callerLocationView.setText(location);
			}

			String company = getCompanyName(visitor);
			if (company != null && company.length() > 0) {
				callerCompanyParentView.setVisibility(View.VISIBLE);
				callCompanyView.setText(company);
			}

			if (visitor.has("probability")) {
				callLeadPotentialParentView.setVisibility(View.VISIBLE);
				callLeadParentView.setVisibility(View.VISIBLE);
				// The lead score is shown as the probability string with a percent sign, such as
				// "72%".
				callLeadScoreView.setText(visitor.getString("probability") + "%");
			}

			String potential = getPotentialAmount(visitor);
			if (potential != null && potential.length() > 0) {
				callPotentialParent.setVisibility(View.VISIBLE);
				callPotentialView.setText(potential);
			}

			// The separator appears only when both the lead score and the potential rows are
			// showing.
			if(callLeadParentView.getVisibility() == View.VISIBLE && callPotentialParent.getVisibility() == View.VISIBLE) {
				callSeparatorView.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins city, state and country with ", ", skipping missing parts; for example a city and
	 * country with no state give "Springfield, Canada", and no parts give an empty string.
	 */
	private String getVisitorLocation(JSONObject jsonObject) {
		String location = "";
		try{
			if (jsonObject.has("city")) {
				location = jsonObject.getString("city");
			}
			if (jsonObject.has("state")) {
				if (location.length() > 0) {
					location += ", ";
				}
				location += jsonObject.getString("state");
			}
			if (jsonObject.has("country")) {
				if (location.length() > 0) {
					location += ", ";
				}
				location += jsonObject.getString("country");
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return location;
	}

	/**
	 * Prefers the company's legal name over its name; if neither exists the exception is logged
	 * and an empty string is returned.
	 */
	private String getCompanyName(JSONObject jsonObject) {
		String company = "";
		try{
			if(jsonObject.has("company")) {
				JSONObject companyObj = jsonObject.getJSONObject("company");
				if (companyObj.has("legal_name"))
					company = companyObj.getString("legal_name");
				else
					company = companyObj.getString("name");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return company;
	}

	/**
	 * Returns the CRM potential amount only when it is numeric; a missing or non-numeric amount
	 * gives an empty string, which keeps the row hidden.
	 */
	private String getPotentialAmount(JSONObject jsonObject) {
		String potential = "";
		try {
			if (jsonObject.has("crm_data")) {
				JSONObject crmObject = jsonObject.getJSONObject("crm_data");
				if (crmObject.has("potential")) {
					potential = crmObject.getJSONObject("potential").getString("amount");
					if (!SalesIQUtil.isNumeric(potential)) {
						potential = "";
					}
				}
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return potential;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Handles the microphone request made from the swipe-to-answer dialog.
		if(requestCode == 101) {

			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// A grant answers the call only while the service is still bound; otherwise
				// nothing changes on screen.
				if (voipService != null && bound) {
					voipService.acceptCall();
					handleCallAcceptView();
				}
			}
			else {
				// When the system will no longer show the rationale, the permission is marked
				// blocked so the next attempt offers app settings instead.
				if (!(ActivityCompat.shouldShowRequestPermissionRationale(CallActivity.this, Manifest.permission.RECORD_AUDIO))) {
					AppPermissionUtil.addBlockPermission(Manifest.permission.RECORD_AUDIO);
				}
				// A denial rejects the call and closes the screen.
				handleCallRejectView();
				finish();
			}

		}
	}

	/**
	 * Builds a drawable name from the saved theme number, default 1, giving "user_default_f1", and
	 * returns its resource id, or 0 when no drawable has that name.
	 */
	private int getUserDefaultResource() {
		int theme = SalesIQApplication.getSharedPref().getInt("THEMES", 1);
		String imageName = "user_default_f" + theme;

		return SalesIQApplication.getAppContext().getResources().getIdentifier(imageName, "drawable", "com.zoho.salesiq");
	}

	/**
	 * Callbacks the call service uses to push timer text, status changes and the busy state to
	 * this screen.
	 */
	public interface CallUIListener {
		public void onTimerUpdate(String timerValue);

		public void onStatusChange(int changedStatus);

		public void showBusyView();
	}

}
