package com.zoho.salesiq;

import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;

import java.util.Objects;

import unnamed.ViewModelFactoryBundle;
import unnamed.ActivityLifecycleRef;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.ContextAvailableListener;
import unnamed.ActivityEntryPointImpl;
import unnamed.MainActivityComponent;
import unnamed.ViewModelFactoryImpl;
import unnamed.ActivityEntryPoint;
import unnamed.AppGlobals2;

/**
 * Activity base that creates its component on first use and builds the default view-model factory
 * from an entry point.
 */
public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public dagger.hilt.android.internal.managers.a createComponentManager() {
    return new dagger.hilt.android.internal.managers.a(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public void inject() {
    // The flag limits the body to one run per instance, even if a cast throws.
    if (!injected) {
      injected = true;
      // Nothing is injected; the casts check the component and activity types.
      MainActivityComponent component = (MainActivityComponent) generatedComponent();
      MainActivity activity = (MainActivity) this;
    }
  }

  private boolean injected = false;


public Hilt_MainActivity() {
    super();
    // The listener is added in the constructor so it is registered before the context becomes
    // available.
    addOnContextAvailableListener(new ContextAvailableListener(this, 1));
  }

  public final dagger.hilt.android.internal.managers.a lazyComponentManager() {
    // The volatile field and the second check under the lock yield a single manager across
    // threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

    @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
    ActivityEntryPoint entryPoint = (ActivityEntryPoint) AppGlobals2.entryPoint(ActivityEntryPoint.class, this);
    ViewModelFactoryBundle bm = ((ActivityEntryPointImpl) entryPoint).viewModelComponents();
    // A null superclass factory fails here with NullPointerException.
    return new ViewModelFactoryImpl(bm.factories, Objects.requireNonNull(delegate), bm.defaultArgs);
  }

@Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    lazyComponentManager().b();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Release the held reference once the activity is gone.
    ActivityLifecycleRef holder = lazyComponentManager().e;
    if (holder != null) {
      holder.target = null;
    }
  }
}
