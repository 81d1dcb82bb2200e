package com.zoho.salesiq.presentation.whatsappTemplate;

import androidx.lifecycle.ViewModelProvider;

import com.zoho.salesiq.BaseFragment;
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel;

/**
 * Fragment base of WhatsappPreviewTemplateFragment. The app's dagger-android component holds no binding for this screen
 * or its view model, so nothing is injected: the default view-model factory builds the templates
 * view model itself.
 */
public abstract class Hilt_WhatsappPreviewTemplateFragment extends BaseFragment {

    public Hilt_WhatsappPreviewTemplateFragment() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return WhatsappTemplatesViewModel.factory();
    }
}
