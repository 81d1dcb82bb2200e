/*
 * Shows a settings screen with one checkbox and three switches, plus three view groups that can be
 * shown or hidden. It gets its state from a SettingViewModel built from settingAction. In onCreate
 * the theme is chosen before super.onCreate and the layout is set. Each LiveData from the view
 * model is then observed to drive a group's visibility or a control's checked state, and each
 * control's change listener hands the new value back to a view model method. Window insets become
 * padding on the root view and the toolbar, and a configured locale is applied through the base
 * context and the override configuration.
 */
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
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.color.DynamicColors

class AppticsAnalyticsSettingsActivity : AppCompatActivity() {

    /**
     * Each view below is looked up lazily on first access, which must come after setContentView in
     * onCreate; earlier access would get null from findViewById.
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

    /**
     * Public and mutable so it can be swapped before onCreate; it is read only when the view model
     * factory is built.
     */
    var settingAction : SettingAction = SettingActionImpl()
    /**
     * Assigned in onCreate; the switch callbacks read it, so they must not run before then.
     */
    internal lateinit var viewModel: SettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        // A non-zero themeRes selects the host's theme; zero falls back to the library's own
        // theme.
        val theme = AppticsModule.themeRes
        if (theme != 0) {
            setTheme(theme)
            if (AppticsModule.dynamicTheming) DynamicColors.applyToActivityIfAvailable(this)
        } else {
            setTheme(R.style.AppticsSettingsTheme)
            AppticsSettings.statusBarAppearance = false
        }
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_apptics_analytics_settings)
        // ViewModelProvider keeps one SettingViewModel per activity across configuration changes,
        // so settingAction is used only when the first instance is created.
        viewModel = ViewModelProvider(this, SettingViewModelFactory(settingAction)).get(SettingViewModel::class)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarBackAction = findViewById<ImageView>(R.id.toolbar_back_action)
        val rootView = findViewById<View>(R.id.root_view)

        // The safe call skips this when no listener is registered.
        AppticsSettings.themeDarkModeListener?.onDarkModeChanged(isDarkModeEnabled())

        // Status bar icon appearance follows the host app's setting.
        WindowInsetsControllerCompat(window, rootView).isAppearanceLightStatusBars = AppticsModule.statusBarAppearance
        // The setter exists from API 29; false stops the system from adding a contrast scrim
        // behind the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }

        ViewCompat.setOnApplyWindowInsetsListener(rootView, ::onApplyNavigationBarInsets)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, ::onApplyStatusBarInsets)
        toolbarBackAction.setOnClickListener { onToolbarBackClicked() }

        setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, so the action bar is non-null here.
        // The layout's own title view shows the title.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Each observer only mirrors view model state into a view; the user's changes flow back
        // through the listeners attached at the end of onCreate.
        viewModel.crashUIGroupVisibility.observe(this, Observer { visibility->
            crashUIGroup.visibility = visibility
        })

        viewModel.userUIGroupVisibility.observe(this, Observer { visibility->
            userUIGroup.visibility = visibility
        })

        viewModel.logsUIGroupVisibility.observe(this, Observer { visibility->
            logsUIGroup.visibility = visibility
        })

        viewModel.userIdSwitchState.observe(this, Observer { isChecked->
            userIdSwitch.isChecked = isChecked
        })

        viewModel.crashTrackingSwitchState.observe(this, Observer { isChecked->
            crashTrackingSwitch.isChecked = isChecked
        })

        viewModel.usageTrackingSwitchState.observe(this, Observer { isChecked->
            usageTrackingSwitch.isChecked = isChecked
        })

        viewModel.logsSwitchState.observe(this, Observer { isEnabled->
            logsSwitch.isChecked = isEnabled
        })

        // The handlers below ignore buttonView; it is there only to match the
        // OnCheckedChangeListener signature.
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
        // The usage switch maps to updateTrackingState.
        viewModel.updateTrackingState(isChecked)
    }

    private fun onLogsSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // The logs switch maps to setRemoteLoggerEnabled.
        viewModel.setRemoteLoggerEnabled(isChecked)
    }

    private fun onToolbarBackClicked() = finish()

    private fun onApplyNavigationBarInsets(view : View, insets : WindowInsetsCompat) : WindowInsetsCompat {
        // Type 2: navigation bars
        val barInsets = insets.getInsets(2)
        // The side and bottom padding is replaced by the bar insets rather than added to them,
        // while the top keeps its padding; the insets are returned unconsumed so the child views
        // still receive them.
        view.setPadding(barInsets.left, view.paddingTop, barInsets.right, barInsets.bottom)
        return insets
    }
    
    private fun onApplyStatusBarInsets(view : View, insets : WindowInsetsCompat) : WindowInsetsCompat {
        // Type 1: status bars
        val barInsets = insets.getInsets(1)
        // Only the top padding changes, so the toolbar content sits below the status bar.
        view.setPadding(view.paddingLeft, barInsets.top, view.paddingRight, view.paddingBottom)
        return insets
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // With no configured locale, the configuration passes through unchanged.
        AppticsModule.locale?.let { overrideConfiguration.locale = it }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped so resources resolve with the module's locale.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }
}
