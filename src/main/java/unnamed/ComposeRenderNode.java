/*
 * Wraps a platform RenderNode created for an AndroidComposeView and exposes it through
 * MatrixTarget. Drawing properties such as scale, rotation, alpha, elevation and outline pass
 * straight to the node. The bounds are also cached in the left, top, right and bottom fields, and
 * the width, height and edge getters read those fields. record() draws a callback into the node by
 * briefly swapping the holder's canvas for the node's recording canvas. All instances share static
 * state: the first constructor runs a one-time pass over the node's properties, and a set
 * loadFailed flag makes every construction throw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.os.Build;
import android.view.DisplayListCanvas;
import android.view.RenderNode;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeRenderNode implements MatrixTarget {

    /**
     * When true, the constructor throws NoClassDefFoundError after the node is created and after
     * any first-time pass has run.
     */
    public static boolean loadFailed;
    /**
     * Shared by every instance. It is true after class loading and is cleared at the end of the
     * first constructor's pass over the node's properties.
     */
    public static boolean needsInit;
    /**
     * Copy of the last value given to setClipToBounds, which getClipToBounds returns instead of
     * asking the node. It starts false, matching the value the first-time pass sets on the node.
     */
    public boolean clipToBoundsFlag;
    /**
     * Only setPosition and the two offset methods update the four edge fields. A bounds change
     * made to the node any other way would leave getWidth, getHeight and the edge getters stale.
     */
    public int left;

    public final RenderNode renderNode;
    public int right;
    public int top;
    public int bottom;

    static {
        // Loading the class builds one companion with a null argument and arms the first-time
        // pass.
        new ComposeRenderNodeCompanion(null);
        needsInit = true;
    }

    public ComposeRenderNode(AndroidComposeView androidComposeView) {
        // The node is named "Compose" and tied to the given view; every later call in this class
        // acts on this one node.
        this.renderNode = RenderNode.create("Compose", androidComposeView);
        LayerStrategy.Companion.getAuto__NrFUSI();
        // The first instance touches every RenderNode property once.
        if (needsInit) {
            // Most steps write back the value just read, so the node's visible state stays the
            // same. The exceptions are clip to bounds forced to false, bounds set to all zeros,
            // the display list destroyed and the layer type reset to 0.
            RenderNode renderNode = this.renderNode;
            renderNode.setScaleX(renderNode.getScaleX());
            renderNode.setScaleY(renderNode.getScaleY());
            renderNode.setTranslationX(renderNode.getTranslationX());
            renderNode.setTranslationY(renderNode.getTranslationY());
            renderNode.setElevation(renderNode.getElevation());
            renderNode.setRotation(renderNode.getRotation());
            renderNode.setRotationX(renderNode.getRotationX());
            renderNode.setRotationY(renderNode.getRotationY());
            renderNode.setCameraDistance(renderNode.getCameraDistance());
            renderNode.setPivotX(renderNode.getPivotX());
            renderNode.setPivotY(renderNode.getPivotY());
            renderNode.setClipToOutline(renderNode.getClipToOutline());
            renderNode.setClipToBounds(false);
            renderNode.setAlpha(renderNode.getAlpha());
            renderNode.isValid();
            renderNode.setLeftTopRightBottom(0, 0, 0, 0);
            renderNode.offsetLeftAndRight(0);
            renderNode.offsetTopAndBottom(0);
            // Shadow colors are touched only from API 28 on, through the helper class.
            if (Build.VERSION.SDK_INT >= 28) {
                ShadowColorApi28.setAmbientShadowColor(renderNode, ShadowColorApi28.getAmbientShadowColor(renderNode));
                ShadowColorApi28.setSpotShadowColor(renderNode, ShadowColorApi28.getSpotShadowColor(renderNode));
            }
            // API 24 and later use a different helper to destroy the display list, the same split
            // as discardDisplayList.
            if (Build.VERSION.SDK_INT >= 24) {
                DisplayListApi24.destroyDisplayList(renderNode);
            } else {
                DisplayListApi23.destroyDisplayList(renderNode);
            }
            renderNode.setLayerType(0);
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering());
            // Cleared only after the whole pass, so later instances skip it.
            needsInit = false;
        }
        if (loadFailed) {
            throw new NoClassDefFoundError();
        }
    }

    @Override
    public final void offsetLeftAndRight(int i) {
        // Both edges move by the same amount, keeping the width fixed: left 10, right 50 and i = 5
        // give 15 and 55, still 40 wide.
        this.left += i;
        this.right += i;
        this.renderNode.offsetLeftAndRight(i);
    }

    @Override
    public final int getRight() {
        return this.right;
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
    public final void setTranslationY(float f) {
        this.renderNode.setTranslationY(f);
    }

    @Override
    public final void discardDisplayList() {
        if (Build.VERSION.SDK_INT >= 24) {
            DisplayListApi24.destroyDisplayList(this.renderNode);
            return;
        }
        DisplayListApi23.destroyDisplayList(this.renderNode);
    }

    @Override
    public final boolean isValid() {
        return this.renderNode.isValid();
    }

    @Override
    public final void setScaleX(float f) {
        this.renderNode.setScaleX(f);
    }

    /**
     * The value is negated before it reaches the node, so a distance of 8 is stored as -8.
     */
    @Override
    public final void setCameraDistance(float f) {
        this.renderNode.setCameraDistance(-f);
    }

    @Override
    public final void setRotationX(float f) {
        this.renderNode.setRotationX(f);
    }

    @Override
    public final int getHeight() {
        // Derived from the cached fields, not from the node: top 20 and bottom 70 give 50.
        return this.bottom - this.top;
    }

    @Override
    public final int getWidth() {
        // Same rule as getHeight: left 10 and right 50 give 40.
        return this.right - this.left;
    }

    @Override
    public final void setRotationY(float f) {
        this.renderNode.setRotationY(f);
    }

    @Override
    public final void setRotationZ(float f) {
        // Rotation about Z maps to the node's plain rotation property.
        this.renderNode.setRotation(f);
    }

    @Override
    public final void setScaleY(float f) {
        this.renderNode.setScaleY(f);
    }

    @Override
    public final void setAlpha(float f) {
        this.renderNode.setAlpha(f);
    }

    @Override
    public final void setTranslationX(float f) {
        this.renderNode.setTranslationX(f);
    }

    /**
     * The canvas must be a DisplayListCanvas; the cast throws ClassCastException for any other
     * canvas type.
     */
    @Override
    public final void drawInto(Canvas canvas) {
        ((DisplayListCanvas) (Object) canvas).drawRenderNode(this.renderNode);
    }

    @Override
    public final int getLeft() {
        return this.left;
    }

    @Override
    public final void setClipToBounds(boolean z) {
        // The flag is stored before the node call, so getClipToBounds can report it without
        // querying the node.
        this.clipToBoundsFlag = z;
        this.renderNode.setClipToBounds(z);
    }

    @Override
    public final boolean setPosition(int left, int top, int right, int bottom) {
        // The fields are stored first, and the node's own boolean result from
        // setLeftTopRightBottom is returned unchanged.
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return this.renderNode.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void setElevation(float f) {
        this.renderNode.setElevation(f);
    }

    @Override
    public final void offsetTopAndBottom(int i) {
        this.top += i;
        this.bottom += i;
        this.renderNode.offsetTopAndBottom(i);
    }

    @Override
    public final void setLayerStrategy(int i) {
        LayerStrategyCompanion companion = LayerStrategy.Companion;
        // Offscreen gives layer type 2 (View.LAYER_TYPE_HARDWARE) with overlapping rendering.
        // ModulateAlpha gives no layer and no overlapping rendering. Every other value gives no
        // layer with overlapping rendering.
        if (i == companion.getOffscreen__NrFUSI()) {
            this.renderNode.setLayerType(2);
            this.renderNode.setHasOverlappingRendering(true);
        } else if (i == companion.getModulateAlpha__NrFUSI()) {
            this.renderNode.setLayerType(0);
            this.renderNode.setHasOverlappingRendering(false);
        } else {
            this.renderNode.setLayerType(0);
            this.renderNode.setHasOverlappingRendering(true);
        }
    }

    @Override
    public final boolean enableOverlappingRendering() {
        // Returns whatever the node's setHasOverlappingRendering reports.
        return this.renderNode.setHasOverlappingRendering(true);
    }

    @Override
    public final boolean getClipToBounds() {
        return this.clipToBoundsFlag;
    }

    @Override
    public final int getTop() {
        return this.top;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void setPivotX(float f) {
        this.renderNode.setPivotX(f);
    }

    @Override
    public final void setPivotY(float f) {
        this.renderNode.setPivotY(f);
    }

    @Override
    public final void setOutline(Outline outline) {
        this.renderNode.setOutline(outline);
    }

    @Override
    public final void setAmbientShadowColor(int i) {
        // Below API 28 the color is dropped without error.
        if (Build.VERSION.SDK_INT >= 28) {
            ShadowColorApi28.setAmbientShadowColor(this.renderNode, i);
        }
    }

    @Override
    public final void setClipToOutline(boolean z) {
        this.renderNode.setClipToOutline(z);
    }

    @Override
    public final void setSpotShadowColor(int i) {
        // Same API 28 gate as the ambient color.
        if (Build.VERSION.SDK_INT >= 28) {
            ShadowColorApi28.setSpotShadowColor(this.renderNode, i);
        }
    }

    @Override
    public final int getBottom() {
        return this.bottom;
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
    public final void record(CanvasHolder canvasHolder, DrawScope2 drawScope2, DrawCallback drawCallback) {
        // The recording size comes from the cached bounds, so setPosition must have run first; if
        // no bounds were set, both width and height are 0.
        DisplayListCanvas displayListCanvas = this.renderNode.start(getWidth(), getHeight());
        CanvasWrapper wrapper = canvasHolder.canvasWrapper;
        // The holder's current canvas is kept here so it can be put back once recording ends.
        Canvas canvas = wrapper.canvas;
        wrapper.canvas = (Canvas) (Object) displayListCanvas;
        // With a drawScope2, a save and a clip through applyIntersectTarget come before the
        // callback, and the matching restore follows it.
        if (drawScope2 != null) {
            wrapper.save();
            UiUtilHelpers.applyIntersectTarget(wrapper, drawScope2);
        }
        drawCallback.invoke((Object) wrapper);
        if (drawScope2 != null) {
            wrapper.restore();
        }
        // The holder gets its original canvas back before end() closes the recording, so later
        // drawing through the holder no longer goes into this node.
        canvasHolder.canvasWrapper.canvas = canvas;
        this.renderNode.end(displayListCanvas);
    }
}
