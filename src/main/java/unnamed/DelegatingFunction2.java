/*
 * Kotlin two-argument function that renders the stored Modifier2 into the Composer it is given;
 * kind 0 uses CanvasKt.drawContent and any other kind uses PermissionUtils.renderContent.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingFunction2 implements Function2
{
    public final int kind;
    public final Modifier2 processor;

    public DelegatingFunction2(final Modifier2 processor, final int flags, final int kind) {
        this.kind = kind;
        this.processor = processor;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        switch (kind) {
            default: {
                final Modifier2 modifier = this.processor;
                // Both renderers get mixBits(1), not a value from the caller.
                final int mixBits = ComposeUtils.mixBits(1);
                PermissionUtils.renderContent(modifier, composer, mixBits);
                return Unit.INSTANCE;
            }
            case 0: {
                final Modifier2 modifier2 = this.processor;
                final int mixBits2 = ComposeUtils.mixBits(1);
                CanvasKt.drawContent(modifier2, composer, mixBits2);
                return Unit.INSTANCE;
            }
        }
    }
}
