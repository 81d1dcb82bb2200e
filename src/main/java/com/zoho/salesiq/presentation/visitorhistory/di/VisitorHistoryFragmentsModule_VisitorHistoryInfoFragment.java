/*
 * Adds VisitorHistoryInfoFragmentV2 to the map of AndroidInjector factories keyed by fragment
 * class. The entry's value is the nested subcomponent's Factory. That Factory creates a
 * subcomponent per injection, built with VisitorHistoryViewModelsModule.
 */
package com.zoho.salesiq.presentation.visitorhistory.di;

import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent.class
)
public abstract class VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment {
  private VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment() {}

  /**
   * The ClassKey must name the same fragment class the subcomponent injects; otherwise the lookup
   * would hand back a factory for the wrong type.
   */
  @Binds
  @IntoMap
  @ClassKey(VisitorHistoryInfoFragmentV2.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VisitorHistoryInfoFragmentV2Subcomponent.Factory builder);

  @Subcomponent(modules = VisitorHistoryViewModelsModule.class)
  public interface VisitorHistoryInfoFragmentV2Subcomponent extends AndroidInjector<VisitorHistoryInfoFragmentV2> {
    /**
     * The Factory declares no methods of its own and inherits create from AndroidInjector.Factory.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VisitorHistoryInfoFragmentV2> {}
  }
}
