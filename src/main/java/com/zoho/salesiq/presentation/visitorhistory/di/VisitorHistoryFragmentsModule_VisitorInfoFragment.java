/*
 * Binds VisitorInfoFragmentV2's subcomponent factory into the class-keyed AndroidInjector factory
 * map. This lets injection of that fragment find its own subcomponent. The subcomponent gets its
 * bindings from VisitorHistoryViewModelsModule.
 */
package com.zoho.salesiq.presentation.visitorhistory.di;

import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorInfoFragmentV2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent.class
)
public abstract class VisitorHistoryFragmentsModule_VisitorInfoFragment {
  private VisitorHistoryFragmentsModule_VisitorInfoFragment() {}

  /**
   * The map entry's key is the fragment's class and its value is the subcomponent Factory declared
   * below.
   */
  @Binds
  @IntoMap
  @ClassKey(VisitorInfoFragmentV2.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VisitorInfoFragmentV2Subcomponent.Factory builder);

  /**
   * One subcomponent instance is created for each fragment injection.
   */
  @Subcomponent(modules = VisitorHistoryViewModelsModule.class)
  public interface VisitorInfoFragmentV2Subcomponent extends AndroidInjector<VisitorInfoFragmentV2> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VisitorInfoFragmentV2> {}
  }
}
