/*
 * Binds R.layout.fragment_userlist, keeping its LinearLayout root and seven descendant views as
 * typed fields. inflate creates the tree and passes it to bind. bind resolves the seven ids in a
 * fixed order, stops at the first one missing, and throws NullPointerException naming it. It
 * constructs the binding only when every lookup succeeded.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentUserlistBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named RecyclerView, the same as its type, and is filled from R.id.RecyclerView.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final FontTextView emptytext;

  @NonNull
  public final FontTextView nosearchtext;

  @NonNull
  public final FontTextView nosearchtextdescription;

  @NonNull
  public final LinearLayout novisitors;

  @NonNull
  public final LinearLayout searchViewEmpty;

  @NonNull
  public final ImageView searchviewEmpty;

  /**
   * Only stores references. Non-null values are guaranteed by bind, the only caller of this
   * private constructor.
   */
  private FragmentUserlistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerView, @NonNull FontTextView emptytext,
      @NonNull FontTextView nosearchtext, @NonNull FontTextView nosearchtextdescription,
      @NonNull LinearLayout novisitors, @NonNull LinearLayout searchViewEmpty,
      @NonNull ImageView searchviewEmpty) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.emptytext = emptytext;
    this.nosearchtext = nosearchtext;
    this.nosearchtextdescription = nosearchtextdescription;
    this.novisitors = novisitors;
    this.searchViewEmpty = searchViewEmpty;
    this.searchviewEmpty = searchviewEmpty;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root. Attaching happens through addView
    // below, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_userlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the view not found. For
      // example, if emptytext is absent, id is R.id.emptytext when the message is built.
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.emptytext;
      FontTextView emptytext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (emptytext == null) {
        break missingId;
      }

      id = R.id.nosearchtext;
      FontTextView nosearchtext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (nosearchtext == null) {
        break missingId;
      }

      id = R.id.nosearchtextdescription;
      FontTextView nosearchtextdescription = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (nosearchtextdescription == null) {
        break missingId;
      }

      id = R.id.novisitors;
      LinearLayout novisitors = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (novisitors == null) {
        break missingId;
      }

      // R.id.searchViewEmpty and R.id.searchview_empty are separate ids. They fill a LinearLayout
      // and an ImageView whose field names differ only in case.
      id = R.id.searchViewEmpty;
      LinearLayout searchViewEmpty = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (searchViewEmpty == null) {
        break missingId;
      }

      id = R.id.searchview_empty;
      ImageView searchviewEmpty = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (searchviewEmpty == null) {
        break missingId;
      }

      // All seven locals are non-null here. The root is cast, so a root of another type throws
      // ClassCastException.
      return new FragmentUserlistBinding((LinearLayout) rootView, RecyclerView, emptytext,
          nosearchtext, nosearchtextdescription, novisitors, searchViewEmpty, searchviewEmpty);
    }
    // getResourceName converts the last id tried, the absent one, into its name for the exception
    // text.
    String missingViewId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
  }
}
