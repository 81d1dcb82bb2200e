/*
 * A fragment base class that gives the fragment a dependency-injection component, a context
 * wrapper bound to that component, and a view-model factory that Hilt can extend. One
 * FragmentComponentManager is created lazily and shared by componentManager, generatedComponent
 * and inject. The wrapped context is built once, on first attach or on the first getContext call
 * after attach, and then reused. Both onAttach overloads build the wrapper before calling inject,
 * and inject looks up the component only once per instance.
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

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.VisitorHistoryInfoFragmentInjector;

public abstract class Hilt_VisitorHistoryInfoFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Lazily built wrapper around the host context. Once set it is never rebuilt, so getContext
     * and later attaches all reuse the same object.
     */
    private ContextWrapper componentContext;

    public Hilt_VisitorHistoryInfoFragment() {
    }

    /**
     * Does nothing after the first successful call. It also reads the flag that getContext uses
     * when the host context is missing.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Volatile so that the unlocked null test in ensureComponentManager sees a fully published
     * instance written by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix = false;

    public GeneratedComponentManager componentManager() {
        return ensureComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return ensureComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the host context is null. Unless the flag read during initialization is
        // set, null is returned instead of building a wrapper around a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Guards inject so that calling it from both onAttach overloads, or from repeated attaches,
     * resolves the component only once.
     */
    private boolean injected = false;
    public void inject() {
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException if the component does not implement the injector
            // interface.
            VisitorHistoryInfoFragmentInjector injector = (VisitorHistoryInfoFragmentInjector) generatedComponent();
            injector.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a component-bound wrapper, so views inflated through it see
        // that context rather than the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager ensureComponentManager() {
        // Double-checked locking. The outer test skips the lock once the manager exists, and the
        // inner test stops two threads from each creating one.
        if (componentManager == null) {synchronized (componentManagerLock) {
            if (componentManager == null) {
                componentManager = createComponentManager();
            }}
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initialization, so the check below applies only when a wrapper survives
        // from an earlier attach.
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, the activity behind it must be the one now attaching. A
        // different activity means the instance was reused across hosts, and the check fails.
        Preconditions.checkArgument(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
