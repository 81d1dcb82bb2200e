/*
 * Holds final references to the icon and link text views of the item_article layout, whose root
 * must be a ConstraintLayout. The inflate overloads build the layout and pass it to bind, which
 * looks up both views in order and constructs the instance only if both are found.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemArticleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView articleIcon;

  @NonNull
  public final FontTextView articleLinkTxt;

  private ItemArticleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView articleIcon,
      @NonNull FontTextView articleLinkTxt) {
    this.rootView = rootView;
    this.articleIcon = articleIcon;
    this.articleLinkTxt = articleLinkTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params still come from parent. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // If article_icon is missing, id still holds its value when the break runs, so the message
    // names article_icon and article_link_txt is never searched.
    missingId: {
      id = R.id.article_icon;
      ImageView articleIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (articleIcon == null) {
        break missingId;
      }

      id = R.id.article_link_txt;
      FontTextView articleLinkTxt = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (articleLinkTxt == null) {
        break missingId;
      }

      return new ItemArticleBinding((ConstraintLayout) rootView, articleIcon, articleLinkTxt);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
