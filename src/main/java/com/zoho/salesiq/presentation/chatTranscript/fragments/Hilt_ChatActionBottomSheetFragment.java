package com.zoho.salesiq.presentation.chatTranscript.fragments;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.d;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Attach-time injection base for ChatActionBottomSheetFragment. Both onAttach overloads set up the
 * component context and then inject, so whichever one runs first does the work.
 */
public abstract class Hilt_ChatActionBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManagerInternal() {
        // Double-checked locking. Because the field is volatile, the unlocked read sees either
        // null or a fully built manager, so at most one manager is created per fragment.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // Without this flag, the second onAttach overload would inject a second time. Injection
        // happens at most once per instance, even across detach and reattach.
        if (!this.injected) {
            this.injected = true;
            ((ChatActionBottomSheetFragment_GeneratedInjector) this.generatedComponent()).injectChatActionBottomSheetFragment((ChatActionBottomSheetFragment) this);
        }
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Runs only while componentContext is null, so the first attach fixes both the wrapper
            // and the flag read below.
            this.componentContext = new d(super.getContext(), this);
            // Read once, at the same moment the context is first wrapped. Later changes are not
            // picked up.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManagerInternal().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return this.getComponentManagerInternal();
    }

    // Before attach, null is returned unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null) {
            if (!this.disableGetContextFix) {
                return null;
            }
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component context is set up before injection, so getContext() returns it from here
        // on.
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater on every call rather than caching it.
        return result.cloneInContext(new d(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The first attach passes because componentContext is still null. A later attach to a
        // different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    public Hilt_ChatActionBottomSheetFragment() {
    }

    public Hilt_ChatActionBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
