/*
 * Registers LiveVisitorsInfoFragment with dagger.android. Its subcomponent Factory is bound into
 * the injector-factory map under the fragment's class. Injecting that fragment creates a
 * LiveVisitorsInfoFragmentSubcomponent, whose graph adds LiveVisitorInfoViewModelModule.
 */
package com.zoho.salesiq.presentation.livevisitor.di;

import com.zoho.salesiq.LiveVisitorsInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What Dagger generates for LiveVisitorFragmentModule's @ContributesAndroidInjector on LiveVisitorsInfoFragment
 */
@dagger.Module(
    subcomponents = LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent.class
)
public abstract class LiveVisitorFragmentModule_LiveVisitorsInfoFragment {
  private LiveVisitorFragmentModule_LiveVisitorsInfoFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LiveVisitorsInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LiveVisitorsInfoFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = LiveVisitorInfoViewModelModule.class)
  public interface LiveVisitorsInfoFragmentSubcomponent extends AndroidInjector<LiveVisitorsInfoFragment> {
    /**
     * AndroidInjector.Factory takes the fragment as a bound instance, so the
     * LiveVisitorsInfoFragment being injected can itself be requested inside this subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LiveVisitorsInfoFragment> {}
  }
}
