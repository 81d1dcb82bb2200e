package com.zoho.salesiq.notification.ui;

import android.content.Context;
import android.os.Bundle;

import com.zoho.salesiq.BaseActivity;

import java.util.Objects;

import unnamed.bm4;
import unnamed.ked;
import unnamed.nm6;
import unnamed.o4b;
import unnamed.om6;
import unnamed.slg;
import unnamed.u54;
import unnamed.x27;
import unnamed.y91;
import unnamed.zl4;

/**
 * Base class that wires Hilt into FullScreenNotificationActivity.
 */
public abstract class Hilt_FullScreenNotificationActivity extends BaseActivity
    implements om6 {
  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_FullScreenNotificationActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection runs once a context is available, so fields are set before subclass code after
    // super.onCreate runs.
    addOnContextAvailableListener(new o4b() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolders() {
    componentManagerInternal().b();
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public nm6 componentManager() {
    return componentManagerInternal();
  }

  public dagger.hilt.android.internal.managers.a createComponentManager() {
    return new dagger.hilt.android.internal.managers.a(this);
  }

  /**
   * Double-checked locking: the volatile field plus the lock create exactly one manager and
   * publish it to all threads.
   */
  public final dagger.hilt.android.internal.managers.a componentManagerInternal() {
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolders();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ked savedStateHandleHolder = componentManagerInternal().e;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }

  public void inject() {
    // The flag makes repeated calls a no-op, so fields are injected only once.
    if (injected) {
      return;
    }
    injected = true;
    ((FullScreenNotificationActivity_GeneratedInjector) generatedComponent()).injectFullScreenNotificationActivity((FullScreenNotificationActivity) this);
  }

  @Override
  public slg getDefaultViewModelProviderFactory() {
    slg defaultFactory = super.getDefaultViewModelProviderFactory();

    zl4 h = (zl4) y91.A(zl4.class, this);

    final bm4 handleProvider = ((u54) h).a();

    // requireNonNull fails fast if the default factory is null, instead of wrapping a null.
    return new x27(
        handleProvider.a,
        Objects.requireNonNull(defaultFactory),
        handleProvider.b);
  }
}
