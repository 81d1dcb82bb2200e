/*
 * Comparator for gallery items that delegates to compareByDate; both arguments must be
 * GalleryFragment.GalleryItem, otherwise the casts throw ClassCastException.
 */
package com.zoho.media.picker.ui.viewmodels;

import com.zoho.media.picker.ui.fragments.GalleryFragment;

import java.util.Comparator;

public final class GalleryItemComparator implements Comparator {
  @Override // java.util.Comparator
  public final int compare(Object obj, Object obj2) {
    return GalleryViewModel$syncGalleryItems$1.compareByDate((GalleryFragment.GalleryItem) obj, (GalleryFragment.GalleryItem) obj2);
  }
}
