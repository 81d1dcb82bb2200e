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

import com.zoho.salesiq.call.util.AvLibraryUtil;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import unnamed.ChatTranscriptComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.FragmentInjectorImpl;

/**
 * Hilt base for ChatTranscriptFragment. inject() casts this to that class and fills its
 * avLibraryUtil field.
 */
abstract class Hilt_ChatTranscriptFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile, so the unlocked read in componentManager_2 sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_ChatTranscriptFragment() {
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Null while detached, unless disableGetContextFix was set when the wrapper was made.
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
        // Passes on the first attach, when the wrapper is still null. A later attach must use the
        // same activity, since the wrapper is never replaced.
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
        // Double-checked locking: the manager is created once, even if several threads race here.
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
        // Both onAttach overloads call inject. The flag stops avLibraryUtil from being fetched
        // twice.
        if (!injected) {
            injected = true;
            ChatTranscriptComponent chatTranscriptComponent = (ChatTranscriptComponent) generatedComponent();
            ChatTranscriptFragment chatTranscriptFragment = (ChatTranscriptFragment) this;
            chatTranscriptFragment.avLibraryUtil = (AvLibraryUtil) ((FragmentInjectorImpl) chatTranscriptComponent).appComponent.avLibraryUtilProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater_2 = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a context that wraps this fragment.
        return layoutInflater_2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater_2, this));
    }
}
