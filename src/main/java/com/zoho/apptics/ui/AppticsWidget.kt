package com.zoho.apptics.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zoho.apptics.common.AppticsTrackingState

/**
 * AppticsWidget is a custom view that provides UI controls for managing Apptics tracking settings.
 * It handles user interactions for various tracking features like crash reporting, logging,
 * and usage tracking with support for user consent and data anonymization.
 *
 * The widget automatically adapts its visibility based on integrated modules (crash tracking, logging)
 * and provides a unified interface for users to control their tracking preferences.
 *
 * Key features:
 * - Crash tracking toggle with optional anonymization
 * - Usage tracking toggle with optional anonymization
 * - Logging control for console logs
 * - Automatic module detection and UI adaptation
 * - Persistent state management through SettingAction
 * - Customizable appearance through styling methods
 */

class AppticsWidget : ConstraintLayout {
    /**
     * Assigned by the property initializer, which runs right after the superclass constructor and
     * before the constructor body calls init(), so it is already set when init() reads it.
     */
    private val settingAction: SettingAction = AppticsWidgetAction().getInstance()

    private var isCrashModuleIntegrated: Boolean = false
    private var isLogsModuleIntegrated: Boolean = false

    /**
     * With this widget as the root, the layout's children are attached to this widget and the
     * widget itself is returned. The first findViewById access below triggers the inflation.
     */
    internal val widgetView: View by lazy { View.inflate(context, R.layout.apptics_widget, this) }

    // Walks the context wrappers until the hosting activity is found
    internal val activity: Activity?
        get() {
            var current: Context? = context
            // Stops at the first context that is not a wrapper, so a context chain with no
            // Activity in it yields null.
            while (current is ContextWrapper) {
                if (current is Activity) {
                    return current
                }
                current = current.baseContext
            }
            return null
        }

    // Top-level views
    private val userIdSwitch: CheckBox by lazy {
        widgetView.findViewById(R.id.user_id_switch)
    }

    // Tracking switches
    private val crashTrackingSwitch: SwitchCompat by lazy {
        widgetView.findViewById(R.id.crash_cb)
    }
    private val usageTrackingSwitch: SwitchCompat by lazy {
        widgetView.findViewById<SwitchCompat>(R.id.location_cb)
    }

    // Text views for title and description
    private val crashTrackingTitle: TextView by lazy {
        widgetView.findViewById(R.id.crash_title)
    }
    private val crashTrackingDesc: TextView by lazy {
        widgetView.findViewById(R.id.crash_desc)
    }
    private val usageTrackingTitle: TextView by lazy {
        widgetView.findViewById(R.id.location_title)
    }
    private val usageTrackingDesc: TextView by lazy {
        widgetView.findViewById(R.id.location_desc)
    }
    private val anonTitle: TextView by lazy {
        widgetView.findViewById(R.id.user_title)
    }
    private val anonDesc: TextView by lazy {
        widgetView.findViewById(R.id.user_desc)
    }

    // UI Groups for different modules
    private val userUIGroup: Group by lazy { widgetView.findViewById(R.id.usersGrp) }
    private val logsUIGroup: Group by lazy { widgetView.findViewById(R.id.logsSwitchGrp) }
    private val crashUIGroup: Group by lazy { widgetView.findViewById(R.id.crashGrp) }

    // Logs control views
    private val consoleLogsTitle: TextView by lazy {
        widgetView.findViewById(R.id.remoteLogLabel)
    }
    private val consoleLogsDesc: TextView by lazy {
        widgetView.findViewById(R.id.remoteLogSubLabel)
    }

    private val consoleLogsSwitch: SwitchCompat by lazy {
        widgetView.findViewById(R.id.remoteLogSwitch)
    }

    /**
     * Sets the color for hint text in description views
     * @param color ColorInt Color value for hint text
     */
    fun setHintTextColor(@ColorInt color: Int) {
        usageTrackingDesc.setTextColor(color)
        crashTrackingDesc.setTextColor(color)
        anonDesc.setTextColor(color)
        consoleLogsDesc.setTextColor(color)
    }

    /**
     * Sets the color for title text views
     * @param color ColorInt Color value for title text
     */
    fun setTitleTextColor(@ColorInt color: Int) {
        usageTrackingTitle.setTextColor(color)
        crashTrackingTitle.setTextColor(color)
        anonTitle.setTextColor(color)
        consoleLogsTitle.setTextColor(color)
    }

    /**
     * Sets the typeface for all text views in the widget
     * @param typeface Typeface to apply to all text elements
     */
    fun setTypeFace(typeface: Typeface) {
        usageTrackingDesc.typeface = typeface
        usageTrackingTitle.typeface = typeface
        crashTrackingDesc.typeface = typeface
        crashTrackingTitle.typeface = typeface
        anonDesc.typeface = typeface
        anonTitle.typeface = typeface
        consoleLogsDesc.typeface = typeface
        consoleLogsTitle.typeface = typeface
    }

