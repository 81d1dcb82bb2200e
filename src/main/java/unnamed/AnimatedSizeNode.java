package unnamed;

public final class AnimatedSizeNode extends LayoutNodeBase {
    public FloatSpec spec;
    public Alignment2 alignment;
    public long size;
    public long constraints;
    public boolean hasLookahead;
    public final MutableStatePolicyParcel animationState;

    public AnimatedSizeNode(FloatSpec spec, Alignment2 alignment) {
        super(1);
        this.spec = spec;
        this.alignment = alignment;
        this.size = androidx.compose.animation.b.a;
        this.constraints = ConstraintsFactory.createConstraints(0, 0, 15);
        this.animationState = AppUtils2.createStateHolder(null);
    }

    @Override
    public final DisplayTarget measure(MeasureScope receiver, MeasurableChild measurable, long constraints) {
        boolean lookingAhead = receiver.isLookingAhead();
        int changedFlag = 1;
        Placeable placeable;
        if (lookingAhead) {
            this.constraints = constraints;
            this.hasLookahead = true;
            placeable = measurable.measureChild(constraints);
        } else {
            placeable = measurable.measureChild(this.hasLookahead ? this.constraints : constraints);
        }
        int width = placeable.width;
        // Width in the high 32 bits, height in the low 32 bits.
        long currentSize = placeable.height & 0xFFFFFFFFL | (long) width << 32;
        SizeCompanion sizeCompanion = PackedSize.Companion;
        long measuredSize;
        if (receiver.isLookingAhead()) {
            this.size = currentSize;
            measuredSize = currentSize;
        } else {
            long targetSize;
            if (androidx.compose.animation.b.b(this.size)) {
                targetSize = this.size;
            } else {
                targetSize = currentSize;
            }
            ValueHolder state = this.animationState;
            SizeAnimation animation = (SizeAnimation) state.getValue();
            if (animation != null) {
                SizeAnimatable animatable = animation.animatable;
                PackedSize current = (PackedSize) animatable.currentValue();
                measuredSize = currentSize;
                int restart = PackedSize.areEqual(targetSize, current.value) || animatable.isRunning() ? 0 : changedFlag;
                if (!PackedSize.areEqual(targetSize, ((PackedSize) animatable.targetValue.getValue()).value) || restart != 0) {
                    animation.startSize = ((PackedSize) animatable.currentValue()).value;
                    Coroutines.launch(getCoroutineScope(), null, null, new AnimateSizeTask(animation, targetSize, this, null), 3);
                }
            } else {
                measuredSize = currentSize;
                long one = 1;
                animation = new SizeAnimation(new SizeAnimatable(new PackedSize(targetSize), Converters.INT_SIZE, new PackedSize(one << 32 | one & 0xFFFFFFFFL), 8), targetSize);
            }
            state.setValue(animation);
            currentSize = ConstraintsFactory.constrain(constraints, ((PackedSize) animation.animatable.currentValue()).value);
        }
        int layoutWidth = (int) (currentSize >> 32);
        int layoutHeight = (int) (currentSize & 0xFFFFFFFFL);

        return MeasureResults.fillTimeRange(receiver, layoutWidth, layoutHeight, new MeasuredPlacementLambda(this, measuredSize, layoutWidth, layoutHeight, receiver, placeable));
    }

    @Override
    public final void onReset() {
        this.size = androidx.compose.animation.b.a;
        this.hasLookahead = false;
    }

    @Override
    public final void onDetach() {
        this.animationState.setValue(null);
    }
}
