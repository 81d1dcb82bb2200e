package com.zoho.salesiq.presentation.reassignChat;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.salesiq.BaseApplication;
import com.zoho.salesiq.di.AppComponent;

/**
 * Base for ReassignChatBottomSheet. The app's component is dagger-android (MainActivity is no Hilt activity, so
 * Hilt's fragment component manager has no component to hand out) and the sheet has no injected member: its view
 * model is built from the Gson and the transfer use case of the app's component (the one BaseApplication builds),
 * as the transfer sheet's is.
 */
public abstract class Hilt_ReassignChatBottomSheet extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        AppComponent component = (AppComponent) ((BaseApplication) requireContext().getApplicationContext()).applicationInjector();
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new ReassignChatViewModel(component.getGson(), component.getTransferChatUseCase()));
            }
        };
    }
}
