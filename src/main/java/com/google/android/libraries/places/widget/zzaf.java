/*
 * Passes every page-selection event to the static PlaceDetailsFragment.zzc with the stored
 * fragment, ignoring the selected position.
 */
package com.google.android.libraries.places.widget;

import unnamed.PageChangeListener2;

public final class zzaf extends PageChangeListener2 {

  final PlaceDetailsFragment zza;

  public zzaf(PlaceDetailsFragment placeDetailsFragment) {
    this.zza = placeDetailsFragment;
  }

  @Override
  public final void onPageSelected(int position) {
    PlaceDetailsFragment.zzc(zza);
  }
}
