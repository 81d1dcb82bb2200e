/*
 * Kotlin one-argument function object that casts its argument to Bitmap and passes it, with the
 * captured fragment, to one of two trimmer background handlers chosen by kind.
 */
package com.zoho.media.picker.ui.fragments;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

public final class TrimmerBackgroundCallback implements Function1 {
  // Selects which of the two callbacks this instance runs.
  public final int kind;
  public final MediaUploadPreviewItemFragment fragment;

  public TrimmerBackgroundCallback(MediaUploadPreviewItemFragment mediaUploadPreviewItemFragment, int i) {
    this.kind = i;
    this.fragment = mediaUploadPreviewItemFragment;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return MediaUploadPreviewItemFragment$loadTrimmerBackground$1$1.applyTrimmerBackground(this.fragment, (Bitmap) obj);
      // Every nonzero kind takes this branch; in either branch, a non-Bitmap argument fails with
      // ClassCastException.
      default:
        return MediaUploadPreviewItemFragment$loadTrimmerBackground$1$1.setTrimmerBackgroundPosted(this.fragment, (Bitmap) obj);
    }
  }
}
