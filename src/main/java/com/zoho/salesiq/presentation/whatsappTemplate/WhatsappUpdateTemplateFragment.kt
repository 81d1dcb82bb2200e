/*
 * Hosts a Compose screen for updating a WhatsApp template inside a Hilt-injected fragment.
 * Navigation arguments are copied into the shared view model in onViewCreated, and only then is
 * the template requested by id. The screen renders from that view model under the app theme. When
 * the screen asks to pick a file, the fragment launches the given intent and hands the returned
 * file path back to the view model.
 */
package com.zoho.salesiq.presentation.whatsappTemplate

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ChatUiUtils
import unnamed.ThemeManager
import unnamed.ThemeProvider

@AndroidEntryPoint
class WhatsappUpdateTemplateFragment : Hilt_WhatsappUpdateTemplateFragment() {

    private val viewModel: WhatsappTemplatesViewModel by viewModels()

    /**
     * This is registered as a property initializer because activity result launchers must be
     * registered before the fragment is created. A cancelled result, or one without a file_path
     * extra, leaves the view model untouched.
     */
    val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val type = it.getStringExtra("type")
                    val path = it.getStringExtra("file_path")
                    path?.let { path -> viewModel.setFilePath(path) }
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                themeContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing long key yields 0 from the bundle, while a null arguments bundle passes null.
        // These setters run before getTemplateById so the lookup sees the app and template ids.
        viewModel.setAppID(arguments?.getLong("app_id"))
        viewModel.setSelectedTemplateId(arguments?.getLong("template_id"))
        viewModel.setVisitorName(arguments?.getString("visitor_name"))
        viewModel.setVisitorPhone(arguments?.getString("visitor_phone_number"))
        viewModel.setAttenderName(arguments?.getString("attender_name"))
        viewModel.setCurrentType(arguments?.getString("type"))
        viewModel.getTemplateById()
    }

    override fun onResume() {
        super.onResume()
        // More than one placeholder gets the update-variables header; zero or one gets the
        // set-variable header. This is re-evaluated on every resume.
        if (viewModel.getMessagePlaceholders().size > 1)
            setAppBarTitle(getString(R.string.sa_whatsapptemplates_update_variables_header))
        else
            setAppBarTitle(getString(R.string.sa_whatsapptemplates_set_variable_header))
        setAppBarSubTitle(null)
    }

    @Composable
    private fun themeContent() {
        ThemeProvider(
            colorPref = ThemeManager.getThemeColorPref(),
            isDark = ThemeManager.getThemeMode() == 1,
            isCustomFont = ThemeManager.getFontType() == 1
        ) {
            navigationContent()
        }
    }

    @Composable
    private fun navigationContent() {
        ChatUiUtils.WhatsappTemplatesScreen(
            viewModel = viewModel, navController = findNavController()) {
            // Intents the screen supplies are started here, and their result returns through
            // launcher to setFilePath.
            launcher.launch(it)
        }
    }
}
