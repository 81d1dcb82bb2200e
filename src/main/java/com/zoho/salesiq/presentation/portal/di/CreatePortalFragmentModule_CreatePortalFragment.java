/*
 * Lets dagger.android inject a CreatePortalFragment. It declares a subcomponent for that fragment,
 * with CreatePortalViewModelModule as its module, and adds that subcomponent's factory to a map
 * keyed by the fragment class.
 */
package com.zoho.salesiq.presentation.portal.di;

import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.class
)
public abstract class CreatePortalFragmentModule_CreatePortalFragment {
  private CreatePortalFragmentModule_CreatePortalFragment() {}

  /**
   * Places the factory under the CreatePortalFragment class key, so injecting that fragment looks
   * up this entry and builds the subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatePortalFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatePortalFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = CreatePortalViewModelModule.class)
  public interface CreatePortalFragmentSubcomponent extends AndroidInjector<CreatePortalFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatePortalFragment> {
    }
  }
}
