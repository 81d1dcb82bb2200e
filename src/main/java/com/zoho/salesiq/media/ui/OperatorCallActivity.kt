/*
 * Runs the full-screen audio call screen for a call with an operator, whether the call is incoming
 * or placed by the user. It binds to MediaService and gets status, timer, loudspeaker and busy
 * updates back through a MediaUICallback. From those updates it switches between three layouts: an
 * incoming swipe-to-answer layout, an in-call layout with mute, chat and speaker controls, and a
 * busy layout with cancel, message and call-back actions. init reads call fields from intent
 * extras and MediaSession, and starts the service when SalesIQCache reports none running;
 * onNewIntent and local "CALL_UI" broadcasts run init again. The bound flag and voipService guard
 * calls into the service, and microphone, phone-state and Bluetooth results come back through
 * onRequestPermissionsResult.
 */
package com.zoho.salesiq.media.ui

import android.Manifest.permission
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.salesiq.BaseActivity
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver
import com.zoho.salesiq.constants.Config
import com.zoho.salesiq.provider.CursorUtility
import java.util.ArrayList
import java.util.HashMap
import com.zoho.salesiq.media.MediaSession
import unnamed.blurBitmap
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.AppPermissionUtil
import com.zoho.salesiq.ktx.requestPermission
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import unnamed.AppUtils
import com.zoho.salesiq.util.ImageUtil
import com.zoho.salesiq.media.MediaUICallback
import unnamed.MultiStrategyHolder
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import unnamed.PexConnectionManager
import unnamed.ServerUrls
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Every lateinit view field is assigned in onCreate before its closing init call, so any code that
 * reaches init or the views from another path must run after onCreate.
 */
open class OperatorCallActivity : BaseActivity() {
	private lateinit var parentLayout: RelativeLayout
	private lateinit var callTitleLayout: LinearLayout
	private lateinit var backgroundLayout: RelativeLayout
	private lateinit var callViewTitle: TextView
	private lateinit var callerNameView: TextView
	private lateinit var callerDeptView: TextView
	private lateinit var callTimeView: TextView
	private lateinit var callStatusView: TextView
	private lateinit var callUserIcon: ImageView
	private lateinit var callUserCircle1: ImageView
	private lateinit var callUserCircle2: ImageView
	private lateinit var callUserCircle3: ImageView
	private lateinit var circleAnimation1: Animation
	private lateinit var circleAnimation2: Animation
	private lateinit var circleAnimation3: Animation
	private lateinit var acceptRejectParentView: RelativeLayout
	private lateinit var acceptButtonView: RelativeLayout
	private lateinit var acceptImageView: ImageView
	private lateinit var leftArrowView: RelativeLayout
	private lateinit var rightArrowView: RelativeLayout
	private lateinit var leftArrow1: ImageView
	private lateinit var leftArrow2: ImageView
	private lateinit var leftArrow3: ImageView
	private lateinit var rightArrow1: ImageView
	private lateinit var rightArrow2: ImageView
	private lateinit var rightArrow3: ImageView
	/**
	 * Both sets stay null until the first doArrowAnimation call. arrowAnimationRunning is read by
	 * their end listeners to decide whether to restart, which is what makes the arrows loop.
	 */
	private var arrowLeftAnimator: AnimatorSet? = null
	private var arrowRightAnimator: AnimatorSet? = null
	private var arrowAnimationRunning = false
	private lateinit var callActionBottomParent: RelativeLayout
	private lateinit var muteViewParent: RelativeLayout
	private lateinit var muteBGView: RelativeLayout
	private lateinit var chatViewParent: RelativeLayout
	private lateinit var chatBGView: RelativeLayout
	private lateinit var audioSourceViewParent: RelativeLayout
	private lateinit var audioSourceBGView: RelativeLayout
	private lateinit var callActionBusyParent: LinearLayout
	private lateinit var busyCancelView: ImageView
	private lateinit var busyMessageView: ImageView
	private lateinit var busyCallbackView: ImageView
	/**
	 * username, credential and turnservers come from intent extras and are forwarded to
	 * MediaService only when both username and credential are non-null.
	 */
	private var username: String? = null
	private var credential: String? = null
	private var turnservers: String? = null
	private var chid: String? = null
	/**
	 * Snapshot of MediaSession's session info taken in init; the keys read here are "lsuid" and
	 * "chid".
	 */
	private var sessionInfo: Map<String, String>? = null
	/**
	 * Set in onServiceConnected. bound turns true after the callback is installed and turns false
	 * in onServiceDisconnected and onStop.
	 */
	private var voipService: MediaService? = null
	private var bound = false
	/**
	 * Chooses the outgoing layout in init (true) or the incoming layout (false), and is passed to
	 * the service in every start and bind intent.
	 */
	private var initiated_by_me = false
	/**
	 * Copied from the "accept_call" extra and consumed once, in onServiceConnected, where it is
	 * reset to false before the accept is attempted.
	 */
	private var handle_call_accept = false
	private var hasMicrophonePermission = false
	/**
	 * Set by requestAudioCallPermission so that, after a microphone grant,
	 * onRequestPermissionsResult knows whether to call acceptCall or only show the in-call layout.
	 */
	private var acceptCallOnPermission = false

