/*
 * Declares the data-binding holder for the fragment_visitorinfo layout, exposing its progress bar
 * and recycler view as fields. Every inflate overload ends in inflateInternal with that layout,
 * using the default binding component unless one is passed, and bind wraps a view that has already
 * been inflated.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;

public abstract class FragmentVisitorinfoBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progVisitorInfo;

  @NonNull
  public final RecyclerView revVisitorInfo;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which uses it to size its table of
   * observed fields.
   */
  public FragmentVisitorinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progVisitorInfo, RecyclerView revVisitorInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progVisitorInfo = progVisitorInfo;
    this.revVisitorInfo = revVisitorInfo;
  }

  @NonNull
  public static FragmentVisitorinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVisitorinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVisitorinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater as given; a null root with attachToRoot false
    // yields a detached tree.
    return ViewDataBinding.<FragmentVisitorinfoBinding>inflateInternal(inflater, R.layout.fragment_visitorinfo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVisitorinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<FragmentVisitorinfoBinding>inflateInternal(inflater, R.layout.fragment_visitorinfo, null, false, component);
  }

  public static FragmentVisitorinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisitorinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using fragment_visitorinfo's ID and casts the result to this type, so the view passed
    // in should come from that layout.
    return (FragmentVisitorinfoBinding)bind(component, view, R.layout.fragment_visitorinfo);
  }
}
