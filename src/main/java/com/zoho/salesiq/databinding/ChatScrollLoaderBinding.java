/*
 * Binds the chat_scroll_loader layout, a LinearLayout root holding a RelativeLayout, a ProgressBar
 * and a FontTextView. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves each child by ID, in field order, and throws on the first one it cannot find.
 * loaderContainer and getRoot both refer to the root view.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatScrollLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chatDataScrollLoader;

  @NonNull
  public final ProgressBar chatScrollLoader;

  @NonNull
  public final LinearLayout loaderContainer;

  @NonNull
  public final FontTextView loaderText;

  private ChatScrollLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatDataScrollLoader, @NonNull ProgressBar chatScrollLoader,
      @NonNull LinearLayout loaderContainer, @NonNull FontTextView loaderText) {
    this.rootView = rootView;
    this.chatDataScrollLoader = chatDataScrollLoader;
    this.chatScrollLoader = chatScrollLoader;
    this.loaderContainer = loaderContainer;
    this.loaderText = loaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatScrollLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatScrollLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, and attaching is done by hand below;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_scroll_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatScrollLoaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the code after this labelled block can name
    // whichever view caused the break.
    missingId: {
      id = R.id.chat_data_scroll_loader;
      RelativeLayout chatDataScrollLoader =
          (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (chatDataScrollLoader == null) {
        break missingId;
      }

      id = R.id.chat_scroll_loader;
      ProgressBar chatScrollLoader = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (chatScrollLoader == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a search, so this step never breaks out; a
      // non-LinearLayout root throws ClassCastException instead.
      LinearLayout loaderContainer = (LinearLayout) rootView;

      id = R.id.loader_text;
      FontTextView loaderText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (loaderText == null) {
        break missingId;
      }

      return new ChatScrollLoaderBinding((LinearLayout) rootView, chatDataScrollLoader,
          chatScrollLoader, loaderContainer, loaderText);
    }
    // If, say, loader_text is missing, id is R.id.loader_text here and the exception message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
