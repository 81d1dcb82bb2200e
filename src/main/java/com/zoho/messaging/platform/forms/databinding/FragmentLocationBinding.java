/*
 * Holds typed references to the views of the fragment_location layout: a map view, a search view,
 * a toolbar and a save floating action button under a ConstraintLayout root. inflate creates the
 * layout and hands its root to bind. bind finds each of the four children by id and throws
 * NullPointerException naming the first missing one, so a returned binding always has all fields
 * set.
 */
package com.zoho.messaging.platform.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView;
import com.zoho.maps.zmaps_sdk.ZMapView;
import com.zoho.messaging.platform.forms.R;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabLocationSave;

  /**
   * Only looked up and stored here; this class makes no map lifecycle calls on it.
   */
  @NonNull
  public final ZMapView mapview;

  @NonNull
  public final ZMapsSearchView textViewLocationSearch;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabLocationSave, @NonNull ZMapView mapview,
      @NonNull ZMapsSearchView textViewLocationSearch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabLocationSave = fabLocationSave;
    this.mapview = mapview;
    this.textViewLocationSearch = textViewLocationSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each findViewById means a break leaves it pointing at the view that was
    // not found.
    missingId: {
      id = R.id.fab_location_save;
      FloatingActionButton fabLocationSave = rootView.findViewById(id);
      if (fabLocationSave == null) {
        break missingId;
      }

      id = R.id.mapview;
      ZMapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.textView_location_search;
      ZMapsSearchView textViewLocationSearch = rootView.findViewById(id);
      if (textViewLocationSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLocationBinding((ConstraintLayout) rootView, fabLocationSave, mapview,
          textViewLocationSearch, toolbar);
    }
    // Converts the failing id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
