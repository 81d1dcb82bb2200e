/*
 * Lets dagger.android inject a ResolveNotificationsFragment. It declares a subcomponent for that
 * fragment, with ResolveNotificationViewModelModule as its module, and puts that subcomponent's
 * factory in a map keyed by the fragment class.
 */
package com.zoho.salesiq.presentation.notifications.di;

import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent.class
)
public abstract class ResolveNotificationFragmentModule_ResolveNotificationFragment {
  private ResolveNotificationFragmentModule_ResolveNotificationFragment() {}

  /**
   * Adds the subcomponent factory to the map under the ResolveNotificationsFragment class key, so
   * a lookup by the fragment's class finds the injector that builds this subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(ResolveNotificationsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ResolveNotificationsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ResolveNotificationViewModelModule.class)
  public interface ResolveNotificationsFragmentSubcomponent extends
      AndroidInjector<ResolveNotificationsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ResolveNotificationsFragment> {
    }
  }
}
