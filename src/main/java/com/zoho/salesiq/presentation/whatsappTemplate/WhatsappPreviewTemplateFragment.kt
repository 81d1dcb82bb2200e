/*
 * Shows a Compose preview of a WhatsApp message template. In onViewCreated, navigation arguments
 * are copied into WhatsappTemplatesViewModel and the template is then loaded by id. The themed
 * Compose content renders the preview from that same view model. A companion-level callback,
 * updatePlaceholder, is pointed at this fragment's view model so placeholder edits made elsewhere
 * reach it. onDestroy detaches that callback and clears the companion's placeholder and media
 * state unless the activity is only being recreated.
 */
package com.zoho.salesiq.presentation.whatsappTemplate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import unnamed.ThemeColors
import androidx.navigation.fragment.findNavController
import unnamed.showPreviewContent
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.util.AppearancesUtil

class WhatsappPreviewTemplateFragment : Hilt_WhatsappPreviewTemplateFragment() {

    /**
     * Scoped to this fragment by viewModels, so it outlives configuration-change recreation and is
     * the same instance the composables read through renderPreview.
     */
    val viewModel : WhatsappTemplatesViewModel by viewModels<WhatsappTemplatesViewModel>()

    /**
     * Holds the exact lambda this fragment published to updatePlaceholder, so onDestroy can check
     * by identity whether the companion still points at it.
     */
    private var placeholderListener : ((Map<String, String?>) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(inflater.context)
        composeView.setContent {
            renderThemedContent(this@WhatsappPreviewTemplateFragment, composeView)
        }
        return composeView
    }

    override fun onDestroy() {
        // Shared placeholder state is kept across configuration changes only
        if(this@WhatsappPreviewTemplateFragment.activity?.isChangingConfigurations == false){
            WhatsappTemplatesViewModel.Companion.updatedMessagePlaceholders.clear()
            WhatsappTemplatesViewModel.Companion.bitmapSourceFromMediaInfo = null
        }
        // The identity check stops this instance from clearing a listener that a newer fragment
        // instance has already installed, for example one created after a configuration change.
        if (updatePlaceholder === placeholderListener) {
            updatePlaceholder = null
        }
        placeholderListener = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title and subtitle are restored after returning from
        // another screen; without a template_name only the subtitle is set.
        arguments?.getString("template_name")?.let {
            viewModel.selectedTemplateTitle = it
            setAppBarTitle(it)
        }
        setAppBarSubTitle(getString(R.string.siq_wa_templates_screen_subtitle))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getLong returns 0 for a missing key, so appID and selectedTemplateId are null
        // only when the fragment has no arguments at all.
        viewModel.appID = arguments?.getLong("app_id")
        viewModel.selectedTemplateId = arguments?.getLong("template_id")
        viewModel.visitorName = arguments?.getString("visitor_name")
        viewModel.visitorPhone = arguments?.getString("visitor_phone_number")
        viewModel.attenderName = arguments?.getString("attender_name")
        viewModel.isFromSearch = arguments?.getBoolean("isFromSearch", false)?:false

        viewModel.getTemplateById()

        val listener : (Map<String, String?>) -> Unit = { placeholders ->
            viewModel.updatePlaceholder(placeholders)
        }
        placeholderListener = listener
        // The callback is published globally, so the latest fragment to reach this line owns it
        // until its own onDestroy.
        updatePlaceholder = listener
    }

    companion object {
        var  updatePlaceholder : ((Map<String, String?>) -> Unit)? = null

        @Composable
        private fun renderThemedContent(fragment : WhatsappPreviewTemplateFragment,composeView: ComposeView) {
            ThemeColors.apply {
                // Theme inputs are read from stored preferences on each composition, and the two
                // integer preferences are compared with 1 to produce the boolean flags.
                SalesIQTheme(AppearancesUtil.getThemeColorPref(), AppearancesUtil.getThemeMode() == 1, AppearancesUtil.getFontType() == 1){
                    renderPreview(fragment,composeView)
                }
            }
        }

        @Composable
        private fun renderPreview( fragment: WhatsappPreviewTemplateFragment , composeView: ComposeView){
            val viewModel = fragment.viewModel

            showPreviewContent(viewModel , fragment.findNavController())
        }
    }
}
