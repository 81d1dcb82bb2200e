/*
 * Kotlin no-argument function object that runs one of two CameraFragment actions on the captured
 * fragment, chosen by kind, and returns its result.
 */
package com.zoho.media.picker.ui.fragments;

import kotlin.jvm.functions.Function0;

public final class CameraFragmentCallback implements Function0 {
  // Selects which of the two callbacks this instance runs.
  public final int kind;
  public final CameraFragment fragment;

  public CameraFragmentCallback(CameraFragment cameraFragment, int i) {
    this.kind = i;
    this.fragment = cameraFragment;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return CameraFragment.CameraXSelectorPreference.forFragment(this.fragment);
      // Any kind other than 0, not only 1, stops the recording.
      default:
        return CameraFragment$recordVideo$2.stopVideoRecording(this.fragment);
    }
  }
}
