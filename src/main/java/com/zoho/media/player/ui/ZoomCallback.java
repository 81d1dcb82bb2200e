/*
 * Stateless function that casts its argument to kpb and returns placeEmpty's result for it.
 */
package com.zoho.media.player.ui;

import kotlin.jvm.functions.Function1;

import unnamed.kpb;

public final class ZoomCallback implements Function1 {
  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return ZoomLayoutKt$ZoomLayout$1$2$1.placeEmpty((kpb) obj);
  }
}
