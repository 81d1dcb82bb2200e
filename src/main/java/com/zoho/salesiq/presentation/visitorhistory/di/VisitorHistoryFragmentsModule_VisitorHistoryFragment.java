/*
 * Makes VisitorHistoryFragmentV2 injectable via the class-keyed map of AndroidInjector factories.
 * The fragment's class maps to the factory of the nested subcomponent. That subcomponent supplies
 * the fragment's dependencies from VisitorHistoryViewModelsModule.
 */
package com.zoho.salesiq.presentation.visitorhistory.di;

import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent.class
)
public abstract class VisitorHistoryFragmentsModule_VisitorHistoryFragment {
  private VisitorHistoryFragmentsModule_VisitorHistoryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VisitorHistoryFragmentV2.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VisitorHistoryFragmentV2Subcomponent.Factory builder);

  /**
   * The subcomponent extends AndroidInjector for exactly this fragment type, which must match the
   * ClassKey above for the map entry to be usable.
   */
  @Subcomponent(modules = VisitorHistoryViewModelsModule.class)
  public interface VisitorHistoryFragmentV2Subcomponent extends AndroidInjector<VisitorHistoryFragmentV2> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VisitorHistoryFragmentV2> {}
  }
}
