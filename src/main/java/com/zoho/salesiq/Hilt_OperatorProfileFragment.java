package com.zoho.salesiq;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.presentation.operatorprofile.OperatorProfileViewModel;

import unnamed.OperatorsHolder;

/**
 * Fragment base that injects OperatorProfileFragment from the app's component (the one BaseApplication builds)
 * when it attaches: its one member, conversationsJavaHelper, comes from
 * AppComponent.getConversationsJavaHelper(). DaggerAppComponent has no subcomponent for it, and
 * no Hilt component exists here to hand one out. For the same reason its default view-model factory builds
 * OperatorProfileViewModel from the operators repository of that component.
 */
public abstract class Hilt_OperatorProfileFragment extends BaseFragment {
    private boolean injected = false;

    public Hilt_OperatorProfileFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the field is set before child fragments are
        // restored.
        inject(context);
        super.onAttach(context);
    }

    public void inject(Context context) {
        // Reached from onAttach on every attach. The flag keeps it to one run per instance.
        if (!injected) {
            injected = true;
            AppComponent component =
                    (AppComponent) ((BaseApplication) context.getApplicationContext()).applicationInjector();
            ((OperatorProfileFragment) this).conversationsJavaHelper = component.getConversationsJavaHelper();
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        AppComponent component = (AppComponent) ((BaseApplication) requireContext().getApplicationContext()).applicationInjector();
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new OperatorProfileViewModel(new OperatorsHolder(component.getOperatorsRepository())));
            }
        };
    }
}
