/*
 * A two-argument function whose kind, fixed by the constructor used, chooses between two calls
 * that share the same fields. Kind 0 passes a ColorValue2, weight, modifier and Function1 to
 * GeometryUtils.colorControl. Kind 1 passes a String, modifier, float and Function0 to
 * LabelButtons.labelButton. Both use p1 as the RecomposeContext and return Unit.
 */
package unnamed;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedFunction2
    implements Function2 {

  public final int kind;

  public final Object payload;
  public final Modifier2 param1;
  public final Function param2;

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0: {
        ColorValue2 color = (ColorValue2) payload;
        // param2 holds a Function1 only for kind 0, because the other constructor stores a
        // Function0 there.
        Function1 onValue = (Function1) param2;
        RecomposeContext composer = (RecomposeContext) p1;
        GeometryUtils.colorControl(color, param3, param1, onValue, composer,
            ComposeFlags.mixBits(3073));
        return Unit.INSTANCE;
      }

      // Any kind other than 0 lands here, so the String constructor's kind 1 needs no case of its
      // own.
      default: {
        String command = (String) payload;
        Function0 action = (Function0) param2;
        RecomposeContext composer = (RecomposeContext) p1;
        LabelButtons.labelButton(command, param1, param3, action, composer,
            ComposeFlags.mixBits(433));
        return Unit.INSTANCE;
      }
    }
  }

  public SwitchedFunction2(ColorValue2 color, float weight,
      Modifier2 animation, Function1 k, int i) {
    this.kind = 0;
    this.payload = color;
    this.param3 = weight;
    this.param1 = animation;
    this.param2 = k;
  }

  public final float param3;

  public SwitchedFunction2(String command, Modifier2 onClickLabel, float modifier,
      Function0 r, int i) {
    this.kind = 1;
    this.payload = command;
    this.param1 = onClickLabel;
    this.param3 = modifier;
    this.param2 = r;
  }
}