    /**
     * Initializes the widget by detecting integrated modules, setting up initial states,
     * and configuring UI interactions. Automatically adapts UI based on available modules.
     */
    private fun init() {
        // Detect which Apptics modules are present
        isLogsModuleIntegrated = settingAction.checkLoggerIsPresent()
        // Both flags must be set before setUpLogsControl() runs, because it decides logs
        // visibility from isLogsModuleIntegrated.
        isCrashModuleIntegrated = settingAction.checkCrashModuleIsPresent()

        // Setup initial UI state based on current tracking consent
        with(settingAction) {
            // Switches are restored here, before setupClickListeners() attaches the listeners, so
            // restoring the stored state does not call saveState() and write it back. States not
            // listed leave the switches as the layout defines them.
            when (getConsentState()) {
                AppticsTrackingState.NO_TRACKING -> {
                    crashTrackingSwitch.isChecked = false
                    usageTrackingSwitch.isChecked = false
                    userUIGroup.visibility = View.GONE
                }

                AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                    crashTrackingSwitch.isChecked = true
                    usageTrackingSwitch.isChecked = true
                    setUpUserIdSwitch(true)
                }

                AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                    crashTrackingSwitch.isChecked = true
                    usageTrackingSwitch.isChecked = true
                    setUpUserIdSwitch(false)
                }

                AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                    crashTrackingSwitch.isChecked = true
                    usageTrackingSwitch.isChecked = false
                    setUpUserIdSwitch(true)
                }

                AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                    crashTrackingSwitch.isChecked = true
                    usageTrackingSwitch.isChecked = false
                    setUpUserIdSwitch(false)
                }

                AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
                    crashTrackingSwitch.isChecked = false
                    usageTrackingSwitch.isChecked = true
                    setUpUserIdSwitch(true)
                }

                AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                    crashTrackingSwitch.isChecked = false
                    usageTrackingSwitch.isChecked = true
                    setUpUserIdSwitch(false)
                }

                else -> {
                }
            }
        }

        // Set visibility for crash tracking UI based on module availability
        crashUIGroup.visibility = if (isCrashModuleIntegrated) View.VISIBLE else View.GONE
        // Logs visibility is set after the tracking switches so it reflects the module check made
        // above.
        setUpLogsControl()

        // Setup click and change listeners for user interactions
        setupClickListeners()
    }

    /**
     * Sets up click and switch change listeners for all interactive elements
     */
    private fun setupClickListeners() {
        // Anonymous user switch handling
        userIdSwitch.setOnCheckedChangeListener { _, _ ->
            saveState()
        }
        // Tapping a title or description toggles the matching switch, whose listener saves the
        // new state.
        anonDesc.setOnClickListener {
            userIdSwitch.toggle()
        }
        anonTitle.setOnClickListener {
            userIdSwitch.toggle()
        }

        // Crash tracking controls
        crashTrackingSwitch.setOnCheckedChangeListener { _, _ ->
            saveState()
        }
        crashTrackingDesc.setOnClickListener {
            crashTrackingSwitch.toggle()
        }
        crashTrackingTitle.setOnClickListener {
            crashTrackingSwitch.toggle()
        }

        // Usage tracking controls
        usageTrackingSwitch.setOnCheckedChangeListener { _, _ ->
            saveState()
        }
        usageTrackingDesc.setOnClickListener {
            usageTrackingSwitch.toggle()
        }
        usageTrackingTitle.setOnClickListener {
            usageTrackingSwitch.toggle()
        }

        // Console logs control
        consoleLogsSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingAction.setRemoteLoggerEnabled(isChecked)
        }
    }

    /**
     * Saves the current tracking preferences based on switch states
     */
    private fun saveState() {
        with(settingAction) {
            // Maps the three checkboxes onto one tracking state. The user-ID box chooses WITH_PII
            // or WITHOUT_PII even while its group is hidden. For example, crash on, usage off and
            // user ID off gives ONLY_CRASH_TRACKING_WITHOUT_PII.
            val newState = if (crashTrackingSwitch.isChecked && usageTrackingSwitch.isChecked) {
                if (userIdSwitch.isChecked) AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                else AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
            } else if (crashTrackingSwitch.isChecked) {
                if (userIdSwitch.isChecked) AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
                else AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
            } else if (usageTrackingSwitch.isChecked) {
                if (userIdSwitch.isChecked) AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
                else AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
            } else {
                AppticsTrackingState.NO_TRACKING
            }
            setTrackingStatus(newState)
            // The logs switch is re-read from the logs manager after each tracking change. Setting
            // it fires its listener, which writes the same value back.
            setUpLogsControl()

            // After a save, the user group is shown when any tracking is on, unless the
            // anonymity type is 0.
            if (newState == AppticsTrackingState.NO_TRACKING) {
                userUIGroup.visibility = View.GONE
            } else {
                userUIGroup.visibility = if (anonymityType == 0) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Configures logs control visibility and state based on module integration
     */
    private fun setUpLogsControl() {
        if (!isLogsModuleIntegrated) {
            logsUIGroup.visibility = View.GONE
        } else {
            logsUIGroup.visibility = View.VISIBLE
            // Once listeners are attached, this assignment also triggers setRemoteLoggerEnabled
            // with the value just read.
            consoleLogsSwitch.isChecked = settingAction.getRemoteLoggerState()
        }
    }


    /**
     * Sets up the anonymous user text field visibility and state based on anonymity and provided state
     */
    private fun setUpUserIdSwitch(state: Boolean) {
        when (settingAction.anonymityType) {
            // For type 0 the group is hidden and the checkbox keeps its previous checked value,
            // which saveState() still reads.
            0 -> {
                userUIGroup.visibility = View.GONE
            }

            else -> {
                userUIGroup.visibility = View.VISIBLE
                userIdSwitch.isChecked = state
            }
        }
    }

    /**
     * Constructor for creating AppticsWidget programmatically
     */
    constructor(context: Context) : this(context, null) {
        init()
    }

    /**
     * Constructor for creating AppticsWidget from XML
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {
        init()
    }

    /**
     * Constructor for creating AppticsWidget with custom style
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }
}
