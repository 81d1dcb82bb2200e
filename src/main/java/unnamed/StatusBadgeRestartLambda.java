/*
 * Holds the arguments of one StatusBadge call and, when invoked with a composer, calls StatusBadge
 * again with the same size, color, modifier and defaults mask. The stored changed mask is passed
 * with bit 0 set, through ChangedFlags.update.
 */
package unnamed;

import com.zoho.rtcp_player.liveevents.ui.StatusBadgeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatusBadgeRestartLambda extends Lambda implements Function2 {
    final float $size;
    final long $color;
    final UiModifier $modifier;
    final int $$changed;
    final int $$default;

    public StatusBadgeRestartLambda(float size, long color, UiModifier modifier, int changed, int defaults) {
        super(2);
        $size = size;
        $color = color;
        $modifier = modifier;
        $$changed = changed;
        $$default = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        invoke((ComposerHandle) composer, ((Number) changedFlags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ComposerHandle composer, int changedFlags) {
        float size = $size;
        long color = $color;
        UiModifier modifier = $modifier;
        StatusBadgeKt.StatusBadge(size, ChangedFlags.update($$changed | 1), $$default, color, composer, modifier);
    }
}
