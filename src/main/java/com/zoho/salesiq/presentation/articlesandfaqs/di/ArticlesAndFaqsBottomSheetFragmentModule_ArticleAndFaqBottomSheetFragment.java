/*
 * Dagger module that registers a subcomponent factory in a map keyed by
 * ArticleAndFaqBottomSheetFragment's class. dagger.android looks up the fragment's class in this
 * map to get the factory. It then builds the subcomponent and uses its
 * ArticlesAndFaqsViewModelModule bindings to fill the fragment's fields.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.di;

import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticleAndFaqBottomSheetFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.class
)
public abstract class ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment {
  /**
   * Holds only abstract bindings, so it is never instantiated.
   */
  private ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ArticleAndFaqBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ArticleAndFaqBottomSheetFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          ArticlesAndFaqsViewModelModule.class
      }
  )
  public interface ArticleAndFaqBottomSheetFragmentSubcomponent extends AndroidInjector<ArticleAndFaqBottomSheetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ArticleAndFaqBottomSheetFragment> {}
  }
}
