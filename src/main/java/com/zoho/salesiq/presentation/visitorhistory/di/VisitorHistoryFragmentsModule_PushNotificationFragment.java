/*
 * Wires PushNotificationFragmentV2 into class-keyed AndroidInjector lookup. The nested
 * subcomponent's Factory is bound into the map under the fragment's class. Injecting the fragment
 * then creates one subcomponent per request, using VisitorHistoryViewModelsModule's bindings.
 */
package com.zoho.salesiq.presentation.visitorhistory.di;

import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent.class
)
public abstract class VisitorHistoryFragmentsModule_PushNotificationFragment {
  /**
   * The class is abstract and its constructor private, so it serves only as a set of declarations.
   */
  private VisitorHistoryFragmentsModule_PushNotificationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PushNotificationFragmentV2.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PushNotificationFragmentV2Subcomponent.Factory builder);

  /**
   * Uses the same VisitorHistoryViewModelsModule as the other visitor-history fragment
   * subcomponents shown, but each subcomponent instance is separate.
   */
  @Subcomponent(modules = VisitorHistoryViewModelsModule.class)
  public interface PushNotificationFragmentV2Subcomponent extends AndroidInjector<PushNotificationFragmentV2> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PushNotificationFragmentV2> {}
  }
}
