/*
 * Gives typed access to the views of chat_message_article_viewholder, whose root is a
 * CustomChatBubble. inflate creates the tree detached and then calls bind. bind checks seven
 * children in a fixed order and throws a NullPointerException naming the first missing id. The
 * root is reached through two references: the private rootView returned by getRoot and the public
 * articleMessageParent. Both are the same object, so changes made through either one apply to the
 * same bubble.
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
import com.zoho.salesiq.customview.CustomChatBubble;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatMessageArticleViewholderBinding {
  @NonNull
  private final CustomChatBubble rootView;

  @NonNull
  public final ConstraintLayout articleContainer;

  @NonNull
  public final CustomChatBubble articleMessageParent;

  @NonNull
  public final ImageView imageArticleAuthor;

  @NonNull
  public final ImageView imageMessageStatusIndication;

  @NonNull
  public final FontTextView textArticleAuthorName;

  @NonNull
  public final FontTextView textMessage;

  @NonNull
  public final FontTextView textTime;

  @NonNull
  public final FontTextView textViewArticle;

  @NonNull
  public final View viewArticleBackground;

  private ChatMessageArticleViewholderBinding(@NonNull CustomChatBubble rootView,
      @NonNull ConstraintLayout articleContainer, @NonNull CustomChatBubble articleMessageParent,
      @NonNull ImageView imageArticleAuthor, @NonNull ImageView imageMessageStatusIndication,
      @NonNull FontTextView textArticleAuthorName, @NonNull FontTextView textMessage,
      @NonNull FontTextView textTime, @NonNull FontTextView textViewArticle,
      @NonNull View viewArticleBackground) {
    this.rootView = rootView;
    this.articleContainer = articleContainer;
    this.articleMessageParent = articleMessageParent;
    this.imageArticleAuthor = imageArticleAuthor;
    this.imageMessageStatusIndication = imageMessageStatusIndication;
    this.textArticleAuthorName = textArticleAuthorName;
    this.textMessage = textMessage;
    this.textTime = textTime;
    this.textViewArticle = textViewArticle;
    this.viewArticleBackground = viewArticleBackground;
  }

  @NonNull
  public CustomChatBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageArticleViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageArticleViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens on the next line, so the
    // inflater always returns the layout root.
    View root = inflater.inflate(R.layout.chat_message_article_viewholder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageArticleViewholderBinding bind(@NonNull View rootView) {
    // Holds the id that is currently being looked up, so that the error message after the block
    // names the right view.
    int id;
    missingId: {
      id = R.id.article_container;
      ConstraintLayout articleContainer = (ConstraintLayout) ViewBinder.findChildView(R.id.article_container, rootView);
      if (articleContainer == null) {
        break missingId;
      }

      // The root is reused as articleMessageParent with no lookup, so a root of any other type
      // fails here with ClassCastException before the remaining children are checked.
      CustomChatBubble articleMessageParent = (CustomChatBubble) rootView;

      id = R.id.image_article_author;
      ImageView imageArticleAuthor = (ImageView) ViewBinder.findChildView(R.id.image_article_author, rootView);
      if (imageArticleAuthor == null) {
        break missingId;
      }

      id = R.id.image_message_status_indication;
      ImageView imageMessageStatusIndication = (ImageView) ViewBinder.findChildView(R.id.image_message_status_indication, rootView);
      if (imageMessageStatusIndication == null) {
        break missingId;
      }

      id = R.id.text_article_author_name;
      FontTextView textArticleAuthorName = (FontTextView) ViewBinder.findChildView(R.id.text_article_author_name, rootView);
      if (textArticleAuthorName == null) {
        break missingId;
      }

      id = R.id.text_message;
      FontTextView textMessage = (FontTextView) ViewBinder.findChildView(R.id.text_message, rootView);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_time;
      FontTextView textTime = (FontTextView) ViewBinder.findChildView(R.id.text_time, rootView);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_view_article;
      FontTextView textViewArticle = (FontTextView) ViewBinder.findChildView(R.id.text_view_article, rootView);
      if (textViewArticle == null) {
        break missingId;
      }

      id = R.id.view_article_background;
      // Kept as a plain View with no cast, so any view type carrying this id is accepted. Only its
      // absence is an error.
      View viewArticleBackground = ViewBinder.findChildView(R.id.view_article_background, rootView);
      if (viewArticleBackground == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds, so each field holds a non-null view.
      return new ChatMessageArticleViewholderBinding((CustomChatBubble) rootView, articleContainer,
          articleMessageParent, imageArticleAuthor, imageMessageStatusIndication,
          textArticleAuthorName, textMessage, textTime, textViewArticle, viewArticleBackground);
    }
    // Reached only through a break. The message is built from the resource name of the first
    // missing id, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
