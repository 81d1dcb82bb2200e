/*
 * Fragment base for SupportTicketInfoFragment that gets its dependency graph from a
 * FragmentComponentManager created lazily on first use. It wraps the fragment's context and layout
 * inflater in a context of type d tied to this fragment. On attach it fills the subclass's
 * conversationsJavaHelper from the app component's provider, reached through that component. Both
 * onAttach overloads call super first, then build the context wrapper, then inject.
 */
package com.zoho.salesiq;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import unnamed.JsonUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.SupportTicketInfoComponent;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import unnamed.FragmentInjectorImpl;

public abstract class Hilt_SupportTicketInfoFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * The wrapper is set once, by the first call that reaches initializeComponentContext. Later
     * calls keep it.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix = false;

    /**
     * The field is volatile so the double-checked creation in lazyComponentManager shows other
     * threads a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private void initializeComponentContext() {
        if (componentContext == null) {
            // The wrapper and the flag are both read from the base fragment's context at the same
            // moment.
            componentContext = new dagger.hilt.android.internal.managers.d(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the flag turned the fix off. In that case the
        // wrapper is returned, and built now if none exists yet.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // BaseFragment's default factory is passed with this fragment to JsonUtils.wrapFactory,
        // and its result becomes the default.
        return JsonUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The component is cast to FragmentInjectorImpl to reach the app component's provider.
            // The helper is read only on the first inject, and later attaches keep that value.
            SupportTicketInfoComponent component = (SupportTicketInfoComponent) generatedComponent();
            ((SupportTicketInfoFragment) this).conversationsJavaHelper = (ConversationsJavaHelper)
                    ((FragmentInjectorImpl) component).appComponent.conversationsJavaHelperProvider.get();
        }
    }

    private boolean injected = false;


    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // On a later attach, the activity found from the existing wrapper must be the one passed
        // now, or this throws with the message below.
        Preconditions.checkArgument(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context of type d built from the base
        // inflater and this fragment.
        return result.cloneInContext(new dagger.hilt.android.internal.managers.d(result, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
        // The unsynchronized check skips the lock once the manager exists. The second check keeps
        // two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private final Object componentManagerLock = new Object();
}
