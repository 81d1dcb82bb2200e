/*
 * Lets EmailFragmentV2 be injected through the map of AndroidInjector factories keyed by class.
 * The @Binds method places the nested subcomponent's Factory under the fragment's class key. Each
 * subcomponent that factory creates draws its bindings from VisitorHistoryViewModelsModule.
 */
package com.zoho.salesiq.presentation.visitorhistory.di;

import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.class
)
public abstract class VisitorHistoryFragmentsModule_EmailFragment {
  private VisitorHistoryFragmentsModule_EmailFragment() {}

  /**
   * A second binding with this same class key into this map would be a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(EmailFragmentV2.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmailFragmentV2Subcomponent.Factory builder);

  @Subcomponent(modules = VisitorHistoryViewModelsModule.class)
  public interface EmailFragmentV2Subcomponent extends AndroidInjector<EmailFragmentV2> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmailFragmentV2> {}
  }
}
