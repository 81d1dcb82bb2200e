package com.zoho.salesiq.presentation.transferChat;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.salesiq.BaseApplication;
import com.zoho.salesiq.di.AppComponent;

import unnamed.RolesAndPermissionsRepository;

/**
 * Base for TransferChatBottomSheet. The app's component is dagger-android (MainActivity is no Hilt activity, so
 * Hilt's fragment component manager has no component to hand out) and the sheet has no injected member: its view
 * model is built from the Gson, the transfer use case and the Retrofit of the app's component (the one
 * BaseApplication builds).
 */
public abstract class Hilt_TransferChatBottomSheet extends BottomSheetDialogFragment {
    public Hilt_TransferChatBottomSheet() {
    }

    /**
     * Passes the layout id on to BottomSheetDialogFragment.
     */
    public Hilt_TransferChatBottomSheet(int contentLayoutId) {
        super(contentLayoutId);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        AppComponent component = (AppComponent) ((BaseApplication) requireContext().getApplicationContext()).applicationInjector();
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new TransferChatViewModel(component.getGson(), component.getTransferChatUseCase(),
                        new RolesAndPermissionsRepository(component.getRetrofit().create(RolesAndPermissionsRepository.RolesApiService.class))));
            }
        };
    }
}
