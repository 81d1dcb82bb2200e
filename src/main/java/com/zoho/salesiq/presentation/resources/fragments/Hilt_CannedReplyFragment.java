package com.zoho.salesiq.presentation.resources.fragments;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.zoho.salesiq.BaseFragment;

import dagger.hilt.android.internal.managers.d;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injects CannedReplyFragment on its first attach and serves a context and inflater built from the
 * fragment and its component.
 */
public abstract class Hilt_CannedReplyFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper even without a base context.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so that threads reading it without the lock see a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when onAttach runs more than once.
   */
  private boolean injected = false;

  public Hilt_CannedReplyFragment() {
    super();
    this.disableGetContextFix = false;
  }

  /**
   * Lazily wraps the base context so that injection can resolve the fragment's component.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      // Assigned only once; every later attach reuses this wrapper.
      componentContext = new d(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();

    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;

    // Throws when the cached wrapper belongs to a different activity than the one now attaching.
    Preconditions.checkArgument(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Matches a plain fragment by returning null after detach, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * {@inheritDoc}
   *
   * @return The component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManagerInternal() {
    // Double-checked locking, so the manager is created only once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call, so later calls return without injecting.
      injected = true;
      ((CannedReplyFragment_GeneratedInjector) generatedComponent())
          .injectCannedReplyFragment((CannedReplyFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstance);
    // Each call clones the inflater around the parent's inflater and this fragment.
    return layoutInflater.cloneInContext(new d(layoutInflater, this));
  }
}