	/**
	 * Registered in onStart and unregistered in onStop, so broadcasts update the screen only while
	 * it is started. Each one reruns init with the broadcast's own extras.
	 */
	private val callUiReceiver: BroadcastReceiver = object : InstrumentedBroadcastReceiver() {
		override fun onEvent(context: Context, intent: Intent) {
			init(intent)
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == PERMISSION_AUDIO_REQUEST_CODE) {
			// An empty grantResults array, as when the request is interrupted, takes the denial
			// branch.
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				hasMicrophonePermission = true
			} else {
				// After a denial, a false rationale flag is the platform's sign that the user
				// asked not to be prompted again, so the permission is recorded as blocked. The
				// call is then rejected and the screen closed.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission.RECORD_AUDIO)) {
					AppPermissionUtil.addBlockPermission(permission.RECORD_AUDIO)
				}
				handleCallRejectView()
				finish()
			}
		} else if (requestCode == Config.PERMISSIONS_REQUEST_READ_PHONE_STATE) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission.READ_PHONE_STATE)) {
				AppPermissionUtil.addBlockPermission(permission.READ_PHONE_STATE)
			}
			// A Bluetooth connect request follows the phone-state result whether or not it was
			// granted.
			requestPermission(
				permission.BLUETOOTH_CONNECT,
				Config.PERMISSIONS_REQUEST_BLUETOOTH_CONNECT,
				getString(R.string.permission_allow_bluetooth),
				getString(R.string.permission_allow_bluetooth_desc),
				{ dialog, _ -> dialog.dismiss() }
			)
		} else if (requestCode == Config.PERMISSIONS_REQUEST_BLUETOOTH_CONNECT) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission.BLUETOOTH_CONNECT)) {
				AppPermissionUtil.addBlockPermission(permission.BLUETOOTH_CONNECT)
			}
		}
		// This runs only for the microphone result (101). Accepting needs both a granted
		// microphone and a bound service, and only happens when the request asked for it.
		if (requestCode == PERMISSION_AUDIO_REQUEST_CODE && hasMicrophonePermission) {
			if (voipService != null && bound) {
				if (acceptCallOnPermission) {
					acceptCallOnPermission = false
					voipService!!.acceptCall()
				}
				handleCallAcceptView()
			}
		}
	}

	/**
	 * Applies the theme's borderless ripple as the view's background and ignores a null view. If
	 * the attribute is not found, id 0 is used, and setBackgroundResource(0) removes the
	 * background. The TypedArray is recycled once its value has been read.
	 */
	private fun applySelectableItemBackground(view: View?) {
		if (view != null) {
			val attrs = intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
			val typedArray = view.context.obtainStyledAttributes(attrs)
			val backgroundResource = typedArray.getResourceId(0, 0)
			view.setBackgroundResource(backgroundResource)
			typedArray.recycle()
		}
	}

	/**
	 * Both animator sets are built once and reused. Each set fades its three arrows from 0 to 1 at
	 * 500 ms each, one after another, so a cycle is 1500 ms. onAnimationEnd starts the set again
	 * while the arrows are meant to run, so the arrows loop.
	 */
	private fun doArrowAnimation(animate: Boolean) {
		// Built lazily on the first call; later calls only start or stop the same two sets.
		if (arrowLeftAnimator == null || arrowRightAnimator == null) {
			val arrowAnimation1: ObjectAnimator = ObjectAnimator.ofFloat(leftArrow1, "alpha", *floatArrayOf(0f, 1f))
			arrowAnimation1.duration = 500
			val arrowAnimation2: ObjectAnimator = ObjectAnimator.ofFloat(leftArrow2, "alpha", *floatArrayOf(0f, 1f))
			arrowAnimation2.duration = 500
			val arrowAnimation3: ObjectAnimator = ObjectAnimator.ofFloat(leftArrow3, "alpha", *floatArrayOf(0f, 1f))
			arrowAnimation3.duration = 500
			val arrowAnimation4: ObjectAnimator = ObjectAnimator.ofFloat(rightArrow1, "alpha", *floatArrayOf(0f, 1f))
			arrowAnimation4.duration = 500
			val arrowAnimation5: ObjectAnimator = ObjectAnimator.ofFloat(rightArrow2, "alpha", *floatArrayOf(0f, 1f))
			arrowAnimation5.duration = 500
			val arrowAnimation6: ObjectAnimator = ObjectAnimator.ofFloat(rightArrow3, "alpha", *floatArrayOf(0f, 1f))
			arrowAnimation6.duration = 500
			arrowLeftAnimator = AnimatorSet()
			arrowLeftAnimator!!.playSequentially(arrowAnimation1, arrowAnimation2, arrowAnimation3)
			arrowLeftAnimator!!.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
					// Resetting all three arrows to 0 at each cycle start keeps the arrows not yet
					// reached hidden; otherwise they would keep alpha 1 from the previous cycle.
					leftArrow1.setAlpha(0f)
					leftArrow2.setAlpha(0f)
					leftArrow3.setAlpha(0f)
				}

				override fun onAnimationEnd(animation: Animator) {
					if (arrowAnimationRunning) {
						arrowLeftAnimator!!.start()
					}
				}

				override fun onAnimationCancel(animation: Animator) {
				}

				override fun onAnimationRepeat(animation: Animator) {
				}
			})
			arrowRightAnimator = AnimatorSet()
			arrowRightAnimator!!.playSequentially(arrowAnimation4, arrowAnimation5, arrowAnimation6)
			arrowRightAnimator!!.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
					rightArrow1.setAlpha(0f)
					rightArrow2.setAlpha(0f)
					rightArrow3.setAlpha(0f)
				}

				override fun onAnimationEnd(animation: Animator) {
					if (arrowAnimationRunning) {
						arrowRightAnimator!!.start()
					}
				}

				override fun onAnimationCancel(animation: Animator) {
				}

				override fun onAnimationRepeat(animation: Animator) {
				}
			})
		}
		if (animate) {
			// The flag is cleared before end() because end() fires onAnimationEnd, which would
			// otherwise restart the set at once. It is set to true again only for the fresh start
			// below.
			arrowAnimationRunning = false
			if (arrowLeftAnimator!!.isRunning) {
				arrowLeftAnimator!!.end()
			}
			if (arrowRightAnimator!!.isRunning) {
				arrowRightAnimator!!.end()
			}
			arrowAnimationRunning = true
			arrowLeftAnimator!!.start()
			arrowRightAnimator!!.start()
		} else {
			// With the flag already false, ending a running set fires onAnimationEnd without a
			// restart, so the arrows stop at full alpha.
			arrowAnimationRunning = false
			if (arrowLeftAnimator!!.isRunning) {
				arrowLeftAnimator!!.end()
			}
			if (arrowRightAnimator!!.isRunning) {
				arrowRightAnimator!!.end()
			}
		}
	}

	/**
	 * Places a call back from the busy layout, and only when the saved session info has a
	 * non-empty chid. It reconnects through PexConnectionManager, records an analytics event, and
	 * resets MediaSession to id 0 with the saved snapshot. It then starts and binds MediaService
	 * as an outgoing call and shows the outgoing layout with an end-call button.
	 */
	private fun doCallBack() {
		if (sessionInfo != null && AppUtils.toUnescapedString(
				sessionInfo!!["chid"]
			).isNotEmpty()
		) {
			val connectionManager = PexConnectionManager.getInstance()
			connectionManager.connectUsingStoredInsid()
			val data: HashMap<String, Any> = HashMap()
			data["type"] = "Missed call back"
			AppticsEvents.addEvent(
				"Call Initiated", "AudioCall", data
			)
			val callHolder = MediaSession.getInstance()
			callHolder.sessionInfo = HashMap()
			callHolder.id = 0L
			// The sessionInfo restored here is the snapshot taken in init, so the call back reuses
			// the previous call's session values.
			MediaSession.getInstance().sessionInfo = sessionInfo
			var `in`: Intent = Intent(this, MediaService::class.java)
			initiated_by_me = true
			// Both are set to null, so later start and bind intents in onStart and init carry no
			// credentials from the previous call.
			username = null
			credential = username
			`in`.putExtra("initiated_by_me", initiated_by_me)
			ContextCompat.startForegroundService(
				SalesIQApplication.getAppContext(),
				`in`
			)
			`in` = Intent(this, MediaService::class.java)
			`in`.putExtra("initiated_by_me", initiated_by_me)
			// Flags 0 attach to the service started just above; onServiceConnected then installs
			// the callback and refreshes the view through initCallView.
			bindService(`in`, mConnection, 0)
			acceptRejectParentView!!.visibility = View.VISIBLE
			callActionBusyParent.visibility = View.GONE
			callViewTitle!!.setText(R.string.call_status_calling)
			callActionBottomParent!!.visibility = View.VISIBLE
			acceptButtonView!!.setBackgroundResource(R.drawable.call_reject_bg)
			acceptImageView!!.setImageResource(R.drawable.vector_call_end)
			leftArrowView!!.visibility = View.GONE
			rightArrowView!!.visibility = View.GONE
		}
	}

	/**
	 * Builds the department line from the operator's public departments. Traced: one name gives
	 * "A"; two give "A and B"; three give "A, B and C"; five give "A, B and 3 more", because at
	 * index 2 the loop appends size minus 2 and stops. An empty list gives "".
	 */
	private fun getCallerDepartmentsText(lsuid: String?): String {
		var lsuidData: Long = AppUtils.toLongOrZero(lsuid)
		val depts_list: ArrayList<*> = AppUtils.getPublicDepartmentsForOperator(
			lsuidData
		)
		val deptName: StringBuilder = StringBuilder()
		var i: Int = 0
		while (i < depts_list.size) {
			// lsuidData is reused here to hold each department id rather than the operator id.
			lsuidData = AppUtils.toLongOrZero(depts_list[i])
			val name: String? = AppUtils.getDepartmentName(lsuidData)
			if (i <= 1) {
				deptName.append(AppUtils.unescapeHtml(name))
			} else {
				if (depts_list.size == 3) {
					deptName.append(AppUtils.unescapeHtml(name))
				} else {
					deptName.append(depts_list.size - 2)
					deptName.append(" more")
					break
				}
			}
			if (i != depts_list.size - 1) {
				// " and " goes before the last name shown: after index 0 when there are exactly
				// two, after index 1 when there are three or more. ", " is used only after index 0
				// when more follow.
				if (i == 0 && depts_list.size == 2 || i == 1 && depts_list.size >= 3) {
					deptName.append(" and ")
				} else if (i == 0) {
					deptName.append(", ")
				}
			}
			i++
		}
		return deptName.toString()
	}

	/**
	 * Switches to the in-call layout and does nothing while voipService is null. The accept button
	 * becomes an end-call button, the mute and speaker backgrounds mirror the service's current
	 * state, and on API 31 and above phone-state and Bluetooth permissions are requested.
	 */
	private fun handleCallAcceptView() {
		if (voipService != null) {
			callTitleLayout!!.visibility = View.GONE
			// The swipe listener returns true on ACTION_DOWN, which would stop clicks from
			// reaching the button, so it is removed before the end-call click listener is set.
			acceptButtonView!!.setOnTouchListener(null)
			acceptButtonView!!.isFocusable = false
			acceptButtonView!!.setOnClickListener(object : View.OnClickListener {
				override fun onClick(view: View) {
					// When the service is not bound, the button only closes the screen.
					if (bound && voipService != null) {
						voipService!!.endCall(7, false)
					} else {
						finish()
					}
				}
			})
			setCallStatus(voipService!!.callStatus)
			callActionBottomParent!!.visibility = View.VISIBLE
			applySelectableItemBackground(muteViewParent)
			applySelectableItemBackground(chatViewParent)
			applySelectableItemBackground(audioSourceViewParent)
			acceptButtonView!!.setBackgroundResource(R.drawable.call_reject_bg)
			acceptImageView!!.setImageResource(R.drawable.vector_call_end)
			leftArrowView!!.visibility = View.GONE
			rightArrowView!!.visibility = View.GONE
			if (voipService!!.isMute) {
				muteBGView.setBackgroundResource(R.drawable.call_action_bg)
			} else {
				muteBGView.background = null
			}
			if (voipService!!.isLoudSpeakerOn) {
				audioSourceBGView.setBackgroundResource(R.drawable.call_action_bg)
			} else {
				audioSourceBGView.background = null
			}
			muteViewParent.setOnClickListener {
				if (voipService == null) {
					return@setOnClickListener
				}
				// Mute is toggled, then isMute is read back so the highlight follows the service's
				// actual state.
				voipService!!.muteAudio(!voipService!!.isMute)
				if (voipService!!.isMute) {
					muteBGView.setBackgroundResource(R.drawable.call_action_bg)
				} else {
					muteBGView.background = null
				}
			}
			chatViewParent.setOnClickListener { openChat() }
			audioSourceViewParent.setOnClickListener {
				if (voipService == null) {
					return@setOnClickListener
				}
				// The speaker highlight is not set here; it changes when the service reports back
				// through loudSpeakerStatusUpdate.
				voipService!!.switchLoadSpeaker(!voipService!!.isLoudSpeakerOn)
			}
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
						this,
						permission.READ_PHONE_STATE
					) != PackageManager.PERMISSION_GRANTED
                ) {
					requestPermission(
						permission.READ_PHONE_STATE, Config.PERMISSIONS_REQUEST_READ_PHONE_STATE, getString(R.string.permission_allow_phone_state),
						getString(R.string.permission_allow_phone_state_desc),
						{ dialog, _ -> dialog.dismiss() },
						{ granted ->
							// Without phone state, Bluetooth connect is asked for next.
							if (!granted) {
								requestPermission(permission.BLUETOOTH_CONNECT, Config.PERMISSIONS_REQUEST_BLUETOOTH_CONNECT, getString(R.string.permission_allow_bluetooth),
									getString(R.string.permission_allow_bluetooth_desc), { dialog, _ -> dialog.dismiss() })
							}
						})
				} else {
                    // With phone state already granted, Bluetooth connect is requested only if it
                    // is still missing.
                    if (ContextCompat.checkSelfPermission(
							this,
							permission.BLUETOOTH_CONNECT
						) != PackageManager.PERMISSION_GRANTED
                    ) {
						requestPermission(
							permission.BLUETOOTH_CONNECT,
							Config.PERMISSIONS_REQUEST_BLUETOOTH_CONNECT,
							getString(R.string.permission_allow_bluetooth),
							getString(R.string.permission_allow_bluetooth_desc),
							{ dialog, _ -> dialog.dismiss() })
					}
				}
			}
		}
	}

	/**
	 * Rejects through the service when one is attached. With no service there is no call to end,
	 * so the screen just closes.
	 */
	private fun handleCallRejectView(){
		ZAnalyticsUtil.setCustomLog("Call Rejected")
		if (voipService != null){
			voipService!!.endCall(10, false)
		}else{
			this.finish()
		}
	}

	/**
	 * On connection it installs the UI callback, handles any pending accept from the intent, marks
	 * the activity bound, and refreshes the view.
	 */
	private val mConnection: ServiceConnection = object : ServiceConnection {
		override fun onServiceConnected(className: ComponentName, service: IBinder) {
			// The cast works only because MediaService hands back its LocalBinder, which it can do
			// only when running in this process.
			val binder: MediaService.LocalBinder = service as MediaService.LocalBinder
			voipService = binder.getService()
			voipService!!.setMediaUICallback(object : MediaUICallback {
				override fun loudSpeakerStatusUpdate(loudspeaker: Boolean) {
					if(loudspeaker){
						audioSourceBGView.setBackgroundResource(R.drawable.call_action_bg)
					}else{
						audioSourceBGView.background = null
					}
				}

				override fun showBusyView() {
					initCallBusyView()
				}

				override fun onTimerUpdate(time: String) {
					callTimeView!!.text = time
				}

				override fun onStatusChange(status: Int) {
					setCallStatus(status)
					// Statuses 7, 10 and 12 close the screen. Status 9 clears the turn-on and
					// keep-on flags that onCreate added, so the screen may sleep again.
					if (status == 7 || status == 10 || status == 12) {
						this@OperatorCallActivity.finish()
					}else if(status == 9){
						window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
					}
				}

				override fun requestMicrophonePermission() {
					requestAudioCallPermission(true)
				}

			})
			if (handle_call_accept) {
				handle_call_accept = false
				// Without the microphone, accepting is deferred: requestAudioCallPermission(true)
				// makes the permission result call acceptCall once it is granted.
				if (ContextCompat.checkSelfPermission(this@OperatorCallActivity, permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
					requestAudioCallPermission(true)
				} else {
					voipService!!.acceptCall()
				}
			}
			// bound must be true before initCallView, which does nothing while unbound.
			bound = true
			initCallView()
		}

		override fun onServiceDisconnected(name: ComponentName) {
			bound = false
		}
	}

	/**
	 * Fills call fields from the intent extras. Without extras, the earlier values stay.
	 * MediaSession must already hold session info, because it is dereferenced with !!.
	 */
	private fun init(intent: Intent) {
		val bundle: Bundle? = intent.extras
		if (bundle != null) {
			chid = bundle.getString("chid")
			initiated_by_me = bundle.getBoolean("initiated_by_me")
			username = bundle.getString("username")
			credential = bundle.getString("credential")
			turnservers = bundle.getString("turnservers")
			handle_call_accept = bundle.getBoolean("accept_call")
		}
		// Read even when the intent has no extras, so every init refreshes the session snapshot.
		sessionInfo = MediaSession.getInstance().sessionInfo
		val lsuid = sessionInfo!!["lsuid"]
		acceptRejectParentView!!.visibility = View.VISIBLE
		callActionBusyParent.visibility = View.GONE
		setUserIconCircleAnimation(true)
		callerDeptView!!.visibility = View.VISIBLE
		callerDeptView!!.text = getCallerDepartmentsText(lsuid)
		// Outgoing call: the top title is hidden, the status reads "calling", and the big button
		// is an end-call button with no swipe arrows.
		if (initiated_by_me) {
			callTitleLayout!!.visibility = View.GONE
			callStatusView.visibility = View.VISIBLE
			callStatusView.setText(R.string.call_status_calling)
			callActionBottomParent!!.visibility = View.VISIBLE
			acceptButtonView!!.setBackgroundResource(R.drawable.call_reject_bg)
			acceptImageView!!.setImageResource(R.drawable.vector_call_end)
			leftArrowView!!.visibility = View.GONE
			rightArrowView!!.visibility = View.GONE
		} else {
			callTitleLayout!!.visibility = View.VISIBLE
			callViewTitle!!.setText(R.string.call_status_incoming)
			callStatusView.visibility = View.GONE
			callStatusView.text = ""
			callActionBottomParent!!.visibility = View.INVISIBLE
			acceptButtonView!!.setBackgroundResource(R.drawable.circle_bg_white)
			acceptImageView!!.setImageResource(R.drawable.vector_call_accept)
			leftArrowView!!.visibility = View.VISIBLE
			rightArrowView!!.visibility = View.VISIBLE
			// Incoming call: a fresh swipe listener replaces any earlier one, so its one-shot
			// action_performed flag starts false again.
			acceptButtonView!!.setOnTouchListener(CallPickUpTouchListener())
		}
		// The service is started only when no call service is running.
		if (!SalesIQCache.getInstance().isServiceStarted) {
			val `in` = Intent(this, MediaService::class.java)
			`in`.putExtra("initiated_by_me", initiated_by_me)
			if (username != null && credential != null) {
				`in`.putExtra("username", username)
				`in`.putExtra("credential", credential)
				`in`.putExtra("turnservers", turnservers)
			}
			ContextCompat.startForegroundService(
				SalesIQApplication.getAppContext(),
				`in`
			)
			// This bind carries no extras; the start intent above carries them instead.
			bindService(
				Intent(this, MediaService::class.java),
				mConnection,
				0
			)
			val map: HashMap<String, Any> = HashMap()
			map["type"] = "Chat window"
			AppticsEvents.addEvent(
				"Call Initiated", "AudioCall", map
			)
		}
		// The name is read from MediaSession directly rather than from the snapshot, although both
		// refer to the same session info here.
		callerNameView!!.text = MediaSession.getInstance().sessionInfo["name"]
		val flagController: ImageUtil = ImageUtil
		// A 32dp square operator image is blurred with radius 20 and used as the screen
		// background.
		val bitmap: Bitmap? = flagController.getOperatorBitmapSquare(
				this@OperatorCallActivity,
				lsuid,
				AppUtils.dpToPixelsInt(32.0),
				AppUtils.dpToPixelsInt(32.0)
			)
		backgroundLayout.background = BitmapDrawable(
				resources,
				bitmap.blurBitmap(
					this@OperatorCallActivity,
					20f
				)
			)
		// The 140dp operator icon loads only when the session has an lsuid; the icon's tag is set
		// to that lsuid first.
		if (lsuid != null) {
			callUserIcon!!.tag = lsuid
			flagController.loadOperatorBitmap(
				lsuid,
				AppUtils.getImageFileKey(AppUtils.toLongOrZero(lsuid)),
				callUserIcon,
				AppUtils.dpToPixelsInt(140.0),
				AppUtils.dpToPixelsInt(140.0),
				0,
				0,
				AppUtils.getUserDisplayName(AppUtils.toLongOrZero(lsuid)),
				null,
				false
			)
		}
		// The view is refreshed only if the service is already bound; otherwise onServiceConnected
		// does it later.
		initCallView()
	}

	/**
	 * Replaces the accept/reject row and the in-call controls with cancel, message and call-back
	 * buttons. It also clears the screen-on flags so the device can sleep while this layout is
	 * shown.
	 */
	private fun initCallBusyView() {
		acceptRejectParentView.visibility = View.GONE
		callActionBottomParent!!.visibility = View.INVISIBLE
		callActionBusyParent.visibility = View.VISIBLE
		busyCancelView.setOnClickListener { finish() }
		busyMessageView.setOnClickListener {
			// finish() does not stop this lambda, so openChat still starts MainActivity after the
			// call screen is told to close.
			this@OperatorCallActivity.finish()
			openChat()
		}
		busyCallbackView.setOnClickListener { doCallBack() }
		window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
	}

	/**
	 * Works only when bound. Status 2 gets the incoming swipe layout with looping arrows. Any
	 * other status goes to the in-call layout, with a microphone request first if the permission
	 * is missing; that request passes false, so it never accepts the call.
	 */
	private fun initCallView() {
		if (bound) {
			acceptRejectParentView!!.visibility = View.VISIBLE
			callActionBusyParent.visibility = View.GONE
			val status: Int = voipService!!.callStatus
			setCallStatus(status)
			if (status == 2) {
				callTitleLayout!!.visibility = View.VISIBLE
				callActionBottomParent!!.visibility = View.INVISIBLE
				doArrowAnimation(true)
				acceptButtonView!!.setOnTouchListener(CallPickUpTouchListener())
			} else {
				if (ContextCompat.checkSelfPermission(this, permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
					requestAudioCallPermission(false)
				} else {
					handleCallAcceptView()
				}
			}
		}
	}

	/**
	 * Opens the chat for chid in MainActivity with fixed navigation extras. The chat title is
	 * added when SIQ_USER_CHATS has a row for chid. A failed query is swallowed, so the chat still
	 * opens without a name, and the cursor is closed in finally either way.
	 */
	private fun openChat() {
		val `in`: Intent = Intent(this, MainActivity::class.java)
		`in`.putExtra("chatcount", 0)
		`in`.putExtra("notificationType", 2)
		`in`.putExtra("pos", 5)
		`in`.putExtra("type", 2)
		`in`.putExtra("chid", chid)
		var chatcursor: Cursor? = null
		try{
			chatcursor = CursorUtility.executeRawQuery("SELECT TITLE FROM SIQ_USER_CHATS WHERE CHID = ?", arrayOf(chid.toString()))
			if (chatcursor.moveToFirst()) {
				`in`.putExtra("name", chatcursor.getString(chatcursor.getColumnIndex("TITLE")))
			}
		}catch (e: Exception){
			val logTag = ServerUrls.TAG
		}finally {
			chatcursor?.close()
		}
		`in`.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
		// A millisecond-time action makes each intent distinct under Intent.filterEquals.
		`in`.action = System.currentTimeMillis().toString()
		MultiStrategyHolder.putToken(`in`)
		startActivity(`in`)
	}

	/**
	 * Matched in onRequestPermissionsResult to route the microphone result.
	 */
	private val PERMISSION_AUDIO_REQUEST_CODE = 101
	/**
	 * If the microphone is already granted, it optionally accepts and shows the in-call layout at
	 * once. Otherwise it stores acceptCall for the result handler and shows a rationale before
	 * requesting. Despite its name, positiveButtonFunction rejects the call;
	 * negativeButtonFunction closes the screen.
	 */
	private fun requestAudioCallPermission(acceptCall: Boolean) {
		val title = getString(R.string.permission_allow_access_audio_call)
		val message = getString(R.string.permission_allow_access_call_desc)
		val positiveButtonFunction: () -> Unit = { handleCallRejectView() }
		val negativeButtonFunction: () -> Unit = { finish() }
		if (ContextCompat.checkSelfPermission(
				this,
				permission.RECORD_AUDIO
			) == PackageManager.PERMISSION_GRANTED
		) {
			if (acceptCall) {
				voipService!!.acceptCall()
			}
			handleCallAcceptView()
		} else {
			acceptCallOnPermission = acceptCall
			// "Not now", or a dismissal without a positive action, rejects the call and closes.
			requestPermission(
				permission.RECORD_AUDIO,
				PERMISSION_AUDIO_REQUEST_CODE,
				title,
				message,
				{ dialog, _ -> positiveButtonFunction(); negativeButtonFunction(); dialog.dismiss() },
				{ positive -> if (!positive) { positiveButtonFunction(); negativeButtonFunction() } }
			)
		}
	}

	/**
	 * Maps service status codes to the status text and the pulsing circles. 1 and 3 both read
	 * "calling". 5 hides the text and stops the circles. 8 also clears the timer. Any unlisted
	 * code hides the text and leaves the circles as they are.
	 */
	private fun setCallStatus(status: Int) {
		if (status == 3) {
			callStatusView.visibility = View.VISIBLE
			callStatusView.setText(R.string.call_status_calling)
			setUserIconCircleAnimation(true)
		} else if (status == 1) {
			callStatusView.visibility = View.VISIBLE
			callStatusView.setText(R.string.call_status_calling)
			setUserIconCircleAnimation(true)
		} else if (status == 4) {
			callStatusView.visibility = View.VISIBLE
			callStatusView.setText(R.string.call_status_connecting)
			setUserIconCircleAnimation(true)
		} else if (status == 5) {
			callStatusView.visibility = View.GONE
			callStatusView.text = ""
			setUserIconCircleAnimation(false)
		} else if (status == 6) {
			callStatusView.visibility = View.VISIBLE
			callStatusView.setText(R.string.call_status_reconnecting)
			setUserIconCircleAnimation(true)
		} else if (status == 9) {
			callStatusView.visibility = View.VISIBLE
			callStatusView.setText(R.string.call_status_noresponse)
			setUserIconCircleAnimation(false)
		} else if (status == 8) {
			callStatusView.visibility = View.VISIBLE
			callTimeView!!.text = ""
			callStatusView.setText(R.string.call_status_busy)
			setUserIconCircleAnimation(false)
		} else {
			callStatusView!!.visibility = View.GONE
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_operator_call)
        // Portrait is forced unless AppUtils.getScreenLayoutSize returns 3 or 4.
        if (AppUtils.getScreenLayoutSize() != 4 && AppUtils.getScreenLayoutSize() != 3) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
		// Lets the layout draw under the status and navigation bars; the padding set below keeps
		// the content clear of them.
		window.setFlags(
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
		)
		// Records the "iscallonboardshown" flag in the feature-discovery preferences each time
		// this screen is created.
		val preferences = SalesIQApplication.getFeatureDiscoveryPreferences()
		val preferencesEditor = preferences.edit()
		preferencesEditor.putBoolean("iscallonboardshown", true)
		preferencesEditor.apply()
        // Shows the call over the lock screen and wakes and holds the screen; status 9 and the
        // busy layout clear the last two flags.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
		var bottom_margin = AppUtils.getNavigationBarHeight()
		// A navigation bar height of 0 falls back to 24dp, so the bottom buttons never sit flush
		// with the screen edge.
		if (bottom_margin == 0) {
			bottom_margin = AppUtils.dpToPixelsInt(24.0)
		}
		val statusBarHeight = AppUtils.getStatusBarHeight()
		val topMargin = AppUtils.dpToPixelsInt(16.0) + statusBarHeight
		parentLayout = findViewById(R.id.items_holder_view)
		parentLayout.setPadding(0, topMargin, 0, bottom_margin)
		backgroundLayout = findViewById(R.id.call_view_parent)
		callTitleLayout = findViewById(R.id.call_title_layout)
		callViewTitle = findViewById(R.id.call_title_view)
		callerNameView = findViewById(R.id.call_caller_name_view)
		callerDeptView = findViewById(R.id.call_caller_dept_view)
		callTimeView = findViewById(R.id.call_time_view)
		callStatusView = findViewById(R.id.call_status_view)
		callUserIcon = findViewById(R.id.call_user_image)
		callUserCircle1 = findViewById(R.id.call_icon_circle_1)
		callUserCircle2 = findViewById(R.id.call_icon_circle_2)
		callUserCircle3 = findViewById(R.id.call_icon_circle_3)
		circleAnimation1 =
			AnimationUtils.loadAnimation(applicationContext, R.anim.animate_circle_1)
		circleAnimation2 =
			AnimationUtils.loadAnimation(applicationContext, R.anim.animate_circle_2)
		circleAnimation3 =
			AnimationUtils.loadAnimation(applicationContext, R.anim.animate_circle_3)
		acceptRejectParentView = findViewById<RelativeLayout>(R.id.action_accept_reject_parent)
		acceptButtonView = findViewById(R.id.call_accept_button_view)
		acceptImageView = findViewById(R.id.call_accept_image_view)
		leftArrowView = findViewById<RelativeLayout>(R.id.call_accept_arrow_parent)
		rightArrowView = findViewById<RelativeLayout>(R.id.call_reject_arrow_parent)
		leftArrow1 = findViewById(R.id.call_reject_arrow1)
		leftArrow2 = findViewById(R.id.call_reject_arrow2)
		leftArrow3 = findViewById(R.id.call_reject_arrow3)
		rightArrow1 = findViewById(R.id.call_accept_arrow1)
		rightArrow2 = findViewById(R.id.call_accept_arrow2)
		rightArrow3 = findViewById(R.id.call_accept_arrow3)
		callActionBottomParent = findViewById(R.id.call_action_bottom_parent)
		muteViewParent = findViewById(R.id.mute_parent_view)
		muteBGView = findViewById(R.id.mute_bg_view)
		chatViewParent = findViewById(R.id.chat_parent_view)
		chatBGView = findViewById(R.id.chat_bg_view)
		audioSourceViewParent = findViewById(R.id.audio_source_parent_view)
		audioSourceBGView = findViewById(R.id.audio_source_bg_view)
		callActionBusyParent = findViewById(R.id.call_bottom_actions_missed_parent)
		busyCancelView = findViewById(R.id.busy_cancel_button_view)
		busyMessageView = findViewById(R.id.busy_message_button_view)
		busyCallbackView = findViewById(R.id.busy_callback_button_view)
		// init runs last because it touches nearly every view assigned above.
		init(intent)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// setIntent is not called, so getIntent still returns the first intent; only init sees the
		// new one.
		init(intent)
	}

	/**
	 * Removes the blocked mark from any permission that has since been granted, for example from
	 * system settings.
	 */
	override fun onResume() {
		super.onResume()
		if (ContextCompat.checkSelfPermission(this, permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			AppPermissionUtil.removeBlockPermission(permission.RECORD_AUDIO)
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			if (ContextCompat.checkSelfPermission(this, permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
				AppPermissionUtil.removeBlockPermission(permission.BLUETOOTH_CONNECT)
			}
			if (ContextCompat.checkSelfPermission(this, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				AppPermissionUtil.removeBlockPermission(permission.READ_PHONE_STATE)
			}
		}
	}

	/**
	 * Rebinds only when not already bound. Flags 0 never create the service, so this only attaches
	 * to one that is running. call_ui_open stays true from onStart to onStop.
	 */
	public override fun onStart() {
		super.onStart()
		val filter: IntentFilter = IntentFilter("CALL_UI")
		LocalBroadcastManager.getInstance(this).registerReceiver(callUiReceiver, filter)
		SalesIQCache.getInstance().call_ui_open = true
		if (!bound) {
			val `in`: Intent = Intent(this, MediaService::class.java)
			`in`.putExtra("initiated_by_me", initiated_by_me)
			if (username != null && credential != null) {
				`in`.putExtra("username", username)
				`in`.putExtra("credential", credential)
				`in`.putExtra("turnservers", turnservers)
			}
			bindService(
				`in`,
				mConnection,
				0
			)
		}
	}

	public override fun onStop() {
		super.onStop()
		SalesIQCache.getInstance().call_ui_open = false
		LocalBroadcastManager.getInstance(this).unregisterReceiver(callUiReceiver)
		// bound is reset so that the next onStart binds again.
		unbindService(mConnection)
		bound = false
	}

	override fun onDestroy() {
		// The flag is cleared before cancel(), because cancel() also fires onAnimationEnd, which
		// would otherwise start the sets again.
		arrowAnimationRunning = false
		arrowLeftAnimator?.cancel()
		arrowRightAnimator?.cancel()
		super.onDestroy()
	}

	/**
	 * Circle 1's visibility stands for all three circles, so repeated calls with the same argument
	 * do nothing. true makes them visible and assigns their pulse animations; false clears the
	 * animations and hides them.
	 */
	fun setUserIconCircleAnimation(status: Boolean) {
		if (status) {
			if (callUserCircle1!!.visibility == View.GONE) {
				callUserCircle1!!.visibility = View.VISIBLE
				callUserCircle2!!.visibility = View.VISIBLE
				callUserCircle3!!.visibility = View.VISIBLE
				callUserCircle1!!.animation = circleAnimation1
				callUserCircle2!!.animation = circleAnimation2
				callUserCircle3!!.animation = circleAnimation3
			}
		} else {
			if (callUserCircle1!!.visibility == View.VISIBLE) {
				callUserCircle1!!.clearAnimation()
				callUserCircle2!!.clearAnimation()
				callUserCircle3!!.clearAnimation()
				callUserCircle1!!.visibility = View.GONE
				callUserCircle2!!.visibility = View.GONE
				callUserCircle3!!.visibility = View.GONE
			}
		}
	}

	/**
	 * These BaseActivity hooks are left empty, so update alerts and network changes have no effect
	 * on this screen.
	 */
	override fun showUpdateAlert(type: Int) {
	}

	override fun onUpdateUiHide() {
	}

	override fun networkChange(isConnected: Boolean) {
	}

	/**
	 * Drag listener for the big button during an incoming call: dragging right past the threshold
	 * accepts, dragging left rejects, and letting go earlier snaps the button back. Once an action
	 * is taken, action_performed makes every later touch return false, until init or initCallView
	 * installs a new listener.
	 */
	inner class CallPickUpTouchListener : View.OnTouchListener {
		var x: Float = 0f
		var view_x: Float = 0f
		var dx: Float = 0f
		var action_performed: Boolean = false

		override fun onTouch(v: View, event: MotionEvent): Boolean {
			if (action_performed) {
				return false
			}
			x = event.rawX
			when (event.actionMasked) {
				MotionEvent.ACTION_DOWN -> {
					leftArrowView.visibility = View.GONE
					rightArrowView.visibility = View.GONE
					this.view_x = v.x
					// dx is the offset between the view's x and the finger, so the view follows
					// without jumping. Traced: view x 300 and finger 340 give dx -40; the finger
					// at 400 then puts the view at 360.
					dx = this.view_x - event.rawX
					return true
				}
				MotionEvent.ACTION_MOVE -> {
					val newX: Float = event.rawX + dx
					val direction: Boolean = (newX > this.view_x)
					// Dragging past a sixth of the screen width accepts (right) or rejects (left) the call
					if (Math.abs(this.view_x - newX) > (AppUtils.getScreenWidth() / 6).toFloat()) {
						if (direction) {
							if (voipService != null) {
								action_performed = true
								if (ContextCompat.checkSelfPermission(
										this@OperatorCallActivity,
										permission.RECORD_AUDIO
									) != PackageManager.PERMISSION_GRANTED
								) {
									// Without the microphone, the button snaps back in 10 ms and
									// the arrows return if the call is still at status 2. The
									// request then accepts once permission is granted.
									v.animate().x(this.view_x).setDuration(10).start()
									if (voipService != null && voipService!!.callStatus == 2) {
										leftArrowView.visibility = View.VISIBLE
										rightArrowView.visibility = View.VISIBLE
									}
									requestAudioCallPermission(true)
								} else {
									voipService!!.acceptCall()
									handleCallAcceptView()
									// After accepting, the button slides back over 500 ms and
									// takes the end-call look when the slide finishes.
									v.animate().x(this.view_x).setDuration(500)
										.setListener(object : Animator.AnimatorListener {
											override fun onAnimationStart(animation: Animator) {
											}

											override fun onAnimationEnd(animation: Animator) {
												acceptButtonView!!.setBackgroundResource(R.drawable.call_reject_bg)
												acceptImageView!!.setImageResource(R.drawable.vector_call_end)
											}

											override fun onAnimationCancel(animation: Animator) {
											}

											override fun onAnimationRepeat(animation: Animator) {
											}
										}).start()
								}
							}
						} else {
							action_performed = true
							handleCallRejectView()
						}
					} else {
						// Below the threshold, the button follows the finger with no delay.
						v.animate().x(newX).setDuration(0).start()
					}
					return true
				}
				MotionEvent.ACTION_UP -> {
					// On release before the threshold, the button returns to its start. Other
					// actions, such as ACTION_CANCEL, fall through to return false without moving
					// it.
					v.animate().x(this.view_x).setDuration(10).start()
					if (voipService != null && voipService!!.callStatus == 2) {
						leftArrowView.visibility = View.VISIBLE
						rightArrowView.visibility = View.VISIBLE
					}
					return true
				}
				else -> {}
			}
			return false
		}
	}
}
