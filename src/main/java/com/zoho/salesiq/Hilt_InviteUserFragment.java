package com.zoho.salesiq;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import unnamed.FragmentInjectorImpl;
import unnamed.InviteUserComponent;

/**
 * Hilt base for InviteUserFragment. inject() casts this to that class and sets its
 * conversationsJavaHelper field.
 */
public abstract class Hilt_InviteUserFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile, so the unlocked read in componentManager_2 sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Detached fragments get null, unless disableGetContextFix was set when the wrapper was
        // first built.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public GeneratedComponentManager componentManager() {
        return componentManager_2();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Holds on first attach, while the wrapper is still null. Afterwards only the same
        // activity is accepted, because the wrapper is reused.
        Preconditions.checkArgument(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager componentManager_2() {
        // Double-checked locking: concurrent callers share a single manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Both onAttach overloads call inject. The flag stops the helper from being fetched twice.
        if (!injected) {
            injected = true;
            InviteUserComponent inviteUserComponent = (InviteUserComponent) generatedComponent();
            InviteUserFragment inviteUserFragment = (InviteUserFragment) this;
            inviteUserFragment.conversationsJavaHelper = (ConversationsJavaHelper) ((FragmentInjectorImpl) inviteUserComponent).appComponent.conversationsJavaHelperProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater_2 = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive a context that wraps this fragment.
        return layoutInflater_2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater_2, this));
    }
}
