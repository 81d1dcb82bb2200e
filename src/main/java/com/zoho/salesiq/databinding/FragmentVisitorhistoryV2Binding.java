/*
 * Holds the views of the visitor-history list screen together with a bindable
 * VisitorHistoryViewModel, built on the data binding library's ViewDataBinding. The class is
 * abstract: the model setter is left to a concrete subclass, and every inflate and bind method
 * here returns an instance that the library creates from the layout ID. The non-deprecated
 * overloads supply the library's default binding component and forward to the deprecated ones that
 * take a component explicitly.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel;

public abstract class FragmentVisitorhistoryV2Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView emptyStateDescription;

  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final FontTextView emptyStateTitle;

  @NonNull
  public final Guideline horizontalMiddleGuide;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Group retryGroup;

  @NonNull
  public final FontTextView retryText;

  @NonNull
  public final RecyclerView visitorListView;

  @Bindable
  protected VisitorHistoryViewModel mVisitorHistoryViewModel;

  /**
   * _localFieldCount is passed straight to the base class; the view arguments are stored as given,
   * with no lookups or null checks here.
   */
  public FragmentVisitorhistoryV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView emptyStateDescription, Group emptyStateGroup, ImageView emptyStateImage,
      FontTextView emptyStateTitle, Guideline horizontalMiddleGuide, Group loadingGroup,
      ProgressBar loadingProgress, Button retryButton, Group retryGroup, FontTextView retryText,
      RecyclerView visitorListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateDescription = emptyStateDescription;
    this.emptyStateGroup = emptyStateGroup;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateTitle = emptyStateTitle;
    this.horizontalMiddleGuide = horizontalMiddleGuide;
    this.loadingGroup = loadingGroup;
    this.loadingProgress = loadingProgress;
    this.retryButton = retryButton;
    this.retryGroup = retryGroup;
    this.retryText = retryText;
    this.visitorListView = visitorListView;
  }

  /**
   * Abstract, so each concrete binding decides how a new model is stored and applied; null is
   * allowed.
   */
  public abstract void setVisitorHistoryViewModel(@Nullable VisitorHistoryViewModel visitorHistoryViewModel);

  @Nullable
  public VisitorHistoryViewModel getVisitorHistoryViewModel() {
    return mVisitorHistoryViewModel;
  }

  @NonNull
  public static FragmentVisitorhistoryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisitorhistoryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root receives no layout params from a
    // container.
    return ViewDataBinding.<FragmentVisitorhistoryV2Binding>inflateInternal(inflater, R.layout.fragment_visitorhistory_v2, null, false, component);
  }

  @NonNull
  public static FragmentVisitorhistoryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisitorhistoryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVisitorhistoryV2Binding>inflateInternal(inflater, R.layout.fragment_visitorhistory_v2, root, attachToRoot, component);
  }

  /**
   * Uses the library's default component, the same one that the non-deprecated inflate overloads
   * supply.
   */
  public static FragmentVisitorhistoryV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisitorhistoryV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to create for this view, and the result is
    // cast to this type before it is returned.
    return (FragmentVisitorhistoryV2Binding)bind(component, view, R.layout.fragment_visitorhistory_v2);
  }
}
