/*
 * Registers how ViewCampaignFragment gets injected. Its subcomponent factory is bound into the
 * class-keyed map of AndroidInjector factories. Looking up the fragment's class in that map yields
 * a factory that builds a subcomponent carrying ViewCampaignViewModelModule's bindings.
 */
package com.zoho.salesiq.presentation.viewcampaign.di;

import com.zoho.salesiq.ViewCampaignFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent.class
)
public abstract class ViewCampaignModule_ViewCampaignFragment {
  /**
   * The private constructor stops the module from being instantiated; only its annotations matter.
   */
  private ViewCampaignModule_ViewCampaignFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ViewCampaignFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ViewCampaignFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewCampaignViewModelModule.class)
  public interface ViewCampaignFragmentSubcomponent extends AndroidInjector<ViewCampaignFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ViewCampaignFragment> {}
  }
}
