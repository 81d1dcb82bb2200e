/*
 * Registers an injector factory for MainActivity in Dagger Android's class-keyed map. The factory
 * builds a subcomponent that installs MainViewModelModule and injects the activity.
 */
package com.zoho.salesiq.presentation.mainActivity.di;

import com.zoho.salesiq.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainModule_MainActivity.MainActivitySubcomponent.class
)
public abstract class MainModule_MainActivity {
  private MainModule_MainActivity() {}

  /**
   * Exposes the subcomponent's Factory as the AndroidInjector.Factory stored under the
   * MainActivity key.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  @Subcomponent(modules = MainViewModelModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
