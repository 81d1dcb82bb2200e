/*
 * Registers an injector factory for LiveVisitorsRings in Dagger Android's class-keyed map of
 * AndroidInjector factories. Each factory builds a subcomponent that installs
 * LiveVisitorsRingsViewModelModule to inject that instance.
 */
package com.zoho.salesiq.presentation.livevisitorsrings.di;

import com.zoho.salesiq.LiveVisitorsRings;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.class
)
public abstract class LiveVisitorsRingsModule_LiveVisitorsRings {
  /**
   * The constructor is private because Dagger only reads the module's annotations and abstract
   * binding, so the module is never instantiated.
   */
  private LiveVisitorsRingsModule_LiveVisitorsRings() {}

  @Binds
  @IntoMap
  @ClassKey(LiveVisitorsRings.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LiveVisitorsRingsSubcomponent.Factory builder);

  @Subcomponent(modules = LiveVisitorsRingsViewModelModule.class)
  public interface LiveVisitorsRingsSubcomponent extends AndroidInjector<LiveVisitorsRings> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LiveVisitorsRings> {}
  }
}
