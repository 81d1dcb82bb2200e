/*
 * Kotlin one-argument function object whose kind picks both the handler and the types that
 * captured and the argument are cast to.
 */
package com.zoho.media.player.ui;

import kotlin.jvm.functions.Function1;

import unnamed.ActivityHolder;
import unnamed.Density2;
import unnamed.kpb;
import unnamed.lpb;

public final class ZoomLayoutCallback implements Function1 {
  // Selects which of the two callbacks this instance runs.
  public final int kind;
  /**
   * Must be an ActivityHolder when kind is 0 and an lpb otherwise, to match the casts in invoke; a
   * mismatch raises ClassCastException there, not at construction.
   */
  public final Object captured;

  public ZoomLayoutCallback(Object obj, int i) {
    this.kind = i;
    this.captured = obj;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return AllowLayoutTransformModifierKt$allowLayoutTransform$1.getAnimatedOffset((ActivityHolder) this.captured, (Density2) obj);
      default:
        return ZoomLayoutKt$ZoomLayout$1$2$1.placeChild((lpb) this.captured, (kpb) obj);
    }
  }
}
