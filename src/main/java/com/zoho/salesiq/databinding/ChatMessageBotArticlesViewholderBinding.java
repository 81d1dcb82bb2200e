/*
 * Binds the views of the chat_message_bot_articles_viewholder layout to typed final fields, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id, casts it to its field's type
 * and passes all of them to the private constructor. It throws a NullPointerException naming the
 * first absent id, so a binding object exists only when every field is non-null. The root itself
 * must be a CustomChatBubble and also serves as articleMessageParent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomChatBubble;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatMessageBotArticlesViewholderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to CustomChatBubble so
   * callers need no cast.
   */
  @NonNull
  private final CustomChatBubble rootView;

  /**
   * Same object as the root view: bind casts rootView instead of searching for a child, so no
   * missing-id check applies to it.
   */
  @NonNull
  public final CustomChatBubble articleMessageParent;

  @NonNull
  public final FontTextView articlesDesc;

  @NonNull
  public final ConstraintLayout articlesParent;

  @NonNull
  public final RecyclerView articlesRecyclerview;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final FontTextView textMessage;

  @NonNull
  public final FontTextView textRelatedArticles;

  @NonNull
  public final FontTextView textTimeDefault;

  private ChatMessageBotArticlesViewholderBinding(@NonNull CustomChatBubble rootView,
      @NonNull CustomChatBubble articleMessageParent, @NonNull FontTextView articlesDesc,
      @NonNull ConstraintLayout articlesParent, @NonNull RecyclerView articlesRecyclerview,
      @NonNull ConstraintLayout innerLayout, @NonNull FontTextView textMessage,
      @NonNull FontTextView textRelatedArticles, @NonNull FontTextView textTimeDefault) {
    this.rootView = rootView;
    this.articleMessageParent = articleMessageParent;
    this.articlesDesc = articlesDesc;
    this.articlesParent = articlesParent;
    this.articlesRecyclerview = articlesRecyclerview;
    this.innerLayout = innerLayout;
    this.textMessage = textMessage;
    this.textRelatedArticles = textRelatedArticles;
    this.textTimeDefault = textTimeDefault;
  }

  @Override
  @NonNull
  public CustomChatBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBotArticlesViewholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBotArticlesViewholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and attaching is done by hand below, so bind runs on the
    // layout's own root rather than on the parent. Passing parent still lets the inflater build
    // layout params for it.
    View root = inflater.inflate(R.layout.chat_message_bot_articles_viewholder, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBotArticlesViewholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id whose lookup returned
    // null. Checks run in field order, so for a tree lacking both articles_desc and text_message
    // the error names articles_desc.
    missingId: {
      CustomChatBubble articleMessageParent = (CustomChatBubble) rootView;

      id = R.id.articles_desc;
      FontTextView articlesDesc = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (articlesDesc == null) {
        break missingId;
      }

      id = R.id.articles_parent;
      ConstraintLayout articlesParent = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (articlesParent == null) {
        break missingId;
      }

      id = R.id.articles_recyclerview;
      RecyclerView articlesRecyclerview = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (articlesRecyclerview == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.text_message;
      FontTextView textMessage = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_related_articles;
      FontTextView textRelatedArticles = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textRelatedArticles == null) {
        break missingId;
      }

      id = R.id.text_time_default;
      FontTextView textTimeDefault = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textTimeDefault == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView is passed twice, once as the root
      // and once as articleMessageParent.
      return new ChatMessageBotArticlesViewholderBinding((CustomChatBubble) rootView,
          articleMessageParent, articlesDesc, articlesParent, articlesRecyclerview, innerLayout,
          textMessage, textRelatedArticles, textTimeDefault);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
