/*
 * Decides whether a FrameLayout clips to its outline, from the shape model and mask bounds
 * inherited from ShapeClipDelegate. Construction installs an outline provider built around this
 * object. updateClipOutline sets clipEnabled when the shape is a round rect for the bounds, or,
 * when offsetZeroCornerEdges is on and all four corners are RoundedCorner, when one side's two
 * corners are zero and the other two are equal; the bounds are then widened and shadowOffset
 * records that corner size. shouldClipToOutline turns clipEnabled and forceCompatClipping into the
 * view's clipping and redraw choice.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

public final class ShadowOutlineProvider extends ShapeClipDelegate {
    public boolean clipEnabled;
    public float shadowOffset;

    public ShadowOutlineProvider(FrameLayout layout) {
        this.clipEnabled = false;
        this.shadowOffset = 0.0f;
        this.applyOutlineProvider(layout);
    }

    private void applyOutlineProvider(View view) {
        view.setOutlineProvider(new OutlineProviderAdapter(this, 2));
    }

    @Override
    public final void updateClipOutline(FrameLayout layout) {
        // shadowOffset defaults to the top-right corner size, or 0 when the shape or bounds are
        // null; the edge cases below overwrite it.
        float cornerSize = 0.0f;
        if(this.shapeModel != null && this.maskBounds != null) {
            cornerSize = this.shapeModel.topRightSize.getSize(this.maskBounds);
        }
        this.shadowOffset = cornerSize;
        boolean offsetApplied = true;
        // From here on maskBounds must be non-null.
        boolean boundsEmpty = this.maskBounds.isEmpty();
        if(!boundsEmpty && this.shapeModel != null && this.shapeModel.isRoundRect(this.maskBounds)) {
            this.clipEnabled = true;
        }
        else if((this.maskBounds.isEmpty()) || this.shapeModel == null || !this.offsetZeroCornerEdges || this.shapeModel.isRoundRect(this.maskBounds)) {
            this.clipEnabled = false;
        }
        else {
            ShapeAppearanceModel2 model = this.shapeModel;
            if(model.topLeftCorner instanceof RoundedCorner && model.topRightCorner instanceof RoundedCorner && model.bottomLeftCorner instanceof RoundedCorner && model.bottomRightCorner instanceof RoundedCorner) {
                float topLeft = model.topLeftSize.getSize(this.maskBounds);
                float topRight = this.shapeModel.topRightSize.getSize(this.maskBounds);
                float bottomLeft = this.shapeModel.bottomLeftSize.getSize(this.maskBounds);
                float bottomRight = this.shapeModel.bottomRightSize.getSize(this.maskBounds);
                // With one side's corners at zero, the bounds are pushed outwards on that side so the rest stays a round rect.
                if(topLeft == 0.0f && bottomLeft == 0.0f && topRight == bottomRight) {
                    RectF bounds = this.maskBounds;
                    bounds.set(bounds.left - topRight, bounds.top, bounds.right, bounds.bottom);
                    this.shadowOffset = topRight;
                }
                else if(topLeft == 0.0f && topRight == 0.0f && bottomLeft == bottomRight) {
                    RectF bounds = this.maskBounds;
                    bounds.set(bounds.left, bounds.top - bottomLeft, bounds.right, bounds.bottom);
                    this.shadowOffset = bottomLeft;
                }
                else if(topRight == 0.0f && bottomRight == 0.0f && topLeft == bottomLeft) {
                    RectF bounds = this.maskBounds;
                    bounds.set(bounds.left, bounds.top, bounds.right + topLeft, bounds.bottom);
                    this.shadowOffset = topLeft;
                }
                else if(bottomLeft == 0.0f && bottomRight == 0.0f && topLeft == topRight) {
                    RectF bounds = this.maskBounds;
                    bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom + topLeft);
                    this.shadowOffset = topLeft;
                }
                else {
                    // Any other mix, such as unequal opposite corners, leaves clipping off.
                    offsetApplied = false;
                }
                this.clipEnabled = offsetApplied;
            }
            else {
                this.clipEnabled = false;
            }
        }
        // Native outline clipping is on only when clipEnabled is true and forceCompatClipping is
        // false; then the outline is recomputed, otherwise the view is invalidated to redraw.
        layout.setClipToOutline(!this.shouldClipToOutline());
        if(this.shouldClipToOutline()) {
            layout.invalidate();
            return;
        }
        layout.invalidateOutline();
    }

    @Override
    public final boolean shouldClipToOutline() {
        return !this.clipEnabled || this.forceCompatClipping;
    }
}
