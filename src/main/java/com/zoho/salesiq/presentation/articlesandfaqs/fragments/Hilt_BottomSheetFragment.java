package com.zoho.salesiq.presentation.articlesandfaqs.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.salesiq.BaseApplication;
import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel;

/**
 * Base for BottomSheetFragment. The app's component is dagger-android (MainActivity is no Hilt activity, so
 * Hilt's fragment component manager has no component to hand out): the sheet's one member, gson, and its view
 * models (the conversation summary's and the articles and FAQs one) come from the app's component (the one
 * BaseApplication builds).
 */
public abstract class Hilt_BottomSheetFragment extends BottomSheetDialogFragment {
  public Hilt_BottomSheetFragment() {
    super();
  }

  /**
   * Passes the layout id straight to the superclass constructor.
   */
  public Hilt_BottomSheetFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ((BottomSheetFragment) this).gson = component(context).getGson();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    AppComponent component = component(requireContext());
    return new ViewModelProvider.Factory() {
      @NonNull
      @Override
      public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return modelClass.cast(modelClass == ArticlesAndFaqsViewModel.class ? component.getArticlesAndFaqsViewModel()
            : component.getConversationSummaryViewModel());
      }
    };
  }

  private static AppComponent component(Context context) {
    return (AppComponent) ((BaseApplication) context.getApplicationContext()).applicationInjector();
  }
}
