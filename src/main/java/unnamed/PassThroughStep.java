package unnamed;

/** Change operation that advances the slot writer. */
public final class PassThroughStep extends ApplierBase {
    public static final PassThroughStep INSTANCE = new PassThroughStep(0, 0, 3);

    @Override
    public final void apply(ApplierScope scope, NodeApplier composer, SlotWriter2 writer, FragmentFormBinding locals) {
        writer.advance();
    }

    public PassThroughStep(int first, int second, int third) {
        super(first, second, third);
    }
}
