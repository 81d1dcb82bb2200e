package com.zoho.salesiq;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import com.zoho.salesiq.presentation.editVisitorInfo.viewmodel.UpdateVisitorDataViewModel;

/**
 * Fragment base that gives UpdateVisitorDataFragment its view model with the app's component (the one
 * BaseApplication builds): UpdateVisitorDataViewModel's one dependency, the conversations helper, comes from
 * AppComponent.getConversationsJavaHelper() when it attaches (as Hilt_InviteUserFragment's member). DaggerAppComponent
 * has no subcomponent for it, and no Hilt component exists here to hand one out.
 */
public abstract class Hilt_UpdateVisitorDataFragment extends BaseFragment {
    private ConversationsJavaHelper conversationsJavaHelper;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new UpdateVisitorDataViewModel(conversationsJavaHelper));
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        // Taken before super.onAttach, so the helper is there before the view model is first asked for.
        if (conversationsJavaHelper == null) {
            conversationsJavaHelper = ((AppComponent) ((BaseApplication) context.getApplicationContext())
                    .applicationInjector()).getConversationsJavaHelper();
        }
        super.onAttach(context);
    }
}
