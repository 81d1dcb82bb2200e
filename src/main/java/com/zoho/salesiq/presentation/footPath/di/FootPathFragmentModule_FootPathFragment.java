/*
 * Sets up injection for FootPathFragment. It declares a subcomponent for the fragment and binds
 * that subcomponent's factory into a map keyed by the fragment's class. The Android injector picks
 * the factory from this map when that fragment is injected.
 */
package com.zoho.salesiq.presentation.footPath.di;

import com.zoho.salesiq.FootPathFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a dagger.Module.
 */
@dagger.Module(
    subcomponents = FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.class
)
public abstract class FootPathFragmentModule_FootPathFragment {
  /**
   * The private constructor keeps the module from being instantiated; its only binding method is
   * abstract.
   */
  private FootPathFragmentModule_FootPathFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(FootPathFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FootPathFragmentSubcomponent.Factory builder);

  /**
   * This is a dagger.Subcomponent. Injects instances of FootPathFragment.
   */
  @Subcomponent(
      modules = FootPathViewModelModule.class
  )
  public interface FootPathFragmentSubcomponent extends AndroidInjector<FootPathFragment> {
    /**
     * This is a dagger.Subcomponent.Factory.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FootPathFragment> {
    }
  }
}
