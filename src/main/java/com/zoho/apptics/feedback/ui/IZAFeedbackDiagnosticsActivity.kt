/*
 * Shows a scrolling list of diagnostic text, either system logs or diagnostic info, chosen by the
 * "isLogs" intent extra. The view model builds the rows in onCreate, and the inner adapter reads
 * viewModel.logsList directly for counts, row types and text. Each entry is drawn as a header or a
 * normal line depending on its isHeader flag. The locale is applied through both attachBaseContext
 * and applyOverrideConfiguration. Window insets pad the toolbar at the top and the content layout
 * at the sides and bottom for edge-to-edge drawing.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.isDarkModeEnabled
import com.zoho.apptics.feedback.R

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.color.DynamicColors

class IZAFeedbackDiagnosticsActivity : AppCompatActivity() {
    /**
     * Created on first access through ViewModelProvider, so the same view model and its logsList
     * survive configuration changes such as rotation.
     */
    internal val viewModel: IZADiagnosticsViewmodel by lazy {
        ViewModelProvider(this)[IZADiagnosticsViewmodel::class]
    }
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarBackAction: ImageView
    private lateinit var diagnosisActivityListView: RecyclerView

    /**
     * Has no notify calls, so it shows whatever logsList holds when the list is first laid out.
     */
    inner class LogsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return viewModel.logsList.size
        }

        /**
         * Header entries map to type 0 and all others to 1. For example, an entry with isHeader
         * true gives 0, which gets the heading layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (!viewModel.logsList[position].isHeader) {
                1
            } else {
                0
            }
        }

        /**
         * Any type other than 0 falls through to the plain log row layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                return LogsHeadingViewholder(
                    LayoutInflater.from(this@IZAFeedbackDiagnosticsActivity)
                        .inflate(R.layout.log_list_heading_item, parent, false)
                )
            }

            val vh = LogsViewholder(
                LayoutInflater.from(this@IZAFeedbackDiagnosticsActivity).inflate(R.layout.log_list_item, parent, false)
            )
            return vh
        }

        /**
         * Both holder types set the same R.id.log view, so the header and normal rows differ only
         * in their inflated layout.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is LogsViewholder) {
                holder.attachLog(viewModel.logsList[position].log)
            } else if (holder is LogsHeadingViewholder) {
                holder.attachLog(viewModel.logsList[position].log)
            }
        }
    }

    inner class LogsViewholder(val view: View) : RecyclerView.ViewHolder(view) {
        fun attachLog(log: String) {
            view.findViewById<TextView>(R.id.log).text = log
        }
    }

    inner class LogsHeadingViewholder(val view: View) : RecyclerView.ViewHolder(view) {
        fun attachLog(log: String) {
            view.findViewById<TextView>(R.id.log).text = log
        }
    }

    /**
     * When AppticsModule.locale is null, the incoming configuration's locale is left unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val locale = AppticsModule.locale

        if (locale != null) {
            overrideConfiguration.locale = locale
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A zero themeRes means no custom theme, and the activity keeps its manifest theme. The
        // theme is set before super.onCreate so that it applies to the views inflated afterwards.
        // Dynamic colours are applied only together with a custom theme.
        if (AppticsModule.themeRes != 0) {
            setTheme(AppticsModule.themeRes)
            if (AppticsModule.dynamicTheming) {
                DynamicColors.applyToActivityIfAvailable(this@IZAFeedbackDiagnosticsActivity)
            }
        } else {
            AppticsSettings.statusBarAppearance = false
        }

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_apptics_feedback_diagnostics)

        diagnosisActivityListView = findViewById(R.id.diagnosisActivityListView)
        val diagnosisFragmentLayout = findViewById<View>(R.id.diagnosisFragmentLayout)
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarBackAction = findViewById(R.id.toolbar_back_action)

        // Reports the current dark-mode state to a registered listener, if there is one.
        AppticsSettings.themeDarkModeListener?.onDarkModeChanged(isDarkModeEnabled())
        WindowInsetsControllerCompat(window, diagnosisFragmentLayout).isAppearanceLightStatusBars = AppticsModule.statusBarAppearance

        // Available from API 29. It stops the system from drawing a contrast scrim behind the
        // navigation bar while content draws edge-to-edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) window.isNavigationBarContrastEnforced = false

        // Both listeners return the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(diagnosisFragmentLayout) { v, windowInsets ->
            applyNavigationBarInsets(v, windowInsets)
        }
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, windowInsets ->
            onApplyWindowInsets(v, windowInsets)
        }

        toolbarBackAction.setOnClickListener { view -> onBackActionClick(view) }
        // A missing extra defaults to true, which shows the system logs title and data.
        val isLogs = intent.getBooleanExtra("isLogs", true)
        if (isLogs) {
            toolbarTitle.text = getString(R.string.apptics_feedback_navbar_title_systemlogs)
        } else {
            toolbarTitle.text = getString(R.string.apptics_feedback_navbar_title_diagnosticinfo)
        }
        setSupportActionBar(toolbar)
        // The layout's own title view shows the title.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Runs before the adapter is attached, because the adapter reads logsList for its item
        // count.
        viewModel.processData(isLogs)
        diagnosisActivityListView.layoutManager = LinearLayoutManager(this)
        diagnosisActivityListView.adapter = LogsAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Back handling runs for the home item, and the event is still passed to super afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Closes the activity. The clicked view is not used.
     */
    private fun onBackActionClick(view: View) {
        finish()
    }

    private companion object {
        // Pads the view's top by the status bar inset
        fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Only the top padding is replaced. The existing left, right and bottom padding stay
            // as they are.
            val topInset = insets.getInsets(1).top

            view.setPadding(view.getPaddingLeft(), topInset, view.getPaddingRight(), view.getPaddingBottom())
            return insets
        }

        // Pads the view's sides and bottom by the navigation bar insets
        fun applyNavigationBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The top padding is kept, so it does not undo a top inset applied elsewhere.
            val i = insets.getInsets(2)
            view.setPadding(i.left, view.paddingTop, i.right, i.bottom)

            return insets
        }
    }
}
