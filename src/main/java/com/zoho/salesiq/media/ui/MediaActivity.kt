/*
 * Runs the full-screen audio call screen. It shows an incoming or outgoing call, lets the user
 * swipe to accept or reject, and then shows mute, speaker and chat controls for the live call.
 * Call state lives in MediaService: the activity starts it as a foreground service when the cache
 * says it is not running, binds to it without auto-create, and receives status, timer and speaker
 * updates through the MediaUICallback set in onServiceConnected. init runs from onCreate,
 * onNewIntent and CALL_UI broadcasts to read intent extras and redraw, while initCallView acts
 * only once bound is true. Caller details come from the shared MediaSession and from a cached or
 * fetched visitor info JSON.
 */
package com.zoho.salesiq.media.ui

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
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
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.conversations.entities.Conversation

import java.util.HashMap
import java.util.Hashtable

import kotlin.math.abs

import org.json.JSONException
import org.json.JSONObject

import com.zoho.salesiq.media.MediaSession
import unnamed.ArticlesAndFaqsCache
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import unnamed.AppUtils
import com.zoho.salesiq.util.AppPermissionUtil
import com.zoho.salesiq.util.ImageUtil
import unnamed.MultiStrategyHolder
import com.zoho.salesiq.media.MediaUICallback
import com.zoho.salesiq.ktx.requestPermission
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import unnamed.PexConnectionManager
import com.zoho.salesiq.constants.ApiConstants
import com.zoho.salesiq.constants.Config
import com.zoho.salesiq.util.ApiUtil
import dagger.hilt.android.EntryPointAccessors
import unnamed.ServerUrls
import com.zoho.salesiq.apirequest.StringRequest
import unnamed.blurBitmap

class MediaActivity : BaseActivity() {

    /**
     * Built lazily by doArrowAnimation and then reused. Each set fades its three arrows in one
     * after another and restarts itself while arrowAnimationRunning is true.
     */
    private var arrowLeftAnimator: AnimatorSet? = null
    private var arrowRightAnimator: AnimatorSet? = null
    /**
     * The animators' end listeners read this flag to decide whether to loop. It is cleared before
     * end() is called so that ending a set does not restart it.
     */
    private var arrowAnimationRunning = false
    private lateinit var acceptButtonView: RelativeLayout
    private lateinit var acceptImageView: ImageView
    private lateinit var acceptRejectParentView: RelativeLayout
    private lateinit var backgroundLayout: RelativeLayout
    private lateinit var callActionBottomParent: RelativeLayout
    private lateinit var callActionBusyParent: LinearLayout
    private lateinit var callCompanyView: TextView
    private lateinit var callLeadParentView: LinearLayout
    private lateinit var callLeadPotentialParentView: LinearLayout
    private lateinit var callLeadScoreView: TextView
    private lateinit var callPotentialParent: LinearLayout
    private lateinit var callPotentialView: TextView
    private lateinit var callSeparatorView: LinearLayout
    private lateinit var callTimeView: TextView
    private lateinit var callViewTitle: TextView
    private lateinit var busyCancelView: ImageView
    private lateinit var busyMessageView: ImageView
    private lateinit var busyCallbackView: ImageView
    private lateinit var leftArrow1: ImageView
    private lateinit var leftArrow2: ImageView
    private lateinit var leftArrow3: ImageView
    private lateinit var leftArrowView: RelativeLayout
    private lateinit var muteBGView: RelativeLayout
    private lateinit var muteViewParent: RelativeLayout
    private lateinit var audioSourceBGView: RelativeLayout
    private lateinit var audioSourceViewParent: RelativeLayout
    private lateinit var chatBGView: RelativeLayout
    private lateinit var chatViewParent: RelativeLayout
    private lateinit var rightArrow1: ImageView
    private lateinit var rightArrow2: ImageView
    private lateinit var rightArrow3: ImageView
    private lateinit var rightArrowView: RelativeLayout
    private lateinit var callerLocationParentView: LinearLayout
    private lateinit var callerLocationView: TextView
    private lateinit var callerImage: ImageView
    private lateinit var callerNameView: TextView
    private lateinit var callerCompanyParentView: LinearLayout
    /**
     * Conversation id from the launch extras. openChat looks up the chat with it and uses an empty
     * id when it is null.
     */
    private var chid: String? = null
    /**
     * Relay credentials taken from the extras. They go to MediaService only when both username and
     * credential are non-null, and initCallBusyView clears them.
     */
    private var credential: String? = null
    /**
     * Set from the accept_call extra. onServiceConnected uses it once and resets it, so a later
     * reconnection does not accept the call again.
     */
    private var handle_call_accept = false
    /**
     * Snapshot of MediaSession's map taken in init. It keeps the caller's data after
     * initCallBusyView empties the shared holder, and doCallBack relies on that.
     */
    private var sessionInfo: Map<String, String>? = null
    private var turnservers: String? = null
    private var username: String? = null
    /**
     * Assigned only in onServiceConnected. onServiceDisconnected clears bound but keeps this
     * reference, so paths that need a live service check bound as well.
     */
    private var voipService: MediaService? = null
    private var bound = false
    /**
     * True for calls placed from this side. It chooses the outgoing layout in init and is passed
     * to MediaService on every start and bind.
     */
    private var initiated_by_me = false
    /**
     * Set only when the microphone request result is a grant. onRequestPermissionsResult needs it
     * before it rebuilds the in-call view.
     */
    private var hasMicrophonePermission = false
    /**
     * Records whether the pending microphone request should also accept the call, because the
     * result arrives later in onRequestPermissionsResult. It is reset once used.
     */
    private var acceptCallOnPermission = false

