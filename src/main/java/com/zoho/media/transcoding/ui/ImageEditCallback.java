/*
 * No-argument function object that calls hideColorList when kind is 0 and showColorList for any
 * other kind, passing the captured state to either one.
 */
package com.zoho.media.transcoding.ui;

import kotlin.jvm.functions.Function0;

import unnamed.ika;

public final class ImageEditCallback implements Function0 {
  // Selects which of the two callbacks this instance runs.
  public final int kind;
  public final ika state;

  public ImageEditCallback(ika state, int i) {
    this.kind = i;
    this.state = state;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return ImageEditFragment$onViewCreated$2$9$1.hideColorList(this.state);
      default:
        return ImageEditFragment$onViewCreated$2$9$1.showColorList(this.state);
    }
  }
}
