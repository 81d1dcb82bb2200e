/*
 * Lets dagger.android inject a CannedReplyFragment. It declares a subcomponent for that fragment
 * that uses the same CannedViewModelsModule as the category fragment, and maps the fragment class
 * to that subcomponent's factory.
 */
package com.zoho.salesiq.presentation.resources.di;

import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.class
)
public abstract class CannedFragmentsModule_CannedReplyFragment {
  private CannedFragmentsModule_CannedReplyFragment() {}

  /**
   * Looking up the CannedReplyFragment class key returns this factory, which builds the
   * subcomponent that injects the fragment.
   */
  @Binds
  @IntoMap
  @ClassKey(CannedReplyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CannedReplyFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = CannedViewModelsModule.class)
  public interface CannedReplyFragmentSubcomponent extends AndroidInjector<CannedReplyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CannedReplyFragment> {
    }
  }
}
