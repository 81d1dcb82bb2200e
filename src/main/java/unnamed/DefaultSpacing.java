/*
 * Singleton operation whose apply only passes the writer and the binding to
 * FailureReporter.report; it ignores the scope and the context.
 */
package unnamed;

public final class DefaultSpacing extends ApplierBase {

    public static final DefaultSpacing INSTANCE = new DefaultSpacing(0, 0, 3);

    public DefaultSpacing(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void apply(ApplierScope planKey, OperationContext instructions, SlotWriter2 player, FragmentFormBinding menuitem2) {
        FailureReporter.report(player, menuitem2);
    }
}
