/*
 * Makes LiveAdvanceFragment injectable through dagger.android. The @Binds method files this
 * subcomponent's Factory in the map of injector factories under the fragment's class. Injecting a
 * fragment of that class then builds a LiveAdvanceFragmentSubcomponent, whose bindings come from
 * LiveAdvanceViewModelModule.
 */
package com.zoho.salesiq.presentation.livevisitor.di;

import com.zoho.salesiq.LiveAdvanceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What Dagger generates for LiveVisitorFragmentModule's @ContributesAndroidInjector on LiveAdvanceFragment
 */
@dagger.Module(
    subcomponents = LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent.class
)
public abstract class LiveVisitorFragmentModule_LiveAdvanceFragment {
  private LiveVisitorFragmentModule_LiveAdvanceFragment() {}

  /**
   * The key is the fragment's exact class, so a subclass of LiveAdvanceFragment finds no entry
   * here and needs its own.
   */
  @Binds
  @IntoMap
  @ClassKey(LiveAdvanceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LiveAdvanceFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = LiveAdvanceViewModelModule.class)
  public interface LiveAdvanceFragmentSubcomponent extends AndroidInjector<LiveAdvanceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LiveAdvanceFragment> {}
  }
}
