/*
 * Draws a vector tree through a LayerHolder, applying the alpha and color filter set on the
 * painter. When the boolean state named alpha is true and the layout is right-to-left, it mirrors
 * the drawing horizontally. The intrinsic size comes from sizeState, and each draw records the
 * current frameIndex value in lastFrame.
 */
package unnamed;

public final class DirectionalPainter extends PainterResource {
    /**
     * When a filter has been set through applyColorFilter, onDraw uses it; while it is null,
     * onDraw falls back to the layer's colorFilterState.
     */
    public ColorFilterWrapper colorFilter;
    public final MutableStatePolicyParcel sizeState = AppUtils2.stateOf(new CanvasSize(CanvasSize.Companion.getZero_NH_jbRc()));
    public final MutableStatePolicyParcel alpha = AppUtils2.stateOf(Boolean.FALSE);
    public float alphaValue = 1.0f;
    public final LayerHolder layer;
    /**
     * Starts at -1 so it differs from the initial frameIndex of 0 until the first draw.
     */
    public int lastFrame = -1;
    public final IntStateHolder frameIndex = new IntStateHolder(0);

    public DirectionalPainter(VectorTree vectorTree) {
        LayerHolder layerHolder = new LayerHolder(vectorTree);
        // The layer reports invalidation through a PainterInvalidator bound to this painter, set
        // before the layer is stored.
        layerHolder.invalidateCallback = new PainterInvalidator(this);
        this.layer = layerHolder;
    }

    @Override
    public final void applyAlpha(float f) {
        this.alphaValue = f;
    }

    @Override
    public final void applyColorFilter(ColorFilterWrapper colorFilterWrapper) {
        this.colorFilter = colorFilterWrapper;
    }

    @Override
    public final long intrinsicSize() {
        return ((CanvasSize) this.sizeState.getValue()).packed;
    }

    @Override
    public final void onDraw(DrawingScope drawScope) {
        ColorFilterWrapper colorFilterWrapper = this.colorFilter;
        LayerHolder layerHolder = this.layer;
        if (colorFilterWrapper == null) {
            colorFilterWrapper = (ColorFilterWrapper) layerHolder.colorFilterState.getValue();
        }
        if (((Boolean) this.alpha.getValue()).booleanValue() && drawScope.getLayoutDirection() == DirectionMode.Rtl) {
            // Mirror horizontally around the center for right-to-left layouts.
            long center = drawScope.getCenter();
            LayoutNodeDrawer drawContext = drawScope.getDrawContext();
            long size = drawContext.currentSize();
            drawContext.getCanvas().save();
            try {
                ((CanvasTransform) drawContext.transform).scale(-1.0f, 1.0f, center);
                layerHolder.draw(drawScope, this.alphaValue, colorFilterWrapper);
            } finally {
                // Called in finally, so the draw context is reset with the saved size even if
                // drawing throws.
                Helpers.resetAndSetTime(drawContext, size);
            }
        } else {
            layerHolder.draw(drawScope, this.alphaValue, colorFilterWrapper);
        }
        // Runs after either branch, so lastFrame tracks every completed draw.
        this.lastFrame = this.frameIndex.currentValue();
    }
}
