/*
 * Lets LiveCrmInfoFragment be injected by declaring a subcomponent for it and binding that
 * subcomponent's factory into a map keyed by LiveCrmInfoFragment.class. The subcomponent brings in
 * LiveCrmInfoViewModelModule, so that module's bindings serve this fragment's injection.
 */
package com.zoho.salesiq.presentation.livecrminfo.di;

import com.zoho.salesiq.LiveCrmInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a dagger.Module.
 */
@dagger.Module(
    subcomponents = LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent.class
)
public abstract class LiveCrmInfoFragmentModule_LiveCrmInfoFragment {
  private LiveCrmInfoFragmentModule_LiveCrmInfoFragment() {
  }

  /**
   * The key must be the fragment's own class; with a different key, the fragment would find no
   * factory in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(LiveCrmInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LiveCrmInfoFragmentSubcomponent.Factory builder);

  /**
   * This is a dagger.Subcomponent. Injects instances of LiveCrmInfoFragment.
   */
  @Subcomponent(
      modules = LiveCrmInfoViewModelModule.class
  )
  public interface LiveCrmInfoFragmentSubcomponent extends AndroidInjector<LiveCrmInfoFragment> {
    /**
     * This is a dagger.Subcomponent.Factory.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LiveCrmInfoFragment> {
    }
  }
}
