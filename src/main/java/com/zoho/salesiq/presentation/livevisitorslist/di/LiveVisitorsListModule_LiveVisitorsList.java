/*
 * Registers an injector factory for LiveVisitorsList in Dagger Android's class-keyed map of
 * AndroidInjector factories. The factory creates a subcomponent that installs
 * LiveVisitorsListViewModelModule and injects the LiveVisitorsList instance it is given.
 */
package com.zoho.salesiq.presentation.livevisitorslist.di;

import com.zoho.salesiq.LiveVisitorsList;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.class
)
public abstract class LiveVisitorsListModule_LiveVisitorsList {
  private LiveVisitorsListModule_LiveVisitorsList() {}

  /**
   * Binds the subcomponent's Factory under the LiveVisitorsList class key, and Dagger supplies the
   * body of this abstract method.
   */
  @Binds
  @IntoMap
  @ClassKey(LiveVisitorsList.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LiveVisitorsListSubcomponent.Factory builder);

  @Subcomponent(modules = LiveVisitorsListViewModelModule.class)
  public interface LiveVisitorsListSubcomponent extends AndroidInjector<LiveVisitorsList> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LiveVisitorsList> {}
  }
}