    /**
     * The service is bound with flag 0, so binding does not create MediaService.
     * onServiceConnected fires only once the service is running, for example after
     * startForegroundService.
     */
    private val mConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as MediaService.LocalBinder
            voipService = binder.service

            // The callback is registered before any accept, so updates the service reports from
            // then on reach this screen.
            voipService!!.setMediaUICallback(object : MediaUICallback {
                override fun showBusyView() {
                    initCallBusyView()
                }

                override fun onStatusChange(status: Int) {
                    // Every status first updates the title. Statuses 7, 10 and 12 close the
                    // screen, and 9 drops the screen-on flags set in onCreate so the display may
                    // sleep again.
                    setCallStatus(status)
                    when (status) {
                        7, 10, 12 -> finish()
                        9 -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
                    }
                }

                override fun onTimerUpdate(time: String) {
                    callTimeView.text = time
                }

                override fun loudSpeakerStatusUpdate(loudspeaker: Boolean) {
                    // This is where the speaker highlight changes. The click handler in
                    // handleCallAcceptView only toggles the service and does not repaint.
                    if (loudspeaker) {
                        audioSourceBGView.setBackgroundResource(R.drawable.call_action_bg)
                    } else {
                        @Suppress("DEPRECATION")
                        audioSourceBGView.background = null
                    }
                }

                override fun requestMicrophonePermission() {
                    // Lets the service ask for the microphone. Passing true means the call is
                    // accepted once permission is granted.
                    requestAudioCallPermission(true)
                }

            })

