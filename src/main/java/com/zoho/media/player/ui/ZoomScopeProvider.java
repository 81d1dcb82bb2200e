/*
 * Stateless no-argument function that returns whatever ZoomLayoutScopeInstance.createZoomChildData
 * returns, calling it afresh on each invoke.
 */
package com.zoho.media.player.ui;

import kotlin.jvm.functions.Function0;

public final class ZoomScopeProvider implements Function0 {
  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    return ZoomLayoutScopeInstance.createZoomChildData();
  }
}
