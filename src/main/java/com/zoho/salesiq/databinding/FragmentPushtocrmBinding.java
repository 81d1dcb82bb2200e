/*
 * Holds references to the four required children of the fragment_pushtocrm layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and passes its root to bind. bind looks
 * up achat_button, pager, radiogroup and vchat_button in that order, then either throws naming the
 * first missing ID or builds the unchanging binding through the private constructor.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

/**
 * Final, with a private constructor, so instances come only from bind or inflate, and all four
 * child fields are non-null once built.
 */
public final class FragmentPushtocrmBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton achatButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton vchatButton;

  private FragmentPushtocrmBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton achatButton, @NonNull ViewPager pager, @NonNull RadioGroup radiogroup,
      @NonNull RadioButton vchatButton) {
    this.rootView = rootView;
    this.achatButton = achatButton;
    this.pager = pager;
    this.radiogroup = radiogroup;
    this.vchatButton = vchatButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushtocrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushtocrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root itself; the parent is
    // still passed to supply layout params.
    View root = inflater.inflate(R.layout.fragment_pushtocrm, parent, false);
    // Attaching happens by hand, so attachToParent true with a null parent throws
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushtocrmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks here with id naming that view. For example, with only pager absent,
    // achat_button passes, id becomes R.id.pager, and radiogroup and vchat_button are never looked
    // up.
    missingId: {
      id = R.id.achat_button;
      RadioButton achatButton = (RadioButton) ViewBinder.findChildViewById(id, rootView);
      if (achatButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBinder.findChildViewById(id, rootView);
      if (pager == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = (RadioGroup) ViewBinder.findChildViewById(id, rootView);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.vchat_button;
      RadioButton vchatButton = (RadioButton) ViewBinder.findChildViewById(id, rootView);
      if (vchatButton == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentPushtocrmBinding((LinearLayout) rootView, achatButton, pager, radiogroup,
          vchatButton);
    }
    // Converts the failing ID to its full resource name for the message; an ID without a name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
