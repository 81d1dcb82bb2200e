/*
 * Function2 that draws a done icon into a compose context. Variant 0 draws it directly and variant
 * 1 hands off to DimensionUtils.render; $tinted picks the icon color.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DoneIconContent implements Function2 {
    public final int $r8$classId;
    public final boolean $tinted;

    public DoneIconContent(boolean z) {
        this.$r8$classId = 0;
        this.$tinted = z;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        ComposeContext composer2 = (ComposeContext) composer;
        Integer changed = (Integer) num;
        switch ($r8$classId) {
            case 0: {
                int intValue = changed;
                // Only the low two bits matter here: changed = 2 gives hasChanges false and flag
                // 0, while changed = 3 gives true and 1.
                boolean hasChanges = (intValue & 3) != 2;
                int flag = intValue & 1;
                ComposeContextImpl impl = (ComposeContextImpl) composer2;
                if (impl.shouldRender(flag, hasChanges)) {
                    // The icon is drawn white when tinted and gray otherwise; the painter is
                    // loaded from a drawable resource.
                    IconComposables.drawIcon(HandlerFactory2.loadPainter(com.zoho.salesiq.R.drawable.media_editor_done_icon, impl, 0), null, null, this.$tinted ? ColorValue2.Companion.getWhite_0d7_KjU() : ColorValue2.Companion.getGray_0d7_KjU(), impl, 48, 4);
                } else {
                    impl.skipToEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                // getClass() throws NullPointerException when the Integer is null, so nothing is
                // rendered in that case.
                changed.getClass();
                DimensionUtils.render(this.$tinted, composer2, ComposeUtils.mixBits(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The int argument is not stored; this overload only selects variant 1.
     */
    public DoneIconContent(boolean z, int i) {
        this.$r8$classId = 1;
        this.$tinted = z;
    }
}
