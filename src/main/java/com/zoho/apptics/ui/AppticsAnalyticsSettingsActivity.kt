package com.zoho.apptics.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R
import com.zoho.apptics.core.isDarkModeEnabled
import unnamed.Api26BarController
import unnamed.Api29WindowHelper
import unnamed.Api30BarController
import unnamed.Api35BarController
import unnamed.BinderContext
import unnamed.ControlledView
import unnamed.DynamicThemeHelper
import unnamed.EdgeToEdgeHelper
import unnamed.LegacyBarController
import unnamed.MediaStrategy
import androidx.lifecycle.Observer
import unnamed.ViewHelper
import unnamed.ViewModelProvider

class AppticsAnalyticsSettingsActivity : AppCompatActivity() {

    /**
     * These views are looked up lazily on first use, which must come after setContentView.
     */
    private val userIdSwitch: AppCompatCheckBox by lazy {
        findViewById<AppCompatCheckBox>(R.id.share_email_switch)
    }

    private val crashTrackingSwitch  : SwitchCompat by lazy {
        findViewById<SwitchCompat>(R.id.share_crash_switch)
    }

    private val usageTrackingSwitch : SwitchCompat by lazy {
        findViewById<SwitchCompat>(R.id.share_stats_switch)
    }
    private val crashUIGroup : Group by lazy {
        findViewById<Group>(R.id.crash_group)
    }

    private val userUIGroup : Group by lazy {
        findViewById<Group>(R.id.user_stats_group)
    }

    private val logsSwitch  : SwitchCompat by lazy {
        findViewById<SwitchCompat>(R.id.share_logs_switch)
    }

    private val logsUIGroup : Group by lazy {
        findViewById<Group>(R.id.logs_group)
    }

    var settingAction : SettingAction = SettingActionImpl()
    lateinit var viewModel: SettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        val theme = AppticsModule.themeRes
        if (theme != 0) {
            setTheme(theme)
            if (AppticsModule.dynamicTheming) DynamicThemeHelper.applyToActivity(this,MediaStrategy(6))
        } else {
            setTheme(R.style.AppticsSettingsTheme)
            AppticsSettings.statusBarAppearance = false
        }
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        setContentView(R.layout.activity_apptics_analytics_settings)
        // The factory receives settingAction here, so a replacement must be assigned before
        // onCreate runs.
        viewModel = ViewModelProvider(this, SettingViewModelFactory(settingAction)).get(SettingViewModel::class)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarBackAction = findViewById<ImageView>(R.id.toolbar_back_action)
        val rootView = findViewById<View>(R.id.root_view)

        // Reports the current dark mode state each time the activity is created, including
        // recreation.
        AppticsSettings.themeDarkModeListener?.onDarkModeChanged(isDarkModeEnabled(this))

        // Status bar icon appearance follows the host app's setting.
        val window = window
        val controlledView = ControlledView(rootView)
        val sdkInt = Build.VERSION.SDK_INT
        (if (sdkInt >= 35) Api35BarController(window, controlledView)
        else if (sdkInt >= 30) Api30BarController(window, controlledView)
        else if (sdkInt >= 26) Api26BarController(window, controlledView)
        else LegacyBarController(window, controlledView))
            .setLightStatusBars(AppticsModule.statusBarAppearance)
        if (Build.VERSION.SDK_INT >= 29) {
            Api29WindowHelper.configure(getWindow())
        }

        ViewHelper.setOnApplyWindowInsetsListener(rootView, ::onApplyNavigationBarInsets)
        ViewHelper.setOnApplyWindowInsetsListener(toolbar, ::onApplyStatusBarInsets)
        toolbarBackAction.setOnClickListener { onToolbarBackClicked() }

        setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, so the action bar is non-null here.
        supportActionBar!!.hideProgress()

        viewModel.getCrashUIGroupVisibility().observe(this, Observer { visibility->
            crashUIGroup.visibility = visibility
        })

        viewModel.getUserUIGroupVisibility().observe(this, Observer { visibility->
            userUIGroup.visibility = visibility
        })

        viewModel.getLogsUIGroupVisibility().observe(this, Observer { visibility->
            logsUIGroup.visibility = visibility
        })

        viewModel.getUserIdSwitchState().observe(this, Observer { isChecked->
            userIdSwitch.isChecked = isChecked
        })

        viewModel.getCrashTrackingSwitchState().observe(this, Observer { isChecked->
            crashTrackingSwitch.isChecked = isChecked
        })

        viewModel.getUsageTrackingSwitchState().observe(this, Observer { isChecked->
            usageTrackingSwitch.isChecked = isChecked
        })

        viewModel.getLogsSwitchState().observe(this, Observer { isEnabled->
            logsSwitch.isChecked = isEnabled
        })

        // Setting isChecked from the observers above also calls these listeners whenever the value
        // actually changes.
        userIdSwitch.setOnCheckedChangeListener(::onUserIdSwitchToggled)
        crashTrackingSwitch.setOnCheckedChangeListener(::onCrashTrackingSwitchToggled)
        usageTrackingSwitch.setOnCheckedChangeListener(::onUsageTrackingSwitchToggled)
        logsSwitch.setOnCheckedChangeListener(::onLogsSwitchToggled)
    }

    private fun onUserIdSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.updateUserIdSwitchState(isChecked)
    }

    private fun onCrashTrackingSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.updateCrashTrackingSwitchState(isChecked)
    }

    private fun onUsageTrackingSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.updateTrackingState(isChecked)
    }

    private fun onLogsSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setRemoteLoggerEnabled(isChecked)
    }

    private fun onToolbarBackClicked() = finish()

    private fun onApplyNavigationBarInsets(view : View, insets : BinderContext) : BinderContext {
        // Type 2: navigation bars
        val barInsets = insets.impl.getInsets(2)
        // Top padding is kept as is because the toolbar takes the status bar inset.
        view.setPadding(barInsets.left, view.paddingTop, barInsets.right, barInsets.bottom)
        return insets
    }
    
    private fun onApplyStatusBarInsets(view : View, insets : BinderContext) : BinderContext {
        // Type 1: status bars
        val barInsets = insets.impl.getInsets(1)
        // Only the top padding changes. The other sides keep their current padding.
        view.setPadding(view.paddingLeft, barInsets.top, view.paddingRight, view.paddingBottom)
        return insets
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // With no app locale, the configuration's own locale is kept.
        AppticsModule.locale?.let { overrideConfiguration.locale = it }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so resources resolve in the app's chosen locale.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }
}
