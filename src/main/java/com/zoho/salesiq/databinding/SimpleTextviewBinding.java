/*
 * Wraps the simple_textview layout. inflate builds the view tree and hands its root to bind. bind
 * finds the one required child text view and returns an object holding the root and that child. A
 * missing child makes bind throw a NullPointerException naming the absent id, and a root that is
 * not a LinearLayout fails the cast.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class SimpleTextviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView simpleText;

  private SimpleTextviewBinding(@NonNull LinearLayout rootView, @NonNull FontTextView simpleText) {
    this.rootView = rootView;
    this.simpleText = simpleText;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards lets parent supply layout
    // params while attachToParent alone decides attachment. attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.simple_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block sends every failed lookup to one shared error path after the block, with
    // id still holding the id that was not found.
    missingId: {
      id = R.id.simple_text;
      FontTextView simpleText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (simpleText == null) {
        break missingId;
      }

      return new SimpleTextviewBinding((LinearLayout) rootView, simpleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
