/*
 * Adapts a chip-drawing call to a two-argument function: invoke takes a UiComposer and a number,
 * and mode picks which composable draws the stored flag, name and action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalAction implements Function2 {
  public final Function0 action;
  public final boolean flag;
  public final String name;
  public final int mode;

  public ConditionalAction(String str, boolean z, Function0 function0, int i, int i2) {
    this.mode = i2;
    this.name = str;
    this.flag = z;
    this.action = function0;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The second argument is cast to Number and read, so a non-number throws, but its value is not
    // used; mode 1 passes mixBits(385) and the other branches pass mixBits(1).
    switch (this.mode) {
      case 0:
        ((Number) obj2).intValue();
        int iMixBits = ComposeUtils.mixBits(1);
        GeometryUtils.drawChip(this.flag, this.name, this.action, (UiComposer) obj, iMixBits);
        return Unit.INSTANCE;
      case 1:
        ((Number) obj2).intValue();
        int iMixBits2 = ComposeUtils.mixBits(385);
        GeometryUtils.drawBadge(this.flag, this.name, this.action, (UiComposer) obj, iMixBits2);
        return Unit.INSTANCE;
      default:
        ((Number) obj2).intValue();
        int iMixBits3 = ComposeUtils.mixBits(1);
        WhatsappTemplateComposables.FilterChip(this.flag, this.name, this.action, (UiComposer) obj, iMixBits3);
        return Unit.INSTANCE;
    }
  }
}
