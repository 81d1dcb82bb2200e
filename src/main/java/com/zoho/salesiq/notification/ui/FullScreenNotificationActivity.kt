/*
 * Shows an incoming chat request or chat transfer as a full-screen alert over the lock screen, and
 * lets the user swipe one way to pick it up or the other way to ignore it. initUi parses the
 * "details" extra into a hashtable, fills the visitor card from it and may start a countdown that
 * closes the screen when it reaches zero. A local broadcast receiver listens on the same "201" and
 * "dismissalert" actions that the swipe listeners send, so the screen closes whenever a matching
 * broadcast for its visitor arrives. requestType, visitorId, chid and notificationData are set by
 * initUi and read later by the receiver, the swipe listeners and the pickup and transfer actions.
 * onNewIntent reruns initUi on the same instance, and onCreate starts three looping animator sets
 * that onDestroy stops.
 */
package com.zoho.salesiq.notification.ui

import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import com.zoho.salesiq.notification.NotificationUtil
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver
import com.zoho.salesiq.databinding.ActivityFullScreenNotificationBinding
import com.zoho.wms.common.HttpDataWraper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Hashtable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.zoho.salesiq.util.ImageUtil
import unnamed.AppUtils
import unnamed.createIntentWithExtra
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.constants.SalesIQConstants
import unnamed.FeatureFlags2
import unnamed.HighlightLinkMovementMethod
import unnamed.MultiStrategyHolder
import unnamed.SalesIQHelper
import com.zoho.salesiq.util.AppearancesUtil
import androidx.activity.enableEdgeToEdge
import unnamed.VisitorHelper

/**
 * Dependency injection fills conversationsJavaHelper through the base class, so it can be used
 * from onCreate on and by every action method below.
 */
class FullScreenNotificationActivity : Hilt_FullScreenNotificationActivity() {

    private var countDownTimerJob: Job? = null
    /**
     * Read from the "isproactive" extra. It swaps the pickup label, sends pickUpChat straight to
     * the chat screen and makes startChatActivity send status 3.
     */
    private var isProActive: Boolean = false
    /**
     * Read from the "isTriggerReply" extra. When true, initUi skips the elapsed-time countdown
     * branch.
     */
    private var isTriggerReply: Boolean = false
    /**
     * Read from the "isautoassign" extra. It skips the elapsed-time countdown, changes the title
     * and pickup labels and selects the participant-update path in pickUpChat.
     */
    private var isAutoAssign: Boolean = false
    /**
     * Stays null until initUi finds "visitorid" or "cuid" in the details. While it is null the
     * receiver ignores every broadcast and no helper call is made for pickup, accept or reject.
     */
    var visitorId: Long? = null
    /**
     * Used only as the fallback source of the transfer sender's display name when "attender_name"
     * is missing or empty.
     */
    var sender: Long? = null
    /**
     * Read from the "isreassign" extra. It changes the title only when isAutoAssign is also true.
     */
    private var isReassign: Boolean = false
    /**
     * Set from the "attender" detail, or from a "pickupsupport" broadcast. pickUpChat uses its
     * text form as a participant key.
     */
    var attenderId: Long? = null
    /**
     * Comes from the "chid" detail, falling back to the "chid" extra. A "leavesupport" broadcast
     * closes the screen only when its chid equals this value.
     */
    var chid: String? = null
    /**
     * Kept in a field so that onDestroy can remove the same listener instance from the title view.
     */
    private var notificationTitleOnLayoutChangeListener: View.OnLayoutChangeListener? = null
    var departmentId: Long? = null

    /**
     * The parsed details payload. pickUpChat writes "status" and "participants" into this table
     * before passing it on, so these later calls see the changed map.
     */
    private var notificationData: Hashtable<String, Any?>? = null
    /**
     * Defaults to TYPE_NEW_CHAT and is replaced from the "type" extra. Any other value takes the
     * transfer branches for labels, timing key, broadcasts and swipe actions.
     */
    private var requestType: Int = TYPE_NEW_CHAT
    lateinit var binding: ActivityFullScreenNotificationBinding
    /**
     * The three repeating animator sets from startUiAnimations, kept so that onDestroy can stop
     * them.
     */
    private val uiAnimatorSets = mutableListOf<AnimatorSet>()

    @Inject
    lateinit var conversationsJavaHelper: ConversationsJavaHelper

    /**
     * Closes or updates this screen when another part of the app reports what happened to the same
     * visitor's request. It is registered for both the "201" and "dismissalert" actions.
     */
    private val notificationBroadcastReceiver = object : InstrumentedBroadcastReceiver() {
        override fun onEvent(context: Context, intent: Intent) {

            // Broadcasts without extras are dropped, which also keeps the bundle!! below from
            // failing.
            if (intent.extras == null) return

            // New chat requests react per operation. Every other request type closes on any
            // broadcast whose visitorid matches.
            when (requestType) {
                TYPE_NEW_CHAT -> {

                    val bundle = intent.extras

                    // getLong gives 0 when the key is absent, so such a broadcast only matches a
                    // visitorId of 0.
                    val visitorIdExt: Long = bundle!!.getLong("visitorid")
                    if (visitorId != null && visitorIdExt == visitorId) {
                        val operation: String = bundle.getString("operation") ?: ""
                        if (operation.equals(
                                "pickupsupport",
                                ignoreCase = true
                            )
                        ) {
                            // Someone picked up the chat. The countdown is stopped first so that
                            // it cannot close the screen before the five-second notice below
                            // finishes.
                            chid = bundle.getString("chid")
                            attenderId = bundle.getLong("attender")
                            countDownTimerJob?.cancel()
                            // If the attender is not AppUtils.getLoggedInUserId(), the timer is
                            // hidden and the attender's name and a "taken" label are shown.
                            // Otherwise the screen closes at once.
                            if (attenderId != AppUtils.getLoggedInUserId()) {
                                binding.groupTimer.visibility = View.GONE
                                binding.textViewNotificationTitle.text =
                                    String.format(
                                        resources.getString(R.string.notification_intitle),
                                        AppUtils.getUserDisplayName(
                                            attenderId!!
                                        )
                                    )
                                binding.textViewPickup.text =
                                    SalesIQApplication.getAppContext().resources.getString(R.string.notification_taken)

                                // The delay runs in lifecycleScope, so it is dropped if the
                                // activity is destroyed before the five seconds pass.
                                lifecycleScope.launch {
                                    delay(5000)
                                    finish()
                                }
                            } else finish()
                        } else if (operation.equals(
                                "leavesupport",
                                ignoreCase = true
                            )
                        ) {
                            // This local value shadows the field. The screen closes only when the
                            // chat that ended is the one being shown.
                            val chid: String? = bundle.getString("chid")
                            if (chid == this@FullScreenNotificationActivity.chid) finish()
                        } else if (operation.equals(
                                "missedchat",
                                ignoreCase = true
                            ) || operation.equals(
                                "ignorechatrequest",
                                ignoreCase = true
                            )
                        ) finish()
                    }
                }
                else -> {

                    // Uses getLongExtra with default 0. Every operation closes the screen for a
                    // matching visitor, including the "dismissalert" that the transfer swipes
                    // send.
                    val visitorIdExt: Long = intent.getLongExtra("visitorid", 0)
                    if (visitorId != null && visitorIdExt == visitorId) {
                        finish()
                    }

                }
            }

        }
    }

