package com.zoho.salesiq.notification.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zoho.salesiq.BaseActivity;
import com.zoho.salesiq.BaseApplication;
import com.zoho.salesiq.di.AppComponent;

/**
 * Base class that injects FullScreenNotificationActivity from the app's component (the one
 * BaseApplication builds): its one member, conversationsJavaHelper, comes from
 * AppComponent.getConversationsJavaHelper() through the generated members injector.
 */
public abstract class Hilt_FullScreenNotificationActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_FullScreenNotificationActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection runs once a context is available, so fields are set before subclass code after
    // super.onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    // The flag makes repeated calls a no-op, so fields are injected only once.
    if (injected) {
      return;
    }
    injected = true;
    AppComponent component =
        (AppComponent) ((BaseApplication) getApplicationContext()).applicationInjector();
    FullScreenNotificationActivity_MembersInjector.injectConversationsJavaHelper(
        (FullScreenNotificationActivity) this, component.getConversationsJavaHelper());
  }
}
