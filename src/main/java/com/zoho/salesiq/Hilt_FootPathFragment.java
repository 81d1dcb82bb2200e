package com.zoho.salesiq;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.AndroidSupportInjection;

/**
 * Fragment base that injects its subclass through the app's dagger-android component (the
 * subclass's subcomponent in DaggerAppComponent) when it attaches, and makes the injected
 * view-model factory its default one.
 */
public abstract class Hilt_FootPathFragment extends BaseFragment {
    private boolean injected = false;

    public Hilt_FootPathFragment() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ((FootPathFragment) this).siqViewModelFactory;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are set before child fragments are
        // restored.
        inject();
        super.onAttach(context);
    }

    public void inject() {
        // Reached from onAttach on every attach. The flag keeps it to one run per instance.
        if (!injected) {
            injected = true;
            AndroidSupportInjection.inject((FootPathFragment) this);
        }
    }
}
