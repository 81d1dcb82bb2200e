/*
 * Lets dagger.android inject a CannedCategoryFragment. It declares a subcomponent for that
 * fragment that uses CannedViewModelsModule, and adds that subcomponent's factory to a map keyed
 * by the fragment class.
 */
package com.zoho.salesiq.presentation.resources.di;

import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.class
)
public abstract class CannedFragmentsModule_CannedCategoryFragment {
  private CannedFragmentsModule_CannedCategoryFragment() {}

  /**
   * Adds the factory to the map under the CannedCategoryFragment class key; a second entry under
   * the same key would be a duplicate binding.
   */
  @Binds
  @IntoMap
  @ClassKey(CannedCategoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CannedCategoryFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = CannedViewModelsModule.class)
  public interface CannedCategoryFragmentSubcomponent extends
      AndroidInjector<CannedCategoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CannedCategoryFragment> {
    }
  }
}
