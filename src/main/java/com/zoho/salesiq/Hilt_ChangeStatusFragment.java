/*
 * Fragment base that hooks ChangeStatusFragment into Hilt. It keeps a context wrapper and a lazily
 * built FragmentComponentManager, and it hands the wrapper out from getContext and from the layout
 * inflater. Both onAttach overloads set up the wrapper before calling inject, which runs once and
 * reaches the component through generatedComponent and the manager built on this fragment.
 * getDefaultViewModelProviderFactory wraps the superclass factory in Hilt's fragment factory.
 */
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

import unnamed.ChangeStatusComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ChangeStatusFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on first need from the host context and then kept; the null check in
     * initializeComponentContext makes later calls no-ops.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so the double-checked creation in componentManager_2 hands other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Read at the same moment the wrapper is made, so the flag and the wrapper are fixed
            // together.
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
        // When detached, returns null as the framework would, unless the fix flag is disabled, in
        // which case it falls through to the wrapper.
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

    /**
     * Returns the same instance as componentManager_2, through the same lock-guarded lazy
     * creation.
     */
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
        // A wrapper that already exists means an earlier attach, and it must belong to this same
        // activity or checkArgument throws, so a retained instance re-attached to a new activity
        // fails here.
        Preconditions.checkArgument(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // androidx Fragment.onAttach(Context) can also call onAttach(Activity); the null check and
        // the injected flag keep that repeat harmless.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager componentManager_2() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check inside the lock, so two threads racing past the first check still
                // build only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // The flag keeps injection to one run per instance across both attach paths.
        if (!injected) {
            injected = true;
            ChangeStatusComponent changeStatusComponent = (ChangeStatusComponent) generatedComponent();
            ChangeStatusFragment changeStatusFragment = (ChangeStatusFragment) this;
            // The cast fails with ClassCastException if the component is of another type, and
            // getClass throws NullPointerException if it is null.
            changeStatusComponent.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater_2 = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the cloned inflater get a context that wraps this fragment, so they
        // can reach its component.
        return layoutInflater_2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater_2, this));
    }
}
