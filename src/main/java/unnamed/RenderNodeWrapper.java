/*
 * Adapts a platform RenderNode to a drawing-layer interface. Each getter and property setter
 * passes straight through to the node, in several cases through static helpers. Drawing happens in
 * record(): the shared canvas holder is pointed at the node's recording canvas while the draw
 * block runs, then pointed back. drawInto() replays the recorded display list onto a hardware
 * canvas. setCompositingStrategy maps three compositing modes onto two node flags.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;

public final class RenderNodeWrapper implements MatrixTarget {
    /**
     * Created once in the constructor and never replaced, so every method acts on the same node.
     */
    public final RenderNode renderNode;

    public RenderNodeWrapper() {
        this.renderNode = RenderNodeHelper.createRenderNode();
        CompositingModeCompanion compositingModes = CompositingMode.Companion;
        compositingModes.getAuto__NrFUSI();
    }

    @Override
    public final int getBottom() {
        return this.renderNode.getBottom();
    }

    @Override
    public final void clearRenderEffect() {
        // Clearing the render effect is only done on API level 31 and above; on older levels the
        // call has no effect.
        if(Build.VERSION.SDK_INT >= 31) {
            NotificationCompatHelper.clearRenderEffect(this.renderNode);
        }
    }

    @Override
    public final void setPivotX(float f) {
        RenderNodeProperties.setPivotX(this.renderNode, f);
    }

    @Override
    public final void setPivotY(float f) {
        RenderNodeProperties.setPivotY(this.renderNode, f);
    }

    @Override
    public final void setOutline(Outline outline) {
        RenderNodeProperties.setOutline(this.renderNode, outline);
    }

    @Override
    public final void setAmbientShadowColor(int color) {
        RenderNodeProperties.setAmbientShadowColor(this.renderNode, color);
    }

    @Override
    public final int getRight() {
        return this.renderNode.getRight();
    }

    @Override
    public final void setClipToBounds(boolean z) {
        RenderNodeProperties.setClipToBounds(this.renderNode, z);
    }

    @Override
    public final void setSpotShadowColor(int color) {
        RenderNodeCompat.setSpotShadowColor(this.renderNode, color);
    }

    @Override
    public final float getElevation() {
        return this.renderNode.getElevation();
    }

    @Override
    public final float getAlpha() {
        return this.renderNode.getAlpha();
    }

    @Override
    public final void setAlpha(float f) {
        RenderNodeProperties.setAlpha(this.renderNode, f);
    }

    @Override
    public final void discardDisplayList() {
        this.renderNode.discardDisplayList();
    }

    @Override
    public final boolean hasDisplayList() {
        return this.renderNode.hasDisplayList();
    }

    @Override
    public final void setScaleX(float f) {
        RenderNodeProperties.setScaleX(this.renderNode, f);
    }

    @Override
    public final void setScaleY(float f) {
        RenderNodeProperties.setScaleY(this.renderNode, f);
    }

    @Override
    public final void setTranslationX(float f) {
        RenderNodeProperties.setTranslationX(this.renderNode, f);
    }

    @Override
    public final int getHeight() {
        return this.renderNode.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.renderNode.getWidth();
    }

    @Override
    public final void setTranslationY(float f) {
        RenderNodeProperties.setTranslationY(this.renderNode, f);
    }

    @Override
    public final void setElevation(float f) {
        RenderNodeCompat.setElevation(this.renderNode, f);
    }

    @Override
    public final void setRotationZ(float f) {
        RenderNodeProperties.setRotationZ(this.renderNode, f);
    }

    @Override
    public final void setRotationX(float f) {
        RenderNodeProperties.setRotationX(this.renderNode, f);
    }

    @Override
    public final void setRotationY(float f) {
        RenderNodeProperties.setRotationY(this.renderNode, f);
    }

    @Override
    public final void drawInto(Canvas canvas) {
        canvas.drawRenderNode(this.renderNode);
    }

    @Override
    public final int getLeft() {
        return this.renderNode.getLeft();
    }

    @Override
    public final void setClipToOutline(boolean z) {
        RenderNodeCompat.setClipToOutline(this.renderNode, z);
    }

    /**
     * Returns the node's own result, which reports whether the bounds changed.
     */
    @Override
    public final boolean setPosition(int left, int top, int right, int bottom) {
        return this.renderNode.setPosition(left, top, right, bottom);
    }

    @Override
    public final void setCameraDistance(float f) {
        RenderNodeProperties.setCameraDistance(this.renderNode, f);
    }

    @Override
    public final void offsetLeftAndRight(int offset) {
        RenderNodeHelper.offsetLeftAndRight(this.renderNode, offset);
    }

    /**
     * Offscreen turns on both the compositing layer and overlapping rendering. ModulateAlpha turns
     * both off. Any other value, including Auto, turns the layer off and leaves overlapping
     * rendering on.
     */
    @Override
    public final void setCompositingStrategy(int strategy) {
        RenderNode node = this.renderNode;
        CompositingModeCompanion compositingModes = CompositingMode.Companion;
        if(strategy == compositingModes.getOffscreen__NrFUSI()) {
            RenderNodeProperties.enableCompositingLayer(node);
            RenderNodeProperties.enableOverlappingRendering(node);
            return;
        }
        if(strategy == compositingModes.getModulateAlpha__NrFUSI()) {
            RenderNodeProperties.disableCompositingLayer(node);
            RenderNodeProperties.disableOverlappingRendering(node);
            return;
        }
        RenderNodeProperties.disableCompositingLayer(node);
        RenderNodeProperties.enableOverlappingRendering(node);
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return RenderNodeHelper.hasOverlappingRendering(this.renderNode);
    }

    @Override
    public final boolean getClipToBounds() {
        return this.renderNode.getClipToBounds();
    }

    @Override
    public final int getTop() {
        return this.renderNode.getTop();
    }

    /**
     * Records drawing commands into the render node; the block draws through the holder's platform
     * canvas, not through a new canvas.
     */
    @Override
    public final void record(CanvasHolder canvasHolder, DrawScope2 clipPath, DrawBlock drawBlock) {
        RecordingCanvas recordingCanvas = this.renderNode.beginRecording();
        PlatformCanvas platformCanvas = canvasHolder.androidCanvas;
        // The canvas the holder was using is saved so it can be put back after recording; without
        // that, later drawing through the holder would go into this node.
        Canvas previousCanvas = platformCanvas.internalCanvas;
        platformCanvas.internalCanvas = recordingCanvas;
        if(clipPath != null) {
            // The save and clip happen only when a clip path is given, and the matching restore
            // below has the same condition, so the save/restore pairs stay balanced.
            platformCanvas.save();
            UiUtilHelpers.clipToPath(platformCanvas, clipPath);
        }
        drawBlock.invoke((Object) platformCanvas);
        if(clipPath != null) {
            platformCanvas.restore();
        }
        // Swapped back before endRecording, so the holder is left as it was before this call.
        canvasHolder.androidCanvas.internalCanvas = previousCanvas;
        this.renderNode.endRecording();
    }

    @Override
    public final boolean getClipToOutline() {
        return this.renderNode.getClipToOutline();
    }

    @Override
    public final void getMatrix(Matrix matrix) {
        this.renderNode.getMatrix(matrix);
    }

    @Override
    public final void offsetTopAndBottom(int offset) {
        RenderNodeHelper.offsetTopAndBottom(this.renderNode, offset);
    }
}