    /**
     * The annotation allows the fixed portrait orientation requested below.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = ActivityFullScreenNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Keeps the display on while the alert is showing.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // From API 27 the activity methods setShowWhenLocked and setTurnScreenOn take the place of
        // the deprecated window flags used in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            AppUtils.dismissKeyguard(this)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        // Auto-mirroring flips the swipe arrow drawables in right-to-left layouts, so they point
        // the way the swipe must go.
        binding.imageViewIgnoreArrow1.drawable.isAutoMirrored = true
        binding.imageViewIgnoreArrow2.drawable.isAutoMirrored = true
        binding.imageViewPickupArrow1.drawable.isAutoMirrored = true
        binding.imageViewPickupArrow2.drawable.isAutoMirrored = true

        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // The same receiver is registered under two filters. The single unregisterReceiver call in
        // onDestroy removes both registrations.
        localBroadcastManager.registerReceiver(notificationBroadcastReceiver, IntentFilter("201"))
        localBroadcastManager.registerReceiver(notificationBroadcastReceiver, IntentFilter("dismissalert"))

        // In the dark theme the visitor type icon is tinted with a dark-theme color using
        // SRC_ATOP.
        if (AppUtils.isDarkTheme()) {
            binding.imageViewVisitorType.drawable.colorFilter = PorterDuffColorFilter(
                resources.getColor(R.color.incomng_chat_crm_icon_dark),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        // The translucent status flag is cleared and system bar background drawing is enabled
        // because statusBarColor only takes effect with that window setup.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = AppUtils.resolveThemeColor(applicationContext, R.attr.colorAccent)
        binding.detailsBackgroundView
            .setBackgroundColor(AppUtils.resolveThemeColor(applicationContext, R.attr.colorAccent))

        binding.textViewNotificationTitle.setPadding(
            binding.textViewNotificationTitle.paddingLeft,
            AppUtils.getStatusBarHeight(),
            binding.textViewNotificationTitle.paddingRight,
            binding.textViewNotificationTitle.paddingBottom
        )
        binding.textViewTimer.setPadding(
            binding.textViewTimer.paddingLeft,
            AppUtils.getStatusBarHeight(),
            binding.textViewTimer.paddingRight,
            binding.textViewTimer.paddingBottom
        )

        // Clearing the light-status-bar bit makes the status bar icons draw in their light form
        // over the accent color.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        // GradientDrawable reads its radii as x,y pairs for the top-left, top-right, bottom-right
        // and bottom-left corners. This array rounds only the right-hand corners, and the next one
        // rounds only the left-hand corners. For example, at a density of 2.0, 12 dp gives 24 px.
        val leftToRightRadii: FloatArray = floatArrayOf(
            0f,
            0f,
            AppUtils.dpToPixelsInt(12.0).toFloat(),
            AppUtils.dpToPixelsInt(12.0).toFloat(),
            AppUtils.dpToPixelsInt(12.0).toFloat(),
            AppUtils.dpToPixelsInt(12.0).toFloat(),
            0f,
            0f
        )
        val rightToLeftRadii: FloatArray = floatArrayOf(
            AppUtils.dpToPixelsInt(12.0).toFloat(),
            AppUtils.dpToPixelsInt(12.0).toFloat(),
            0f,
            0f,
            0f,
            0f,
            AppUtils.dpToPixelsInt(12.0).toFloat(),
            AppUtils.dpToPixelsInt(12.0).toFloat()
        )

        val pickupColor = AppUtils.resolveThemeColor(this, R.attr.incoming_chat_pickup)
        // Pickup and ignore take opposite radii, and both swap in right-to-left locales. In a
        // left-to-right locale the pickup bar rounds its right side and the ignore bar rounds its
        // left side.
        val pickupRadii = if (AppUtils.isRtlLocale()) rightToLeftRadii else leftToRightRadii
        binding.textViewPickup.background = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(pickupColor)
            setStroke(0, Color.TRANSPARENT)
            cornerRadii = pickupRadii
        }
        val ignoreColor = AppUtils.resolveThemeColor(this, R.attr.incoming_chat_ignore)
        val ignoreRadii = if (!AppUtils.isRtlLocale()) rightToLeftRadii else leftToRightRadii
        binding.imageViewIgnore.background = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(ignoreColor)
            setStroke(0, Color.TRANSPARENT)
            cornerRadii = ignoreRadii
        }

        // Each listener is shared by an image and a text view, so a swipe that starts on either
        // view updates the same downX and deltaX fields.
        val pickUpChatListener: PickUpChatListener = PickUpChatListener()
        val ignoreChatListener: IgnoreChatListener = IgnoreChatListener()

        binding.imageViewPickup.setOnTouchListener(pickUpChatListener)
        binding.textViewPickup.setOnTouchListener(pickUpChatListener)
        binding.imageViewIgnore.setOnTouchListener(ignoreChatListener)
        binding.textViewIgnore.setOnTouchListener(ignoreChatListener)

        // The animations start before initUi, so they are already running when initUi fills the
        // views, or when it fails and finishes the screen.
        startUiAnimations()

        // Without extras initUi is skipped. requestType then stays TYPE_NEW_CHAT and the views
        // keep their layout defaults.
        intent.extras?.let { initUi(it) }

        // This check comes after initUi because requestType is only read from the extras there.
        if (requestType == TYPE_NEW_CHAT) {
            ZAnalyticsUtil.setCustomLog("New Chat Request")
        } else {
            ZAnalyticsUtil.setCustomLog("Transfer Chat Request")
        }

    }

    public override fun onUpdateUiHide() {
    }

    public override fun showUpdateAlert(type: Int) {
    }

    public override fun networkChange(isConnected: Boolean) {
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel because cancel fires onAnimationEnd, and each set's
        // end listener would call start() again.
        uiAnimatorSets.forEach { it.removeAllListeners(); it.cancel() }
        binding.textViewNotificationTitle.removeOnLayoutChangeListener(
            notificationTitleOnLayoutChangeListener
        )
        // One call removes both filter registrations made in onCreate.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(notificationBroadcastReceiver)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The previous request's countdown is stopped so that it cannot close the screen that now
        // shows the new request.
        countDownTimerJob?.cancel()
        // Clearing the tag makes makeTextViewResizable store the new question as the full text,
        // instead of expanding back to the previous one.
        binding.textViewVisitorQuestion.tag = null
        intent.extras?.let { initUi(it) }
    }

    /**
     * Reads the request type and the "details" payload from the extras, fills every visitor field
     * and the labels, and decides whether and how the countdown runs. Any exception in the body is
     * recorded together with the raw details string, and then the screen is closed.
     */
    private fun initUi(extras: Bundle) {
        try {
            requestType = extras.getInt(
                "type",
                TYPE_NEW_CHAT
            )

            var chatNote: String? = null

            // The "as?" cast gives null for any result that is not a Hashtable. In that case none
            // of the visitor fields are filled, and only the title layout listener is set up.
            notificationData = HttpDataWraper.getObject(
                extras.getString("details")
            ) as? Hashtable<String, Any?>
            if (notificationData != null) {

                // These run blocks only limit scope. Each value is read through
                // AppUtils.toUnescapedString.
                run {
                    chatNote = AppUtils.toUnescapedString(
                        notificationData!!["note"]
                    )
                    chid = AppUtils.toUnescapedString(
                        notificationData!!["chid"]
                    )
                    if (chid == null) chid =
                        extras.getString("chid")
                }

                var visitorName: String? = ""
                run {
                    visitorName = AppUtils.toUnescapedString(
                        notificationData!!["name"]
                    )
                    // The visitor name falls back to "visitorname" when "name" is missing or
                    // empty.
                    if (visitorName.isNullOrEmpty()) visitorName =
                        AppUtils.toUnescapedString(notificationData!!["visitorname"])
                }

                var visitorQuestion: String? = null
                run {
                    visitorQuestion = AppUtils.toUnescapedString(
                        notificationData!!["question"]
                    )
                }

                // Get the department name
                var visitorDepartmentName: String? = null
                // The first key that matches wins. "visitordepartmentname" is taken even when
                // blank, while the two name keys need non-blank text. As a last resort the name is
                // looked up by a numeric "department_id", and non-numeric text throws and closes
                // the screen through the catch.
                if (notificationData!!.containsKey("visitordepartmentname")) {
                    visitorDepartmentName = AppUtils.toUnescapedString(
                        notificationData!!["visitordepartmentname"]
                    )
                } else if (notificationData!!.containsKey("department_name") &&
                    !notificationData!!["department_name"].toString().isBlank()
                ) {
                    visitorDepartmentName = AppUtils.toUnescapedString(
                        notificationData!!["department_name"]
                    )
                } else if (notificationData!!.containsKey("departmentname") &&
                    !notificationData!!["departmentname"].toString().isBlank()
                ) {
                    visitorDepartmentName = AppUtils.toUnescapedString(
                        notificationData!!["departmentname"]
                    )
                } else if (notificationData!!.containsKey("department_id") &&
                    notificationData!!["department_id"].toString().isNotEmpty()
                ) {
                    visitorDepartmentName = AppUtils.getDepartmentName(
                        notificationData!!["department_id"].toString().toLong()
                    )
                }

                departmentId = if (notificationData!!.containsKey("deptid")) {
                    AppUtils.toLongOrZero(
                        notificationData!!["deptid"]
                    )
                } else if (notificationData!!.containsKey("department_id") &&
                    notificationData!!["department_id"].toString().isNotEmpty()
                ) {
                    AppUtils.toLongOrZero(
                        notificationData!!["department_id"]
                    )
                } else if (notificationData!!.containsKey("department") &&
                    notificationData!!["department"].toString().isNotEmpty()
                ) {
                    AppUtils.toLongOrZero(
                        notificationData!!["department"]
                    )
                } else null

                // "visitorid" is preferred over "cuid". When neither key exists the id stays null,
                // and the receiver and all helper calls ignore this request.
                visitorId = if (notificationData!!.containsKey("visitorid")) {
                    AppUtils.toLongOrZero(
                        notificationData!!["visitorid"]
                    )
                } else if (notificationData!!.containsKey("cuid")) {
                    AppUtils.toLongOrZero(
                        notificationData!!["cuid"]
                    )
                } else null

                sender = AppUtils.toLongOrZero(
                    notificationData!!["sender"]
                )

                var visitorSource: Int? = null
                // Only a non-blank String value is parsed, and other value types give null.
                // Non-numeric text throws, and the catch then closes the screen.
                if (notificationData!!.containsKey("source")) {
                    visitorSource = if (!notificationData!!["source"].toString().isBlank()
                    ) (notificationData!!["source"] as? String)?.toInt() else null
                }

                var email: String? = null
                run {
                    // "email" is preferred over "visitoremail". Each must be non-blank, and a
                    // value that is not a String gives null, which hides the email row.
                    if (notificationData!!.containsKey("email") &&
                        !notificationData!!["email"].toString().isBlank()
                    ) {
                        email = notificationData!!["email"] as? String
                    } else if (notificationData!!.containsKey("visitoremail") &&
                        !notificationData!!["visitoremail"].toString().isBlank()
                    ) {
                        email = notificationData!!["visitoremail"] as? String
                    }
                }

                // Get current page
                var currentPage: String? = null
                run {
                    // Sources are tried in this order: "cpage", "chatinitiatedurl", then the
                    // "Page-Title" inside "info", then "Current-Page". The "info" value is cast
                    // without "as?", so a non-table value throws and closes the screen.
                    if (notificationData!!.containsKey("cpage") &&
                        !notificationData!!["cpage"].toString().isBlank()
                    ) {
                        currentPage = notificationData!!["cpage"] as? String
                    } else if (notificationData!!.containsKey("chatinitiatedurl") &&
                        !notificationData!!["chatinitiatedurl"].toString().isBlank()
                    ) {
                        currentPage = notificationData!!["chatinitiatedurl"] as? String
                    } else if (notificationData!!.containsKey("info") &&
                        !notificationData!!["info"].toString().isBlank()
                    ) {
                        val pageInfo = notificationData!!["info"] as Hashtable<String, Any?>
                        currentPage = if (pageInfo.containsKey("Page-Title") && !pageInfo["Page-Title"].toString().isBlank()
                        ) pageInfo["Page-Title"] as String? else null
                    } else {
                        val currentPageValue = notificationData!!["Current-Page"]
                        currentPage =
                            if (notificationData!!.containsKey("Current-Page")) (if (!notificationData!!["Current-Page"].toString().isBlank() && currentPageValue is String
                            ) currentPageValue else null) else null
                    }
                }

                val countryCodeValue = notificationData!!["ccode"]
                // The country code is kept only when it is a non-blank String. Otherwise
                // updateVisitorLocation looks the code up from the country name.
                val countryCode = if (notificationData!!.containsKey("ccode")) (if (!notificationData!!["ccode"].toString().isBlank() && countryCodeValue is String
                ) countryCodeValue else null) else null

                // Besides returning the joined location text, this call also sets the country flag
                // image.
                val visitorLocation = updateVisitorLocation(notificationData!!, countryCode)

                val intimeKey = if (requestType == TYPE_NEW_CHAT) "intime" else "transfertime"
                val requestStartTime = if (notificationData!!.containsKey(intimeKey)) (if (!notificationData!!.get(intimeKey).toString().isBlank()
                ) notificationData!!.get(intimeKey)
                    .toString().toLong() else 0L) else 0L

                var assignStatus: Long? = null
                run {
                    // A non-blank "lsid" equal to 0 later turns off the elapsed-time countdown.
                    if (notificationData!!.containsKey("lsid")) {
                        // Read through its text: the push's JSON gives a number as a Long.
                        assignStatus = if (!notificationData!!["lsid"].toString().isBlank()
                        ) notificationData!!["lsid"].toString().toLong() else null
                    }
                }

                // getBoolean returns false for missing keys, so each of these flags is off unless
                // the sender set it.
                isProActive = extras.getBoolean("isproactive")
                isTriggerReply = extras.getBoolean("isTriggerReply")
                isAutoAssign = extras.getBoolean("isautoassign")
                isReassign = extras.getBoolean("isreassign")


                // "se" and "sm" are only passed on for the source icon, "se" for source 3 and "sm"
                // for source 6.
                var searchText: String? = null
                if (notificationData!!.containsKey("se")) {
                    searchText = if (!notificationData!!["se"].toString().isBlank()
                    ) notificationData!!["se"] as? String else null
                }

                var visitorSearchText: String? = null
                if (notificationData!!.containsKey("sm")) {
                    visitorSearchText = if (!notificationData!!["sm"].toString().isBlank()
                    ) notificationData!!["sm"] as? String else null
                }

                var opportunity: String? = null
                run {
                    val opportunityObj = notificationData!!["probability"]
                    if (notificationData!!.containsKey("probability")) {
                        opportunity = if (!notificationData!!["probability"].toString().isBlank() && opportunityObj != null
                        ) opportunityObj.toString() else null
                    }
                }

                var visitorType: String? = null
                if (notificationData!!.containsKey("crmtype")) {
                    visitorType = if (!notificationData!!["crmtype"].toString().isBlank()
                    ) notificationData!!["crmtype"] as? String else null
                }

                var visitorPotentials: String? = null
                if (notificationData!!.containsKey("Revenue in pipeline")) {
                    visitorPotentials = if (!notificationData!!["Revenue in pipeline"].toString().isBlank()
                    ) notificationData!!["Revenue in pipeline"].toString() else null
                }

                var closeDate: String? = null
                if (notificationData!!.containsKey("Closing Date")) {
                    closeDate = if (!notificationData!!["Closing Date"].toString().isBlank()
                    ) notificationData!!["Closing Date"] as? String else null
                }

                // toString().toLong() turns a null value into null, while non-numeric text throws
                // and closes the screen.
                attenderId = if (notificationData!!.containsKey("attender")) {
                    notificationData!!["attender"]?.toString()?.toLong()
                } else null
                var senderName = AppUtils.toUnescapedString(
                    notificationData!!["attender_name"]
                )
                // The attender name from the payload is preferred. Otherwise the display name is
                // looked up for the sender id.
                if (senderName == null || senderName.isEmpty()) {
                    senderName = AppUtils.getUserDisplayName(sender!!)
                }

                // This value is treated as milliseconds by handleTimer. Zero means no countdown,
                // and a negative value takes the ringDurationForInfiniteWaiting path below.
                val requestSeconds = NotificationUtil.getChatNotificationWaitingTime(notificationData!!)

                // The elapsed-time countdown runs only when "lsid" is not 0, the request is
                // neither a trigger reply nor auto-assigned, and a start time is known. Otherwise
                // the timer row is hidden.
                if ((assignStatus == null || assignStatus != 0L) && isTriggerReply.not() && isAutoAssign.not() && requestStartTime > 0) {
                    // If NotificationUtil.canShowChatNotification reports false for a positive
                    // wait, the screen closes before anything is shown.
                    if (NotificationUtil.canShowChatNotification(
                            requestStartTime,
                            requestSeconds
                        ).not() && requestSeconds > 0
                    ) {
                        finish()
                    } else {
                        if (requestStartTime != 0L) {
                            if(requestSeconds < 0){
                                // With a negative wait, the feature-flag duration drives a
                                // countdown only when it is positive, and the timer digits stay
                                // hidden.
                                val acceptanceChatTimeOUT : Long = FeatureFlags2.ringDurationForInfiniteWaiting
                                if(acceptanceChatTimeOUT > 0){
                                    // requestStartTime and AppUtils.getServerTime() must share a
                                    // unit with the timeout, since their difference is passed to
                                    // handleTimer as elapsed milliseconds.
                                    val currentDiff: Long = AppUtils.getServerTime() - requestStartTime
                                    handleTimer(acceptanceChatTimeOUT, currentDiff)
                                }
                                binding.groupTimer.visibility = View.GONE
                            } else {
                                // Example: a wait of 60000 with 15000 already elapsed makes
                                // handleTimer start from 45000 and show 00:45.
                                val currentDiff: Long = AppUtils.getServerTime() - requestStartTime
                                handleTimer(requestSeconds, currentDiff)
                                binding.groupTimer.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    binding.groupTimer.visibility = View.GONE
                }
                if ((countDownTimerJob == null) && requestSeconds > 0) {
                    handleTimer(requestSeconds, 0)
                }

                if (visitorName != null) {
                    binding.textViewVisitorName.text = AppUtils.unescapeHtml(visitorName)
                }
                // The search text is passed only for sources 6 and 3. A missing source is passed
                // as 0.
                binding.imageViewVisitorSource.setImageDrawable(
                    VisitorHelper.getSourceIcon(
                        visitorSource ?: 0,
                        if (visitorSource == 6) (visitorSearchText ?: "") else (if (visitorSource == 3) (searchText ?: "") else "")
                    )
                )

                if (email != null) {
                    binding.groupEmail.visibility = View.VISIBLE
                    binding.textViewVisitorEmail.text = email
                } else {
                    binding.groupEmail.visibility = View.GONE
                }

                // TextUtils.isEmpty covers the empty string returned when no location part
                // survives.
                if (!TextUtils.isEmpty(visitorLocation)) {
                    binding.groupLocation.visibility = View.VISIBLE
                    binding.textViewVisitorLocation.text = visitorLocation
                } else {
                    binding.groupLocation.visibility = View.GONE
                }

                if (currentPage != null) {
                    binding.groupCurrentPage.visibility = View.VISIBLE
                    binding.textViewVisitorCurrentPage.text = AppUtils.unescapeHtml(currentPage)
                } else {
                    binding.groupCurrentPage.visibility = View.GONE
                }

                // New chats always show the question. Transfers prefer a non-blank chat note and
                // fall back to the question, and their title names the sender.
                if (requestType == TYPE_NEW_CHAT) {
                    if (visitorQuestion != null) {
                        binding.textViewQuestionTitle.setText(R.string.notification_question_heading)
                        binding.textViewVisitorQuestion.text = AppUtils.unescapeHtml(visitorQuestion)
                        // The question is cut to four lines with a "see" link appended, and
                        // tapping the link expands it.
                        makeTextViewResizable(binding.textViewVisitorQuestion, 4,
                            getString(R.string.notification_see), true)
                    }
                    binding.textViewPickup.text = getString(R.string.notification_pickup)
                    binding.textViewIgnore.text = getString(R.string.notification_ignore)
                    binding.textViewNotificationTitle.text = getString(R.string.notification_incoming)
                } else {
                    if ((chatNote != null) && !chatNote!!.isBlank()) {
                        binding.textViewQuestionTitle.setText(R.string.notification_note_heading)
                        binding.textViewVisitorQuestion.text = AppUtils.unescapeHtml(chatNote)
                        makeTextViewResizable(binding.textViewVisitorQuestion, 4,
                            getString(R.string.notification_see), true)
                    } else if (visitorQuestion != null) {
                        binding.textViewQuestionTitle.setText(R.string.notification_question_heading)
                        binding.textViewVisitorQuestion.text = AppUtils.unescapeHtml(visitorQuestion)
                        makeTextViewResizable(binding.textViewVisitorQuestion, 4,
                            getString(R.string.notification_see), true)
                    }
                    binding.textViewPickup.text = getString(R.string.notification_transferpickup)
                    binding.textViewIgnore.text = getString(R.string.notification_transferignore)
                    binding.textViewNotificationTitle.text = String.format(
                        getString(R.string.notification_transferred),
                        senderName
                    )
                }

                if (opportunity != null) {
                    binding.groupOpportunity.visibility = View.VISIBLE

                    binding.textViewOpportunity.text = "$opportunity%"
                    binding.opportunityMeter.opportunityPercent = opportunity!!.toFloat()
                } else {
                    binding.groupOpportunity.visibility = View.GONE
                }

                if (visitorType != null) {
                    binding.groupVisitorType.visibility = View.VISIBLE
                    binding.textViewVisitorType.text = visitorType
                } else {
                    binding.groupVisitorType.visibility = View.GONE
                }

                if (visitorPotentials != null) {
                    binding.groupPotential.visibility = View.VISIBLE
                    // In Kotlin "$$visitorPotentials" is a literal "$" followed by the value, so
                    // "1200" becomes "$1200". That is why the span ends at length + 1, which is 5
                    // here.
                    val potentials: String = "$$visitorPotentials"
                    val potentialsBuilder = SpannableStringBuilder(potentials)
                    val potentialsSpan = ForegroundColorSpan(
                        AppUtils.resolveThemeColor(
                            SalesIQApplication.getAppContext(), R.attr.textColorPrimary
                        )
                    )
                    potentialsBuilder.setSpan(
                        potentialsSpan,
                        0,
                        visitorPotentials!!.length + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    // The potential text is assigned only inside this block, together with the
                    // formatted closing date.
                    if (closeDate != null) {
                        try {
                            // The date is reformatted from "yyyy-MM-dd" to "MMM dd" in the user's
                            // language. A ParseException leaves the raw string as it is.
                            val date = SimpleDateFormat("yyyy-MM-dd").parse(closeDate)
                            closeDate = SimpleDateFormat(
                                "MMM dd",
                                Locale(AppUtils.getUserLanguage().lowercase(Locale.ROOT))
                            ).format(date)
                        } catch (pe: ParseException) {
                        }
                        val dateBuilder = SpannableStringBuilder(closeDate)

                        // The date gets one fixed color in the dark theme and another in the light
                        // theme, so it stands apart from the amount, which uses the primary text
                        // color.
                        var dateSpan: ForegroundColorSpan?
                        if (AppUtils.isDarkTheme()) {
                            dateSpan = ForegroundColorSpan(
                                "#66ffffff".toColorInt()
                            )
                        } else {
                            dateSpan = ForegroundColorSpan(
                                "#747474".toColorInt()
                            )
                        }
                        // The span covers the whole date string, and TextUtils.concat keeps both
                        // spans in the joined text.
                        dateBuilder.setSpan(
                            dateSpan,
                            0,
                            closeDate!!.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )

                        binding.textViewPotential.text = TextUtils.concat(
                            potentialsBuilder,
                            " - ",
                            dateBuilder
                        )
                    }
                } else {
                    binding.groupPotential.visibility = View.GONE
                }

                if (visitorDepartmentName != null && !visitorDepartmentName.isBlank()) {
                    binding.textViewVisitorDepartment.text = visitorDepartmentName
                    binding.textViewVisitorDepartment.visibility = View.VISIBLE
                } else {
                    binding.textViewVisitorDepartment.visibility = View.GONE
                }

                // These overrides come last, so proactive, reassign and auto-assign labels replace
                // the type-based ones set above. Reassign changes the title only together with
                // auto-assign.
                if (isProActive) {
                    binding.textViewPickup
                        .text = SalesIQApplication.getAppContext().resources.getString(
                        R.string.notification_proactivepickup
                    )
                }
                if (isReassign && isAutoAssign) {
                    val senderNameExt: String? = extras.getString("sender_name")
                    binding.textViewNotificationTitle.text = resources.getString(
                        R.string.notification_reassign, senderNameExt
                    )
                    binding.textViewPickup.text = resources.getString(
                        R.string.notification_intake
                    )
                } else if (isAutoAssign) {
                    binding.textViewNotificationTitle.text = resources.getString(
                        R.string.notification_autoassign
                    )
                    binding.textViewPickup.text = resources.getString(
                        R.string.notification_intake
                    )
                }
            }

            // Places the timer against the title's first baseline and moves the dots after its last line
            notificationTitleOnLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                var ssd: Int = binding.textViewNotificationTitle.getFirstBaselineToTopHeight() - binding.textViewTimer.measuredHeight
                // ssd is the title's first-baseline offset minus the timer's height. For example,
                // a baseline at 60 px and a 40 px timer at density 2.0 give a top margin of 8 + 20
                // = 28 px, so the timer's bottom sits near that baseline.
                var layoutParams: ViewGroup.MarginLayoutParams = binding.textViewTimer.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = AppUtils.dpToPixelsInt(4.0) + ssd
                binding.textViewTimer.setLayoutParams(layoutParams)

                // The dots move to the end of the title's last line plus 2 dp. For example, a last
                // line of 300.4 px at density 2.0 gives 304 px. They are moved and shown only when
                // that offset has changed.
                if (binding.textViewNotificationTitle.getLineCount() > 0 && binding.textViewNotificationTitle.getLayout() != null) {
                    var layout: Layout = binding.textViewNotificationTitle.getLayout()
                    var dotPadding: Int = AppUtils.dpToPixelsInt(2.0)
                    var textPadding: Int = (
                        layout.getLineWidth(
                            binding.textViewNotificationTitle.getLineCount() - 1
                        ) + dotPadding
                    ).roundToInt()
                    if (binding.viewTitleDot1.getTranslationX().toInt() != textPadding) {
                        binding.viewTitleDot1.setTranslationX(textPadding.toFloat())
                        binding.viewTitleDot2.setTranslationX(textPadding.toFloat())
                        binding.viewTitleDot3.setTranslationX(textPadding.toFloat())
                        makeEllipsizeVisible()
                    }
                }
            }
            // The listener runs on each layout of the title, so the timer and dots follow the text
            // set by initUi and by the receiver.
            binding.textViewNotificationTitle.addOnLayoutChangeListener(
                notificationTitleOnLayoutChangeListener
            )
        } catch (e: Exception) {
            // The inner try keeps a failure while recording from skipping finish(), so a payload
            // that cannot be read always closes the screen.
            try {
                val `object` = JSONObject()
                `object`.put("data", extras.getString("details"))
                AppticsNonFatals.recordException(e, `object`)
            } catch (ex: Throwable) {
            }
            finish()
        }
    }

    /**
     * Counts down on Dispatchers.IO and switches to Main only to set the text. If the elapsed time
     * already reaches the timeout, a 10-second countdown runs instead. The screen finishes on the
     * pass after 0:00 is shown.
     */
    private fun handleTimer(timerOut: Long, currentDiff: Long) {
        countDownTimerJob = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                var millisInFuture: Long = timerOut
                // Example: a timerOut of 90000 with a currentDiff of 5000 starts at 85000 and
                // shows 01:25, then 01:24 and so on. A currentDiff of 95000 starts at 10000.
                if (currentDiff < timerOut) {
                    millisInFuture = timerOut - currentDiff
                } else {
                    millisInFuture = 10000
                }
                // isActive and delay both check for cancellation, so cancelling countDownTimerJob
                // stops the loop within one tick.
                while (isActive) {
                    if (millisInFuture > 0) {
                        var timerString: String = ""

                        val hours: Long =
                            TimeUnit.MILLISECONDS.toHours(millisInFuture) // We'll extract hours first
                        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(
                            millisInFuture - TimeUnit.HOURS.toMillis(
                                hours
                            )
                        ) // Extract the remaining minutes after hours
                        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(
                            millisInFuture - TimeUnit.HOURS.toMillis(
                                hours
                            ) - TimeUnit.MINUTES.toMillis(
                                minutes
                            )
                        ) // Extract the remaining seconds after minutes

                        // Hours appear only when present, without padding. For example, 3903000 ms
                        // shows as 1:05:03, and 65000 ms shows as 01:05.
                        if (hours > 0) {
                            timerString = hours.toString() + ":" + String.format(
                                "%02d:%02d",
                                minutes,
                                seconds
                            )
                        } else {
                            timerString = String.format("%02d:%02d", minutes, seconds)
                        }
                        withContext(Dispatchers.Main) {
                            binding.textViewTimer.setText(timerString)
                        }

                        // Clamping at zero means a remainder that is not a whole number of
                        // seconds, such as 500, still shows 00:00 once before the screen closes.
                        millisInFuture -= 1000
                        if (millisInFuture < 0) {
                            millisInFuture = 0
                        }
                        delay(1000)
                    } else {
                        finish()
                        break
                    }
                }
            }
        }
    }

    /**
     * Called from the title layout listener once the dots have been placed after the last line of
     * the title.
     */
    private fun makeEllipsizeVisible() {
        binding.viewTitleDot1.setVisibility(View.VISIBLE)
        binding.viewTitleDot2.setVisibility(View.VISIBLE)
        binding.viewTitleDot3.setVisibility(View.VISIBLE)
    }

    /**
     * Saves the full text in the tag only the first time, then waits for the next global layout to
     * measure lines. If the text reaches maxLine lines, it cuts the text to that many lines,
     * appends expandText and turns that text into a link. The listener removes itself, so each
     * call acts on one layout pass.
     */
    fun makeTextViewResizable(
        tv: TextView,
        maxLine: Int,
        expandText: String,
        viewMore: Boolean
    ) {
        if (tv.tag == null) {
            tv.tag = tv.text
        }
        val vto = tv.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                var text: String?
                val obs = tv.viewTreeObserver
                obs.removeGlobalOnLayoutListener(this)
                var lineEndIndex = 0
                if (tv.layout != null) {
                    // A maxLine of 0 keeps only the first line with the link text appended.
                    if (maxLine == 0) {
                        lineEndIndex = tv.layout.getLineEnd(0)
                        text = (tv.text.subSequence(0, lineEndIndex - expandText.length + 1)
                            .toString()
                                + " " + expandText)
                    } else if (maxLine > 0 && tv.lineCount >= maxLine) {
                        lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                        text = if (lineEndIndex >= (expandText.length + 1)) (tv.text.subSequence(
                            0, lineEndIndex - expandText.length + 1
                        ).toString()
                                + " " + expandText) else (tv.text.subSequence(
                            0, lineEndIndex
                        ).toString() + " " + expandText)
                    } else {
                        // With fewer lines than maxLine, or with the -1 sent after a tap, every
                        // line is kept and nothing is appended.
                        lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                        text = "" + tv.text.subSequence(0, lineEndIndex)
                    }
                } else {
                    text = tv.text.toString()
                }
                tv.text = text
                // The movement method lets the ClickableSpan added next receive taps.
                tv.movementMethod = HighlightLinkMovementMethod.getInstance()
                tv.setText(
                    addClickablePartTextViewResizable(tv.text.toString(),
                        tv, lineEndIndex, expandText, viewMore), TextView.BufferType.SPANNABLE)

            }
        })
    }

    /**
     * Makes the first occurrence of spanableText clickable. A tap puts the full text back from the
     * tag and calls makeTextViewResizable with -1, so nothing is cut again.
     */
    fun addClickablePartTextViewResizable(
        strSpanned: String, tv: TextView,
        maxLine: Int, spanableText: String, viewMore: Boolean
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(strSpanned)
        if (strSpanned.contains(spanableText)) {
            ssb.setSpan(object : ClickableSpan() {
                public override fun onClick(view: View) {
                    // Assigning layoutParams back to the view requests a new layout, which
                    // triggers the global layout listener that the call below registers.
                    tv.layoutParams = tv.layoutParams
                    tv.setText(
                        tv.getTag().toString(), TextView.BufferType.SPANNABLE
                    )
                    tv.invalidate()
                    makeTextViewResizable(tv, -1, "", false)
                }

                public override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    // The link is drawn without an underline, in the color from
                    // AppearancesUtil.getThemeColor().
                    ds.setColor(AppearancesUtil.getThemeColor().toColorInt())
                }
            }, strSpanned.indexOf(spanableText), strSpanned.indexOf(spanableText) + spanableText.length, 0
            )
        }
        return ssb
    }

    /**
     * Each set fades its views in one after another, and its end listener restarts it. The start
     * listener resets every alpha to 0 so that each cycle begins hidden. Arrow cycles last 1000 ms
     * and the dot cycle lasts 1050 ms.
     */
    private fun startUiAnimations() {
        val fadeInAnimation: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.imageViewPickupArrow1, "alpha", 0f,
            1f
        ).setDuration(500)
        val fadeInAnimation2: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.imageViewPickupArrow2, "alpha", 0f,
            1f
        ).setDuration(500)
        val pickupAnimatorSet: AnimatorSet = AnimatorSet().apply {
            playSequentially(
                fadeInAnimation,
                fadeInAnimation2
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    start()
                }

                override fun onAnimationStart(animator: Animator) {
                    binding.imageViewPickupArrow1.alpha = 0f
                    binding.imageViewPickupArrow2.alpha = 0f
                }
            })
            start()
        }

        val fadeInAnimation3: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.imageViewIgnoreArrow1,
            "alpha",
            0f,
            1f
        ).setDuration(500)
        val fadeInAnimation4: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.imageViewIgnoreArrow2, "alpha", 0f,
            1f
        ).setDuration(500)
        // The ignore arrows fade in the opposite order from the pickup arrows, so the motion
        // points the other way.
        val ignoreAnimatorSet: AnimatorSet = AnimatorSet().apply {
            playSequentially(
                fadeInAnimation4,
                fadeInAnimation3
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    start()
                }

                override fun onAnimationStart(animator: Animator) {
                    binding.imageViewIgnoreArrow1.alpha = 0f
                    binding.imageViewIgnoreArrow2.alpha = 0f
                }
            })
            start()
        }

        val fadeInAnimation5: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.viewTitleDot1, "alpha", 0f,
            1f
        ).setDuration(350)
        val fadeInAnimation6: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.viewTitleDot2, "alpha", 0f,
            1f
        ).setDuration(350)
        val fadeInAnimation7: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.viewTitleDot3, "alpha", 0f,
            1f
        ).setDuration(350)
        val titleDotsAnimatorSet: AnimatorSet = AnimatorSet().apply {
            playSequentially(
                fadeInAnimation5,
                fadeInAnimation6,
                fadeInAnimation7
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    start()
                }

                override fun onAnimationStart(animator: Animator) {
                    binding.viewTitleDot1.alpha = 0f
                    binding.viewTitleDot2.alpha = 0f
                    binding.viewTitleDot3.alpha = 0f
                }
            })
            start()
        }
        uiAnimatorSets.addAll(listOf(pickupAnimatorSet, ignoreAnimatorSet, titleDotsAnimatorSet))
    }

    /**
     * Tracks a horizontal drag on the pickup bar. A touch down hides the ignore group and the
     * arrows, a move widens the swipe helper view to follow the finger, and release past half the
     * root width picks up the chat.
     */
    inner class PickUpChatListener : View.OnTouchListener {
        var deltaX: Float = 0f
        var downX: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    binding.groupIgnore.visibility = View.GONE
                    binding.groupArrows.visibility = View.GONE
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    deltaX = event.rawX - downX
                    // The sign is flipped in right-to-left locales, so a positive deltaX always
                    // means a drag toward the far side of the screen.
                    if (AppUtils.isRtlLocale()) {
                        deltaX = -deltaX
                    }
                    // The helper only grows for a forward drag that is shorter than the root width
                    // minus the pickup text and image widths, so it cannot grow past the free
                    // space.
                    if (deltaX > 0 && (deltaX < ((binding.root.width - binding.textViewPickup.width- binding.imageViewPickup.width)))) {
                        val layoutParams: ViewGroup.LayoutParams =
                            binding.viewPickupSwipeHelper.layoutParams
                        layoutParams.width = Math.abs(deltaX).toInt()
                        binding.viewPickupSwipeHelper.layoutParams = layoutParams
                    }
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // The check uses deltaX from the last move event. For a 1080 px root, the drag
                    // must go beyond 540 px.
                    if (Math.abs(deltaX) > Math.abs(binding.root.width / 2)) {
                        AppUtils.dismissKeyguard(this@FullScreenNotificationActivity)
                        // A new chat is picked up and a "201" "ignorechatrequest" broadcast is
                        // sent for the visitor. A transfer is accepted and a "dismissalert"
                        // broadcast is sent. This activity's own receiver matches either one.
                        if (requestType == TYPE_NEW_CHAT) {
                            pickUpChat()
                            val intent: Intent = Intent("201")
                            intent.putExtra("operation", "ignorechatrequest")
                            intent.putExtra("visitorid", visitorId)
                            LocalBroadcastManager.getInstance(
                                SalesIQApplication.getAppContext()
                            )
                                .sendBroadcast(intent)
                        } else {
                            acceptTransfer()
                            val intent: Intent = Intent("dismissalert")
                            intent.putExtra("visitorid", visitorId)
                            LocalBroadcastManager.getInstance(
                                SalesIQApplication.getAppContext()
                            )
                                .sendBroadcast(intent)
                        }
                    } else {
                        // A drag that ends at or under half the root width brings back the ignore
                        // group and the arrows.
                        val layoutParams: ViewGroup.LayoutParams =
                            binding.viewPickupSwipeHelper.layoutParams
                        layoutParams.width = 1
                        binding.groupIgnore.visibility = View.VISIBLE
                        binding.groupArrows.visibility = View.VISIBLE
                    }
                    return false
                }
                else -> return false
            }
        }
    }

    /**
     * Mirrors the pickup listener for the ignore bar. It hides the pickup group on touch down,
     * follows backward drags only and acts on release past half the root width.
     */
    inner class IgnoreChatListener : View.OnTouchListener {
        var deltaX: Float = 0f
        var downX: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    binding.groupPickup.visibility = View.GONE
                    binding.groupArrows.visibility = View.GONE
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    deltaX = event.rawX - downX
                    if (AppUtils.isRtlLocale()) {
                        deltaX = -deltaX
                    }
                    // Only a backward drag that is shorter than the free width beside the ignore
                    // text and image widens the helper view.
                    if (deltaX < 0 && (Math.abs(deltaX) < (binding.root.width - binding.textViewIgnore.width
                                - binding.imageViewIgnore.width))
                    ) {
                        val layoutParams: ViewGroup.LayoutParams =
                            binding.viewIgnoreSwipeHelper.layoutParams
                        layoutParams.width = Math.abs(deltaX).toInt()
                        binding.viewIgnoreSwipeHelper.layoutParams = layoutParams
                    }
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    if (Math.abs(deltaX) > Math.abs(binding.root.width / 2)) {
                        // Ignoring a new chat broadcasts "ignorechatrequest" and then closes.
                        // Ignoring a transfer rejects it through the helper, which closes the
                        // screen, and then broadcasts "dismissalert".
                        if (requestType == TYPE_NEW_CHAT) {
                            val intent: Intent = createIntentWithExtra(
                                "201",
                                "operation",
                                "ignorechatrequest"
                            )
                            intent.putExtra("visitorid", visitorId)
                            LocalBroadcastManager.getInstance(
                                SalesIQApplication.getAppContext()
                            )
                                .sendBroadcast(intent)
                            finish()
                        } else {
                            rejectTransfer()
                            val intent: Intent = Intent("dismissalert")
                            intent.putExtra("visitorid", visitorId)
                            LocalBroadcastManager.getInstance(
                                SalesIQApplication.getAppContext()
                            )
                                .sendBroadcast(intent)
                        }
                    } else {
                        val layoutParams: ViewGroup.LayoutParams =
                            binding.viewIgnoreSwipeHelper.layoutParams
                        layoutParams.width = 1
                        binding.groupPickup.visibility = View.VISIBLE
                        binding.groupArrows.visibility = View.VISIBLE
                    }
                    return false
                }
                else -> return false
            }
        }
    }

    /**
     * Takes one of three paths. A proactive request only opens the chat. An auto-assigned request
     * writes status 3 and a participant table and applies a conversation update. Every other
     * request writes status 2 and hands the details to conversationsJavaHelper.pickupChat. In each
     * path startChatActivity runs before finish().
     */
    private fun pickUpChat() {
        if (isProActive) {
            startChatActivity()
            finish()
            return
        }
        if (isAutoAssign == true) {
            notificationData!!["status"] = 3
            // The participant ids are used as keys with empty values, namely the "wmsid" detail
            // and the attender id as text.
            val participantIds = Hashtable<String, String>()
            participantIds[AppUtils.toUnescapedString(
                notificationData!!["wmsid"]
            )!!] = ""
            participantIds["$attenderId"] = ""
            // The serialized participants are written into the details only when
            // HttpDataWraper.getString returns a value.
            if (HttpDataWraper.getString(participantIds) != null) {
                notificationData!!["participants"] = HttpDataWraper.getString(participantIds)
            }
            if (visitorId != null) {
                val finalVisitorId: Long = visitorId!!
                conversationsJavaHelper.applyConversationUpdate(
                    finalVisitorId,
                    null,
                    3,
                    null,
                    participantIds
                )
            }
            startChatActivity()
            if (visitorId != null) {
                NotificationUtil.clearPush(visitorId!!, -1)
            }
            finish()
            return
        }
        // The chat screen is started before the helper call, and the push for this visitor is
        // cleared after it.
        if (visitorId != null) {
            notificationData!!["status"] = 2
            startChatActivity()
            // The helper runs the pickup on the application scope because lifecycleScope would be
            // cancelled once finish() destroys this activity a few lines later.
            @Suppress("UNCHECKED_CAST")
            conversationsJavaHelper.pickupChat(visitorId!!, notificationData!! as Hashtable<String, Any>)
            NotificationUtil.clearPush(visitorId!!, -1)
            finish()
            return
        } else {
            // Without a visitor id, the chat screen still opens with cuid 0, and no helper call or
            // push clearing happens.
            startChatActivity()
            if (visitorId != null) {
                NotificationUtil.clearPush(visitorId!!, -1)
            }
            finish()
        }
    }

    /**
     * Opens the chat screen, asks the helper to accept the transfer when a visitor id exists, and
     * closes this screen.
     */
    private fun acceptTransfer() {
        startChatActivity()
        if (visitorId != null) {
            val finalVisitorId: Long = visitorId!!
            conversationsJavaHelper.acceptTransfer(finalVisitorId)
        }
        finish()
    }

    /**
     * Sends an intent to MainActivity through a PendingIntent. The intent carries the notification
     * type for requestType, the visitor id as "cuid" (0 when null) and a status: 2 plus "opr" for
     * ordinary new-chat pickups, and 3 for proactive or auto-assigned ones.
     */
    private fun startChatActivity() {
        val intent = Intent(
            SalesIQApplication.getAppContext(),
            MainActivity::class.java
        )
        var extras = Bundle()
        extras.putInt(
            "notificationType",
            if (requestType == TYPE_NEW_CHAT) 3 else if (requestType == TYPE_TRANSFER) 8 else 13
        )
        extras.putInt("pos", 2)
        extras.putInt("type", 1)
        extras.putLong("cuid", if (visitorId != null) visitorId!! else 0)
        if (!isProActive && !isAutoAssign) {
            extras.putInt("status", 2)
            if (requestType == TYPE_NEW_CHAT) {
                extras.putString("opr", "pickupchat")
            }
        } else {
            extras.putInt("status", 3)
        }

        intent.putExtras(extras)
        MultiStrategyHolder.putToken(intent)
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is sent from the application
        // context. CLEAR_TOP removes activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is required on newer Android versions. FLAG_UPDATE_CURRENT replaces the
        // extras of an existing matching PendingIntent with request code 0.
        val pintent = PendingIntent.getActivity(
            SalesIQApplication.getAppContext(),
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Exceptions from send() are swallowed, so the caller still calls finish() even if the
        // chat screen does not open.
        try {
            pintent.send()
        } catch (pe: Exception) {
        }
    }

    /**
     * Asks the helper to reject the transfer when a visitor id exists, and then closes the screen.
     */
    private fun rejectTransfer() {
        if (visitorId != null) {
            val finalVisitorId: Long = visitorId!!
            conversationsJavaHelper.rejectTransfer(finalVisitorId)
        }
        finish()
    }

    // Builds "city, state, country" for display and shows the country flag when a code is known
    private fun updateVisitorLocation(details: Hashtable<String, Any?>, countryCode: String?): String {
        var country = details["country"] as? String
        val state = details["state"] as? String
        val city = details["city"] as? String
        // The top-level country, state and city are used when any of them is set or when there is
        // no "info" key. Only when all three are empty and "info" exists are its City,
        // State-Province-Region and Country read instead.
        val locationParts: List<String> =
            if (!country.isNullOrEmpty() || !city.isNullOrEmpty() || !state.isNullOrEmpty() || !details.containsKey("info")) {
                listOfNotNull(city, state, country)
            } else {
                val info = details["info"] as? Hashtable<String, Any?>
                if (info != null) {
                    country = info["Country"] as? String
                    listOfNotNull(
                        info["City"] as? String,
                        info["State-Province-Region"] as? String,
                        country
                    )
                } else {
                    // With "info" present but not a table, the list is empty and the returned
                    // location is "".
                    ArrayList()
                }
            }
        // Each part is trimmed and empty parts are dropped before joining with ", ". For example,
        // ("Austin ", "", "United States") gives "Austin, United States".
        val location = locationParts
            .map { it.trim() }
            .filter { it.length != 0 }
            .joinToString()

        var code = countryCode
        // Without a given code, the code is looked up by matching the country name against the
        // values of SalesIQConstants.COUNTRIES, ignoring case.
        if (code == null) {
            code = SalesIQConstants.COUNTRIES.entries
                .firstOrNull { (it.value as String).equals(country, ignoreCase = true) }
                ?.key as String?
        }

        val imageViewLocation = binding.imageViewLocation
        if (!TextUtils.isEmpty(code)) {
            val resources = imageViewLocation.resources
            val flagName = code!!.lowercase(Locale.ROOT)
            // The lowercased code is looked up as a mipmap resource name, and the bitmap is drawn
            // at 18 by 16 dp.
            val identifier = resources.getIdentifier(
                flagName.replace("do", "dr", false),
                "mipmap",
                "com.zoho.salesiq"
            )
            imageViewLocation.setImageBitmap(
                ImageUtil.getBitmapFromResource(identifier, AppUtils.dpToPixelsInt(18.0), AppUtils.dpToPixelsInt(16.0))
            )
        }
        return location
    }

    companion object {
        @JvmField
        val TYPE_NEW_CHAT: Int = 1

        @JvmField
        val TYPE_TRANSFER: Int = 2

        @JvmField
        val TYPE_BOT_FORWARD: Int = 3
    }
}
