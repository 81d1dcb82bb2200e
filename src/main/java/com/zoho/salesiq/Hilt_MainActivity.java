package com.zoho.salesiq;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjection;

/**
 * Activity base that injects MainActivity through the app's dagger-android component (the
 * MainActivity subcomponent of DaggerAppComponent) before the activity is created, and makes the
 * injected view-model factory the activity's default one.
 */
public abstract class Hilt_MainActivity extends BaseActivity {

  private boolean injected = false;

  public void inject() {
    // The flag limits the body to one run per instance.
    if (!injected) {
      injected = true;
      AndroidInjection.inject((MainActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ((MainActivity) this).siqViewModelFactory;
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Injection runs before super.onCreate so restored fragments find the factory set.
    inject();
    super.onCreate(bundle);
  }
}
