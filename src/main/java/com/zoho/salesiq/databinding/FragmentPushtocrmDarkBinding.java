/*
 * Holds references to the four required children of the fragment_pushtocrm_dark layout, whose root
 * is a LinearLayout. The fields and lookup IDs match FragmentPushtocrmBinding; only the inflated
 * layout resource differs. inflate builds the tree and passes its root to bind. bind finds
 * achat_button, pager, radiogroup and vchat_button in that order, then either throws naming the
 * first missing one or builds the binding.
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
 * Final, with a private constructor, so instances come only from bind or inflate, with every child
 * field already checked for null.
 */
public final class FragmentPushtocrmDarkBinding {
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

  private FragmentPushtocrmDarkBinding(@NonNull LinearLayout rootView,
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
  public static FragmentPushtocrmDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushtocrmDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root, not the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pushtocrm_dark, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent or the next line
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushtocrmDarkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id naming it. For example, if radiogroup is absent, the
    // first two lookups pass, id equals R.id.radiogroup, and vchat_button is never checked.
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

      // Reached only after all four lookups succeed; the root cast here throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new FragmentPushtocrmDarkBinding((LinearLayout) rootView, achatButton, pager,
          radiogroup, vchatButton);
    }
    // Turns the failing numeric ID into its full resource name for the message, or throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