            // An accept requested through the launch extras is carried out here, once, because the
            // service was not available when init read it.
            if (handle_call_accept) {
                handle_call_accept = false
                if (ContextCompat.checkSelfPermission(this@MediaActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestAudioCallPermission(true)
                } else {
                    voipService!!.acceptCall()
                }
            }
            // bound must be true before initCallView is called, since it returns at once
            // otherwise.
            bound = true
            initCallView()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the flag changes. The views stay as they are and the service reference is kept.
            bound = false
        }
    }

    /**
     * Each CALL_UI local broadcast re-runs init with the broadcast's extras, as if the activity
     * had been relaunched. The receiver is registered in onStart and unregistered in onStop.
     */
    private val callUiReceiver = object : InstrumentedBroadcastReceiver() {
        override fun onEvent(context: Context, intent: Intent) {
            init(intent)
        }
    }

    /**
     * init and initCallView install a fresh instance for each incoming-call layout, so
     * action_performed starts false again.
     */
    inner class CallPickUpTouchListener : View.OnTouchListener {

        /**
         * x holds the latest raw X. dx is the offset from the finger to the button's left edge,
         * which keeps the button under the finger. view_x is the button's X at touch down and the
         * point it snaps back to. Once action_performed is true, every later event passes through
         * unhandled.
         */
        var x = 0f
        var dx = 0f
        var action_performed = false
        var view_x = 0f

        // Dragging the button right past a sixth of the screen accepts the call, left rejects it
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            return if (!action_performed) {
                x = event.rawX
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // The arrows hide during the drag. On release they reappear only while the
                        // service status is still 2.
                        leftArrowView.visibility = View.GONE
                        rightArrowView.visibility = View.GONE
                        // Example: a button at x 450 touched at rawX 500 gives dx -50, so a finger
                        // at rawX 600 places the button at 550.
                        view_x = view.x
                        dx = view_x - event.rawX
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val new_x: Float = event.rawX + dx

                        val accept = new_x > view_x

                        // On a 1080-pixel-wide screen the limit is 180. A new_x of 550 from a
                        // view_x of 450 (distance 100) only moves the button, while 650 (distance
                        // 200) passes the limit and the direction decides. Duration 0 makes the
                        // button track the finger without lag.
                        if (abs(view_x - new_x) <= AppUtils.getScreenWidth() / 6) {
                            view.animate().x(new_x).setDuration(0).start()

                            return true
                        }

                        // A leftward drag past the limit rejects. This path needs neither the
                        // service nor the microphone permission.
                        if (!accept) {
                            action_performed = true
                            handleCallRejectView()
                            return true
                        }

                        // An accept with no connected service does nothing and leaves
                        // action_performed false, so the drag can be tried again.
                        if (voipService != null) {
                            action_performed = true
                            // Without the microphone the button snaps back. The request carries
                            // acceptCall true, so the call is accepted once the permission result
                            // arrives.
                            if (ContextCompat.checkSelfPermission(this@MediaActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                view.animate().x(view_x).setDuration(10).start()
                                if (voipService != null && voipService!!.getCallStatus() == 2) {
                                    leftArrowView.visibility = View.VISIBLE
                                    rightArrowView.visibility = View.VISIBLE
                                }
                                requestAudioCallPermission(true)
                                return true
                            }
                            // The service is asked to accept before the view switches, so
                            // handleCallAcceptView reads the service's status after the accept.
                            voipService!!.acceptCall()
                            handleCallAcceptView()
                            // The button glides back over 500 ms and only then turns into the red
                            // end button, so the new look never shows mid-slide.
                            view.animate().x(view_x).setDuration(500).setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    acceptButtonView.setBackgroundResource(R.drawable.call_reject_bg)
                                    acceptImageView.setImageResource(R.drawable.vector_call_end)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }

                            }).start()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // A release before the limit snaps the button back within 10 ms.
                        view.animate().x(view_x).setDuration(10).start()
                        if (voipService != null && voipService!!.getCallStatus() == 2) {
                            leftArrowView.visibility = View.VISIBLE
                            rightArrowView.visibility = View.VISIBLE
                        }
                    }
                    else -> return false
                }
                true
            } else {
                false
            }
        }

    }

    /**
     * Gives the view the theme's borderless ripple. If the theme lacks the attribute, the id is 0
     * and the background is cleared. The TypedArray is recycled once read.
     */
    private fun applySelectableItemBackground(view: View?) {
        if (view != null) {
            val attrs = intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
            val ta = view.context.obtainStyledAttributes(attrs)
            view.setBackgroundResource(ta.getResourceId(0, 0))
            ta.recycle()
        }
    }

    /**
     * Passing true (re)starts the arrow loop and false stops it. Each set fades three arrows in at
     * 500 ms apiece, so one cycle lasts 1.5 s on each side.
     */
    private fun doArrowAnimation(animation: Boolean) {
        if (arrowLeftAnimator == null || arrowRightAnimator == null) {

            val leftAnimator1 =
                ObjectAnimator.ofFloat(leftArrow1, "alpha", 0f, 1f).setDuration(500)

            val leftAnimator2 =
                ObjectAnimator.ofFloat(leftArrow2, "alpha", 0f, 1f).setDuration(500)

            val leftAnimator3 =
                ObjectAnimator.ofFloat(leftArrow3, "alpha", 0f, 1f).setDuration(500)

            val rightAnimator1 =
                ObjectAnimator.ofFloat(rightArrow1, "alpha", 0f, 1f).setDuration(500)

            val rightAnimator2 =
                ObjectAnimator.ofFloat(rightArrow2, "alpha", 0f, 1f).setDuration(500)

            val rightAnimator3 =
                ObjectAnimator.ofFloat(rightArrow3, "alpha", 0f, 1f).setDuration(500)

            arrowLeftAnimator = AnimatorSet()
            arrowLeftAnimator!!.playSequentially(leftAnimator1, leftAnimator2, leftAnimator3)
            arrowLeftAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Each cycle starts with all three arrows invisible so they light up one at a
                    // time again.
                    leftArrow1.alpha = 0f
                    leftArrow2.alpha = 0f
                    leftArrow3.alpha = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Looping comes from restarting in the end listener, not from a repeat count.
                    if (arrowAnimationRunning) arrowLeftAnimator!!.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            arrowRightAnimator = AnimatorSet()
            arrowRightAnimator!!.playSequentially(rightAnimator1, rightAnimator2, rightAnimator3)
            arrowRightAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    rightArrow1.alpha = 0f
                    rightArrow2.alpha = 0f
                    rightArrow3.alpha = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (arrowAnimationRunning) arrowRightAnimator!!.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        if (animation) {
            // The flag is cleared before end() because end() calls onAnimationEnd, which would
            // otherwise start the set again at once. Only after that is the flag set and both sets
            // started from the beginning.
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
     * Places a call back to the same visitor from the busy screen. It uses the sessionInfo field
     * rather than MediaSession, because initCallBusyView has emptied the shared map. Nothing
     * happens when that map is null or its chid is empty after unescaping.
     */
    private fun doCallBack() {
        if(sessionInfo != null) {
            if (AppUtils.toUnescapedString(sessionInfo!!["chid"]).isNotEmpty()) {
                // Reconnection is requested before the service is started.
                PexConnectionManager.getInstance().connectUsingStoredInsid()

                val properties: HashMap<String, Any> = HashMap()
                properties["type"] = "Missed call back"
                AppticsEvents.addEvent("Call Initiated", "AudioCall", properties)

                val callHolder = MediaSession.getInstance()
                // Refills the shared holder that initCallBusyView reset, so the session data is in
                // place when MediaService starts.
                callHolder.sessionInfo = sessionInfo!!

                val intent = Intent(this@MediaActivity, MediaService::class.java)

                // The field is set as well as the extra, so a later rebind in onStart also passes
                // true.
                initiated_by_me = true
                intent.putExtra("initiated_by_me", true)
                // startForegroundService can throw, for instance when the platform does not allow
                // a foreground start at that moment. The failure is only logged as a JSON-shaped
                // debug record, and binding still goes ahead.
                try {
                    ContextCompat.startForegroundService(this, intent)
                } catch (t: Throwable) {
                    ApiUtil.logDebugInfo(
                        "{\"type\" : \"call\", " +
                                "\"message\": \"start_foreground_exception\", " +
                                "\"file\" : \"MediaActivity:2\", " +
                                "\"notification_info\" : " + SalesIQCache.getInstance().lastNotificationInfo + ", " +
                                "\"exception\" : " + Log.getStackTraceString(t) + "}"
                    )

                }

                val serviceIntent = Intent(this@MediaActivity, MediaService::class.java)

                serviceIntent.putExtra("initiated_by_me", true)
                // With flag 0, the binding connects only if the service is actually running.
                bindService(serviceIntent, mConnection, 0)
                // This is the same outgoing layout that init shows when initiated_by_me is true.
                acceptRejectParentView.visibility = View.VISIBLE
                callActionBusyParent.visibility = View.GONE
                callViewTitle.setText(R.string.call_status_calling)
                callActionBottomParent.visibility = View.VISIBLE
                acceptButtonView.setBackgroundResource(R.drawable.call_reject_bg)
                acceptImageView.setImageResource(R.drawable.vector_call_end)
                leftArrowView.visibility = View.GONE
                rightArrowView.visibility = View.GONE
            }
        }
    }

    /**
     * Prefers company.legal_name, then company.name. Returns an empty string when company is
     * absent or neither name can be read; for example, {"company":{}} gives "".
     */
    private fun getCompanyName(data: JSONObject): String {
        return try {
            if (data.has("company")) {
                val companyData = data.getJSONObject("company")
                if(companyData.has("legal_name")) {
                    companyData.getString("legal_name")
                }
                else{
                    companyData.getString("name")
                }
            } else {
                return ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns crm_data.potential.amount only when it reads as a plain decimal. "1200", "-5" and
     * "1200.50" pass, while "1,200", "1e3" and ".5" give an empty string, as do missing keys.
     * Android's getString turns a numeric amount into text first.
     */
    private fun getPotentialAmount(data: JSONObject): String {
        return try {
            if (data.has("crm_data")) {
                val crmData = data.getJSONObject("crm_data")
                if (crmData.has("potential")) {
                    val potentialData = crmData.getJSONObject("potential")
                    val amountStr = potentialData.getString("amount")
                    if(amountStr.matches(Regex("-?\\d+(\\.\\d+)?"))){
                        amountStr
                    }
                    else{
                        ""
                    }
                } else {
                    return ""
                }
            } else {
                return ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Joins city, state and country, whichever are present, with ", ". City "X" and country "Y"
     * give "X, Y", and none gives "". If reading a field throws, the part built so far is
     * returned.
     */
    private fun getVisitorLocation(data: JSONObject): String {
        var locationData = ""
        try {
            if (data.has("city")) {
                locationData = data.getString("city")
            }
            if (data.has("state")) {
                if (locationData.isNotEmpty()) {
                    locationData += ", "
                }
                locationData += data.getString("state")
            }
            if (data.has("country")) {
                if (locationData.isNotEmpty()) {
                    locationData += ", "
                }
                locationData += data.getString("country")
            }
            return locationData
        } catch (e: Exception) {
            return locationData
        }
    }

    /**
     * Switches the screen to in-call controls and does nothing without a service. The big button
     * stops being a swipe target and becomes a tap-to-end button. The mute and speaker highlights
     * are taken from the service, so they match whenever the screen is rebuilt.
     */
    private fun handleCallAcceptView() {
        if (voipService != null) {
            // A touch listener that consumes touches keeps the click listener below from firing,
            // so it is removed first.
            acceptButtonView.setOnTouchListener(null)
            // The arrow loop is stopped only if it was built, so no animators are created just to
            // stop them.
            if (arrowLeftAnimator != null) doArrowAnimation(false)
            acceptButtonView.isFocusable = false
            acceptButtonView.setOnClickListener {
                // Without a live binding there is no call to end, so the screen just closes.
                if (bound && voipService != null) {
                    voipService!!.endCall(7, false)
                } else {
                    finish()
                }
            }

            setCallStatus(voipService!!.getCallStatus())
            callActionBottomParent.visibility = View.VISIBLE

            applySelectableItemBackground(muteViewParent)
            applySelectableItemBackground(chatViewParent)
            applySelectableItemBackground(audioSourceViewParent)

            acceptButtonView.setBackgroundResource(R.drawable.call_reject_bg)
            acceptImageView.setImageResource(R.drawable.vector_call_end)
            leftArrowView.visibility = View.GONE
            rightArrowView.visibility = View.GONE
            if (voipService!!.isMute) {
                muteBGView.setBackgroundResource(R.drawable.call_action_bg)
            } else {
                @Suppress("DEPRECATION")
                muteBGView.background = null
            }
            if (voipService!!.isLoudSpeakerOn) {
                audioSourceBGView.setBackgroundResource(R.drawable.call_action_bg)
            } else {
                @Suppress("DEPRECATION")
                audioSourceBGView.background = null
            }

            muteViewParent.setOnClickListener {
                if (voipService != null) {
                    // Mute is repainted right after toggling. The speaker button below waits for
                    // loudSpeakerStatusUpdate instead.
                    voipService!!.muteAudio(!voipService!!.isMute)
                    if (voipService!!.isMute) {
                        muteBGView.setBackgroundResource(R.drawable.call_action_bg)
                    } else {
                        @Suppress("DEPRECATION")
                        muteBGView.background = null
                    }
                }
            }

            chatViewParent.setOnClickListener {
                openChat()
            }

            audioSourceViewParent.setOnClickListener {
                if (voipService != null) {
                    voipService!!.switchLoadSpeaker(!voipService!!.isLoudSpeakerOn)
                }
            }

            // From Android 12 (S), phone state is asked for first and Bluetooth connect
            // afterwards. A refused phone-state request leads to the Bluetooth request through
            // onBluetoothPermissionResult, and onRequestPermissionsResult also asks for it after
            // any phone-state result. When phone state is already granted, only a missing
            // Bluetooth permission is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermission(
                        Manifest.permission.READ_PHONE_STATE,
                        Config.PERMISSIONS_REQUEST_READ_PHONE_STATE,
                        getString(R.string.permission_allow_phone_state),
                        getString(R.string.permission_allow_phone_state_desc),
                        { dialog, _ -> dialog.dismiss() },
                        { granted ->
                            onBluetoothPermissionResult(granted)
                        }
                    )
                    return
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPermission(
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Config.PERMISSIONS_REQUEST_BLUETOOTH_CONNECT,
                            getString(R.string.permission_allow_bluetooth),
                            getString(R.string.permission_allow_bluetooth_desc),
                            { dialog, _ -> dialog.dismiss() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Ends the call with status 10 when a service is connected. Otherwise there is nothing to end
     * and the screen closes directly. Used by the left swipe and by a refused microphone
     * permission.
     */
    private fun handleCallRejectView() {
        ZAnalyticsUtil.setCustomLog("Call Rejected")
        if (voipService != null) {
            voipService!!.endCall(10, false)
        } else {
            finish()
        }
    }

    /**
     * Reads the launch extras and redraws from them. Fields keep their previous values when the
     * intent has no extras, but when extras exist, absent keys reset to null or false.
     */
    private fun init(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            chid = extras.getString("chid")
            initiated_by_me = extras.getBoolean("initiated_by_me")
            username = extras.getString("username")
            credential = extras.getString("credential")
            turnservers = extras.getString("turnservers")
            // The accept is only recorded here and waits for onServiceConnected.
            handle_call_accept = extras.getBoolean("accept_call")
        }
        acceptRejectParentView.visibility = View.VISIBLE
        callActionBusyParent.visibility = View.GONE
        // Outgoing calls show the red end button at once. Incoming calls show the accept button
        // with arrows and the swipe listener.
        if (initiated_by_me) {
            callViewTitle.setText(R.string.call_status_calling)
            callActionBottomParent.visibility = View.VISIBLE
            acceptButtonView.setBackgroundResource(R.drawable.call_reject_bg)
            acceptImageView.setImageResource(R.drawable.vector_call_end)
            leftArrowView.visibility = View.GONE
            rightArrowView.visibility = View.GONE
        } else {
            callViewTitle.setText(R.string.call_status_incoming)
            callActionBottomParent.visibility = View.INVISIBLE
            acceptButtonView.setBackgroundResource(R.drawable.circle_bg_white)
            acceptImageView.setImageResource(R.drawable.vector_call_accept)
            leftArrowView.visibility = View.VISIBLE
            rightArrowView.visibility = View.VISIBLE
            acceptButtonView.setOnTouchListener(CallPickUpTouchListener())
        }

        // The service is started and bound here only when the cache says it is not running.
        // Otherwise the bind in onStart connects to the running service.
        if (!SalesIQCache.getInstance().isServiceStarted) {
            val serviceIntent = Intent(this@MediaActivity, MediaService::class.java)
            serviceIntent.putExtra("initiated_by_me", initiated_by_me)
            // Relay credentials are forwarded only as a pair.
            if (username != null && credential != null) {
                serviceIntent.putExtra("username", username)
                serviceIntent.putExtra("credential", credential)
                serviceIntent.putExtra("turnservers", turnservers)
            }

            try {
                ContextCompat.startForegroundService(this, serviceIntent)
            } catch (t: Throwable) {
                ApiUtil.logDebugInfo(
                    "{\"type\" : \"call\", " +
                            "\"initiated_by_me\" : $initiated_by_me, " +
                            "\"message\": \"start_foreground_exception\", " +
                            "\"file\": \"MediaActivity:1\", " +
                            "\"notification_info\" : " + SalesIQCache.getInstance().lastNotificationInfo + ", " +
                            "\"exception\" : " + Log.getStackTraceString(t) + "}"
                )
            }

            val bindIntent = Intent(this@MediaActivity, MediaService::class.java)
            // Flag 0 binds without creating the service, so this connects only once the service is
            // running.
            bindService(bindIntent, mConnection, 0)
            // This analytics event is recorded only on this path, where this screen started the
            // service.
            val properties: HashMap<String, Any> = HashMap()
            properties["type"] = "Chat window"
            AppticsEvents.addEvent("Call Initiated", "AudioCall", properties)
        }

        // The caller's name and visitor id are read from the shared MediaSession, and the map is
        // also kept in sessionInfo for a later call back.
        sessionInfo = MediaSession.getInstance().sessionInfo
        callerNameView.text = MediaSession.getInstance().sessionInfo["name"]

        // The caller image is drawn at 80 dp square and given the displayed caller name.
        ImageUtil.loadVisitorBitmap(
            null,
            null,
            callerImage,
            AppUtils.dpToPixelsInt(80.0),
            AppUtils.dpToPixelsInt(80.0),
            0,
            0,
            callerNameView.text.toString(),
            null
        )

        // A BitmapDrawable is used as it is. Any other drawable, such as a vector or shape, is
        // drawn onto a new ARGB_8888 bitmap of its intrinsic size so it can be blurred.
        @Suppress("DEPRECATION")
        val drawable: Drawable = resources.getDrawable(R.drawable.bg_call_default)
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else {
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }

        // The blur with radius 20 is applied to the default background, not to the caller's image.
        val blurredBitmap = bitmap.blurBitmap(this@MediaActivity, 20f)
        val newdrawable: Drawable = BitmapDrawable(resources, blurredBitmap)

        backgroundLayout.background = newdrawable

        // Visitor details load from the cache or the network and fill in the optional rows when
        // ready.
        populateVisitorInfo(MediaSession.getInstance().sessionInfo["cuid"] as String?)

        // Does nothing until the service is bound; onServiceConnected calls it again.
        initCallView()
    }

    /**
     * Replaces the accept/reject row with the busy actions: close, message (which closes the
     * screen and opens the chat) and call back.
     */
    private fun initCallBusyView() {
        acceptRejectParentView.visibility = View.GONE
        callActionBottomParent.visibility = View.INVISIBLE
        callActionBusyParent.visibility = View.VISIBLE

        busyCancelView.setOnClickListener {
            finish()
        }

        busyMessageView.setOnClickListener {
            finish()
            openChat()
        }

        busyCallbackView.setOnClickListener {
            doCallBack()
        }

        // Reset the active call holder to its default values
        val callHolder: MediaSession = MediaSession.getInstance()
        callHolder.sessionInfo = HashMap()
        callHolder.id = 0L
        // With initiated_by_me true and the credentials cleared, a rebind from onStart or a call
        // back goes out as an outgoing call without the old relay credentials.
        initiated_by_me = true
        username = null
        credential = null

        // Clear the keep screen on and turn screen on flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
    }

    /**
     * Redraws from the service's current status. Status 2 gets the incoming layout, looping arrows
     * and a fresh swipe listener. Any other status needs the microphone before the in-call
     * controls show, and the request passes false so the call is not accepted again.
     */
    private fun initCallView() {
        if (!bound) {
            return
        }

        acceptRejectParentView.visibility = View.VISIBLE
        callActionBusyParent.visibility = View.GONE

        val callStatus = voipService!!.getCallStatus()
        setCallStatus(callStatus)
        if (callStatus == 2) {
            callActionBottomParent.visibility = View.INVISIBLE
            doArrowAnimation(true)
            acceptButtonView.setOnTouchListener(CallPickUpTouchListener())
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestAudioCallPermission(false)
            } else {
                handleCallAcceptView()
            }
        }
    }

    private fun companyNameErrorMessage(e: Exception): String? {
        return e.message
    }

    private fun potentialAmountErrorMessage(e: Exception): String? {
        return e.message
    }

    private fun visitorLocationErrorMessage(e: Exception): String? {
        return e.message
    }

    /**
     * A null conversation opens nothing. The chat screen comes forward with NEW_TASK and
     * CLEAR_TOP, and using the current time as the action makes each launch intent differ from the
     * last.
     */
    private fun startChatActivity(conversation: Conversation?) {
        if(conversation != null){
            val chatIntent = Intent(this@MediaActivity, MainActivity::class.java)
            chatIntent.putExtra("chatcount", 0)
            chatIntent.putExtra("notificationType", 1)
            chatIntent.putExtra("pos", 2)
            chatIntent.putExtra("type", 1)
            chatIntent.putExtra("status", conversation.statusCode)
            chatIntent.putExtra("cuid", conversation.conversationId)
            chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            chatIntent.action = System.currentTimeMillis().toString()
            MultiStrategyHolder.putToken(chatIntent)
            startActivity(chatIntent)
        }
    }

    /**
     * Looks up the conversation for chid through the shared Hilt entry point and opens it when the
     * lookup delivers. A failed lookup is ignored, so nothing opens.
     */
    private fun openChat() {
        (EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint)
            .conversationsJavaHelper()
            .getConversationDetails(chid ?: "")
            .subscribe(
                { conversation -> startChatActivity(conversation) },
                { }
            )
    }

    private fun visitorPopulateErrorMessage(e: Exception): String? {
        return e.message
    }

    private fun visitorProcessErrorMessage(e: Exception): String? {
        return e.message
    }

    /**
     * Fills the visitor rows for the given id, and a null id does nothing. A cached entry in
     * ArticlesAndFaqsCache.errors is used when it parses. If it is missing or fails to parse, the
     * info is fetched and the raw response is cached under the same id, so later calls skip the
     * request.
     */
    private fun populateVisitorInfo(visitorid: String?) {
        if (visitorid != null) {
            var visitorInfo: JSONObject? = null
            val visitorInfoEventStr =
                ArticlesAndFaqsCache.getInstance().errors[visitorid] as String?
            try {
                if (visitorInfoEventStr != null) {
                    visitorInfo = JSONObject(visitorInfoEventStr)
                }
            } catch (e: Exception) {
            }

            if (visitorInfo != null) {
                processVisitorInfo(visitorInfo)
            } else {
                val visitorUrl =
                    ServerUrls.buildBaseUrl(true) + ApiConstants.resolvePortalUrl("api/v2/%1\$s/visitors/") + visitorid + "/info"
                val params = HashMap<String, String>()
                val infoReq = StringRequest(0, visitorUrl, params)
                infoReq.setCallback(false, object : StringRequest.ApiRequestCallBack {
                            override fun onStringResponse(response: String?) {
                                try {
                                    val responseobject = JSONObject(response)
                                    // The response is cached only if it parsed as JSON, so
                                    // unparsable responses are never stored.
                                    processVisitorInfo(responseobject)
                                    ArticlesAndFaqsCache.getInstance().errors[visitorid] =
                                        response
                                    Log.i("SalesIQ", "Visitor data: $response")
                                } catch (e: JSONException) {
                                }
                            }

                            // On an error the optional rows stay hidden.
                            override fun onErrorResponse(errorData: Hashtable<*, *>?) {

                            }

                        })
                infoReq.process()
            }
        }
    }

    /**
     * Expects the visitor fields under "data"; without it the exception is swallowed and nothing
     * changes. Rows are only ever made visible here and never hidden again, so onCreate starts
     * them hidden.
     */
    private fun processVisitorInfo(visitorInfo: JSONObject) {
        try {
            val visitorData = visitorInfo.getJSONObject("data")
            val visitorLocation = getVisitorLocation(visitorData)
            if (visitorLocation.isNotEmpty()) {
                callerLocationParentView.visibility = View.VISIBLE
                callerLocationView.text = visitorLocation
            }
            val companyName = getCompanyName(visitorData)
            if (companyName.isNotEmpty()) {
                callerCompanyParentView.visibility = View.VISIBLE
                callCompanyView.text = companyName
            }
            if (visitorData.has("probability")) {
                callLeadPotentialParentView.visibility = View.VISIBLE
                callLeadParentView.visibility = View.VISIBLE
                val leadScore = visitorData.getString("probability")
                // A probability of "72" is shown as "72%", and it reveals both the lead group and
                // the score row.
                callLeadScoreView.text = "$leadScore%"
            }
            val potentialAmount = getPotentialAmount(visitorData)
            if (potentialAmount.isNotEmpty()) {
                callPotentialParent.visibility = View.VISIBLE
                callPotentialView.text = potentialAmount
            }

            // The separator appears only when both the lead score row and the potential row are
            // showing.
            if (callLeadParentView.visibility == View.VISIBLE && callPotentialParent.visibility == View.VISIBLE) {
                callSeparatorView.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Accepts only when the caller asked for it, and requires voipService to be non-null.
     */
    private fun acceptCallOnPermissionResult(acceptCall: Boolean) {
        if (acceptCall) {
            voipService!!.acceptCall()
        }
    }

    private fun acceptCallViewAfterPermission() {
        handleCallAcceptView()
    }

    private fun rejectCallViewAfterPermission() {
        handleCallRejectView()
    }

    private fun finishAfterPermission() {
        finish()
    }

    private fun onBluetoothPermissionResult(granted: Boolean) {
        if (!granted) {
            requestPermission(Manifest.permission.BLUETOOTH_CONNECT, Config.PERMISSIONS_REQUEST_BLUETOOTH_CONNECT, getString(R.string.permission_allow_bluetooth), getString(R.string.permission_allow_bluetooth_desc), { dialog, _ ->
                dialog.dismiss()
            })
        }
    }

    /**
     * If the microphone is already granted, the call is accepted when asked and the in-call view
     * is shown straight away. Otherwise acceptCall is stored for onRequestPermissionsResult and
     * the request is made.
     */
    private fun requestAudioCallPermission(acceptCall: Boolean) {
        val mTitle = getString(R.string.permission_allow_access_audio_call)
        val mContent = getString(R.string.permission_allow_access_call_desc)
        val rejectAction: () -> Unit = { rejectCallViewAfterPermission() }
        val finishAction: () -> Unit = { finishAfterPermission() }
        val permission1 = Manifest.permission.RECORD_AUDIO
        var recordAudioStatus: Int = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)

        if (recordAudioStatus == PackageManager.PERMISSION_GRANTED) {
            acceptCallOnPermissionResult(acceptCall)
            acceptCallViewAfterPermission()
        } else {
            acceptCallOnPermission = acceptCall
            // "Not now", or a dismissal without a positive action, rejects the call and closes.
            requestPermission(
                permission1,
                Config.PERMISSIONS_REQUEST_RECORD_AUDIO,
                mTitle,
                mContent,
                { dialog, _ -> rejectAction(); finishAction(); dialog.dismiss() },
                { positive -> if (!positive) { rejectAction(); finishAction() } }
            )
        }
    }

    /**
     * Maps status codes to the title text. Codes not listed, such as 2 or 7, leave the current
     * title, so init's incoming or calling text remains.
     */
    private fun setCallStatus(status: Int) {
        if (status == 3) {
            callViewTitle.text = resources.getString(R.string.call_status_ringing)
        } else if (status == 4) {
            callViewTitle.text = resources.getString(R.string.call_status_connecting)
        } else if (status == 5) {
            callViewTitle.text = resources.getString(R.string.call_status_ongoing)
        } else if (status == 6) {
            callViewTitle.text = resources.getString(R.string.call_status_reconnecting)
        } else if (status == 9) {
            callViewTitle.text = resources.getString(R.string.call_status_noresponse)
        } else if (status == 8) {
            callViewTitle.text = resources.getString(R.string.call_status_busy)
        }
    }

    /**
     * All views must be found before init at the end, since init and the listeners use the
     * lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)

        applyInsets(false, false)

        // Locks portrait on all but large and extra-large screens.
        if (AppUtils.getScreenLayoutSize() != Configuration.SCREENLAYOUT_SIZE_XLARGE && AppUtils.getScreenLayoutSize() != Configuration.SCREENLAYOUT_SIZE_LARGE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // With NO_LIMITS the layout runs under the status and navigation bars, so the holder view
        // is padded by their heights below.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        val preferences = SalesIQApplication.getFeatureDiscoveryPreferences()
        val editor = preferences.edit()
        // Sets the call onboarding flag to true each time this screen is created.
        editor.putBoolean("iscallonboardshown", true)
        editor.apply()

        // Lets the call screen wake the display and show over the lock screen. Status 9 later
        // clears the screen-on flags.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        val margin = AppUtils.dpToPixelsInt(20.0)
        val statusBarHeight = AppUtils.getStatusBarHeight()
        val navigationBarHeight = AppUtils.getNavigationBarHeight()
        // A reported navigation bar height of 0 falls back to 24 dp, so the content keeps a bottom
        // margin.
        val navHeight = if(navigationBarHeight == 0) AppUtils.dpToPixelsInt(24.0) else navigationBarHeight
        findViewById<View>(R.id.items_holder_view).setPadding(margin, statusBarHeight, margin, navHeight)

        backgroundLayout =
            findViewById(R.id.call_view_parent)
        callViewTitle = findViewById(R.id.call_title)
        callerNameView = findViewById(R.id.caller_name)
        callerLocationParentView =
            findViewById(R.id.call_location_parent)
        // The location row starts INVISIBLE, keeping its space, while the other optional rows
        // start GONE; processVisitorInfo reveals them.
        callerLocationParentView.visibility = View.INVISIBLE
        callerLocationView = findViewById(R.id.caller_location)
        callerImage = findViewById(R.id.caller_image)
        callTimeView =
            findViewById(R.id.call_time_view)
        callerCompanyParentView =
            findViewById(R.id.call_company_parent)
        callerCompanyParentView.visibility = View.GONE
        callCompanyView =
            findViewById(R.id.caller_company)
        callLeadPotentialParentView =
            findViewById(R.id.call_lead_potential_parent)
        callLeadPotentialParentView.visibility = View.GONE
        callLeadParentView =
            findViewById(R.id.call_leadscore_parent)
        callLeadParentView.visibility = View.GONE
        callLeadScoreView =
            findViewById(R.id.caller_leadscore)
        callSeparatorView =
            findViewById(R.id.call_separator_parent)
        callSeparatorView.visibility = View.GONE
        callPotentialParent =
            findViewById(R.id.call_potential_parent)
        callPotentialParent.visibility = View.GONE
        callPotentialView =
            findViewById(R.id.caller_potential)

        acceptRejectParentView =
            findViewById(R.id.action_accept_reject_parent)
        acceptButtonView =
            findViewById(R.id.call_accept_button_view)
        acceptImageView =
            findViewById(R.id.call_accept_image_view)

        leftArrowView =
            findViewById(R.id.call_accept_arrow_parent)
        rightArrowView =
            findViewById(R.id.call_reject_arrow_parent)
        leftArrow1 =
            findViewById(R.id.call_reject_arrow1)
        leftArrow2 =
            findViewById(R.id.call_reject_arrow2)
        leftArrow3 =
            findViewById(R.id.call_reject_arrow3)
        rightArrow1 =
            findViewById(R.id.call_accept_arrow1)
        rightArrow2 =
            findViewById(R.id.call_accept_arrow2)
        rightArrow3 =
            findViewById(R.id.call_accept_arrow3)

        callActionBottomParent =
            findViewById(R.id.call_action_bottom_parent)
        muteViewParent =
            findViewById(R.id.mute_parent_view)
        muteBGView =
            findViewById(R.id.mute_bg_view)
        chatViewParent =
            findViewById(R.id.chat_parent_view)
        chatBGView =
            findViewById(R.id.chat_bg_view)
        audioSourceViewParent =
            findViewById(R.id.audio_source_parent_view)
        audioSourceBGView =
            findViewById(R.id.audio_source_bg_view)

        callActionBusyParent =
            findViewById(R.id.call_bottom_actions_missed_parent)
        busyCancelView =
            findViewById(R.id.busy_cancel_button_view)
        busyMessageView =
            findViewById(R.id.busy_message_button_view)
        busyCallbackView =
            findViewById(R.id.busy_callback_button_view)
        init(intent)
    }

    /**
     * Left empty: this screen reacts to none of these BaseActivity events.
     */
    override fun networkChange(isConnected: Boolean) {
    }

    override fun showUpdateAlert(type: Int) {
    }

    override fun onUpdateUiHide() {
    }

    /**
     * A relaunch while this instance exists re-reads the new extras through init.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Config.PERMISSIONS_REQUEST_RECORD_AUDIO) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasMicrophonePermission = true
            } else {
                // When the system will not ask again, the permission is marked blocked, and
                // onResume lifts the mark once it is granted. A refused microphone rejects the
                // call and closes the screen.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    AppPermissionUtil.addBlockPermission(Manifest.permission.RECORD_AUDIO)
                }

                handleCallRejectView()
                finish()
            }
        } else if (requestCode == Config.PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                AppPermissionUtil.addBlockPermission(Manifest.permission.READ_PHONE_STATE)
            }

            // The Bluetooth request follows whatever the phone-state outcome was.
            requestPermission(
                Manifest.permission.BLUETOOTH_CONNECT,
                Config.PERMISSIONS_REQUEST_BLUETOOTH_CONNECT,
                getString(R.string.permission_allow_bluetooth),
                getString(R.string.permission_allow_bluetooth_desc),
                { dialog, _ -> dialog.dismiss() }
            )
        } else if (requestCode == Config.PERMISSIONS_REQUEST_BLUETOOTH_CONNECT) {
            // Bluetooth only records the blocked mark and triggers no further request.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                AppPermissionUtil.addBlockPermission(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
        // Only the result for request 101 rebuilds the in-call view, and only while the service is
        // bound. The call is accepted only when the request asked for it.
        if (requestCode == Config.PERMISSIONS_REQUEST_RECORD_AUDIO && hasMicrophonePermission && voipService != null && bound) {
            if (acceptCallOnPermission) {
                acceptCallOnPermission = false
                voipService!!.acceptCall()
            }
            handleCallAcceptView()
        }
    }

    /**
     * Clears blocked marks for permissions that are now granted, for example after the user
     * allowed them in system settings. Bluetooth and phone state are checked only from Android 12.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AppPermissionUtil.removeBlockPermission(Manifest.permission.RECORD_AUDIO)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                AppPermissionUtil.removeBlockPermission(Manifest.permission.BLUETOOTH_CONNECT)
            }
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                AppPermissionUtil.removeBlockPermission(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    /**
     * The receiver and call_ui_open are held only between onStart and onStop. onStop unbinds
     * every time, so this rebinds with the extras that init stored.
     */
    override fun onStart() {
        super.onStart()

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(this.callUiReceiver, IntentFilter("CALL_UI"))
        SalesIQCache.getInstance().call_ui_open = true

        // Binds only when not bound, so no second binding is made while one is live.
        if (!bound) {
            val intent = Intent(this@MediaActivity, MediaService::class.java)
            intent.putExtra("initiated_by_me", initiated_by_me)

            if (username != null && credential != null) {
                intent.putExtra("username", username)
                intent.putExtra("credential", credential)
                intent.putExtra("turnservers", turnservers)
            }

            bindService(intent, mConnection, 0)
        }

        return
    }

    override fun onStop() {
        // Releases the flag, the receiver and the binding set up in onStart, and clears bound so
        // the next onStart binds again.
        super.onStop()
        SalesIQCache.getInstance().call_ui_open = false
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(this.callUiReceiver)
        unbindService(mConnection)
        bound = false
    }

    override fun onDestroy() {
        // Stops the arrow loop so its end listener does not keep restarting animators on a
        // destroyed screen.
        if (arrowLeftAnimator != null) doArrowAnimation(false)
        super.onDestroy()
    }
}
