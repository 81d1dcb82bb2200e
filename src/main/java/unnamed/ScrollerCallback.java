/*
 * Function1 whose kind picks what is done with the single argument. Kind 0 forwards
 * LayoutCoordinates to AlphabetScrollerKt.updateDistanceFromTop. Kind 1 unboxes a Float for
 * CallActivity.onAnimatedValue. Every other kind stores an Integer as a float in the target.
 */
package unnamed;

import com.zoho.salesiq.presentation.transferChat.scrollerBubble.AlphabetScrollerKt;
import com.zoho.zsiqavlibrary.ui.CallActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollerCallback implements Function1 {
	public final CursorSource target;

	public final int kind;

	public ScrollerCallback(CursorSource cursorSource, int i) {
		this.kind = i;
		this.target = cursorSource;
	}

	@Override
	public final Object invoke(Object p0) {
		switch (this.kind) {
			case 0: {
				LayoutCoordinates coordinates2 = (LayoutCoordinates) p0;
				return AlphabetScrollerKt.updateDistanceFromTop(this.target, coordinates2);
			}

			case 1: {
				// A non-Float argument throws ClassCastException.
				float pxValue = ((Float) p0).floatValue();
				return CallActivity.onAnimatedValue(this.target, pxValue);
			}

			// Kinds 2, 3 and the default behave identically: they cast the target to FloatState
			// and store the Integer as a float. A target that is not a FloatState throws
			// ClassCastException.
			case 2: {
				int pxValue2 = ((Integer) p0).intValue();
				((FloatState) this.target).setFloatValue((float) pxValue2);
				return Unit.INSTANCE;
			}

			case 3: {
				int pxValue = ((Integer) p0).intValue();
				((FloatState) this.target).setFloatValue((float) pxValue);
				return Unit.INSTANCE;
			}

			default: {
				int intValue = ((Integer) p0).intValue();
				((FloatState) this.target).setFloatValue((float) intValue);
				return Unit.INSTANCE;
			}
		}
	}
}
