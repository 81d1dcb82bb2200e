/*
 * Dagger module that puts the factory of an ArticlesAndFaqsFragment subcomponent into the
 * injector-factory map under that fragment's class. dagger.android can then build the subcomponent
 * and inject the fragment from ArticlesAndFaqsViewModelModule bindings.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.di;

import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.class
)
public abstract class ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment {
  private ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ArticlesAndFaqsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ArticlesAndFaqsFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          ArticlesAndFaqsViewModelModule.class
      }
  )
  public interface ArticlesAndFaqsFragmentSubcomponent extends AndroidInjector<ArticlesAndFaqsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ArticlesAndFaqsFragment> {}
  }
}
