/*
 * Keeps a MaterialCardView's background, foreground and checked-state drawables in step with its
 * shape, compat padding and clickability. The constructor builds the background from styled
 * attributes and applies the shape through setShapeAppearance. That method pushes one model to the
 * background, fill and ripple shapes. updateForeground uses the checked layer (ripple, fill,
 * checked icon) for clickable cards and the bare fill otherwise. createInsetDrawable wraps
 * drawables with insets derived from max elevation and corner insets. setChecked moves
 * checkedAnimationProgress to 0 or 1, either at once or through a ValueAnimator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.zoho.salesiq.R;

import java.util.WeakHashMap;

public final class MaterialCardViewHelper {
    /**
     * COS_45 is about 0.7071, so 1 - COS_45 is about 0.2929, the fraction of a rounded corner's
     * size that computeShapeInset and updateContentPadding use.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0D));

    public final MaterialCardView card;
    public final Rect contentBounds = new Rect();
    public final TintableDrawable fillDrawable;
    public final TintableDrawable backgroundDrawable;
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;

    public LayerDrawable checkedLayer;
    public boolean isBackgroundPending;
    public ShapeAppearanceModel2 shapeAppearanceModel;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public ColorStateList checkedIconTint;
    public RippleDrawable rippleDrawable;
    public TintableDrawable rippleShape;


    /**
     * On API 28 and lower this is a ColorDrawable, and on newer versions it is null, so
     * setCheckedIcon(null) stores null there.
     */
    public static final ColorDrawable placeholderDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

    public boolean hasCustomBackground = false;

    public ValueAnimator checkedAnimator;
    public final TimeInterpolator checkedInterpolator;
    public final int showDurationMs;
    public final int hideDurationMs;
    /**
     * Runs from 0 (unchecked) to 1 (checked), and setChecked reads it to pick the start value and
     * the remaining duration of the next animation.
     */
    public float checkedAnimationProgress = 0.0F;
    public int insetLeft;
    public int insetTop;
    public int insetBottom;
    public int gravity;

    public MaterialCardViewHelper(MaterialCardView card, AttributeSet attrs, int defStyleAttr) {
        this.card = card;

        // The background is built from the card's own attributes and style, then given colors and
        // shadow before its shape model is copied into a builder.
        backgroundDrawable = new TintableDrawable(card.getContext(), attrs, defStyleAttr, R.style.Widget_MaterialComponents_CardView);
        backgroundDrawable.initializeColors(card.getContext());
        backgroundDrawable.setupShadow();
        ShapeAppearanceModel shapeAppearanceModelBuilder = backgroundDrawable.drawableState.shapeAppearanceModel.toBuilder();
        TypedArray a = card.getContext().obtainStyledAttributes(attrs, AttributeIds2.attrSetH, defStyleAttr, R.style.CardView);
        // Index 3 of the styled attributes, when it is present, sets one size for all four
        // corners, and otherwise the background's corners are kept.
        if (a.hasValue(3)) {
            shapeAppearanceModelBuilder.setAllCornerSizes(a.getDimension(3, 0.0F));
        }

        // fillDrawable must exist before setShapeAppearance runs so that it receives the shape,
        // while rippleShape is still null here and is skipped.
        fillDrawable = new TintableDrawable();
        setShapeAppearance(shapeAppearanceModelBuilder.build());
        checkedInterpolator = AppGlobals2.getInterpolator(card.getContext(), R.attr.motionEasingLinearInterpolator, MathUtils.LINEAR_INTERPOLATOR);
        // 300 is the fallback passed to getDuration for both durations, and setChecked scales them
        // by the remaining progress.
        showDurationMs = AppGlobals2.getDuration(card.getContext(), R.attr.motionDurationShort2, 300);
        hideDurationMs = AppGlobals2.getDuration(card.getContext(), R.attr.motionDurationShort1, 300);
        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();
    }

    /**
     * A rounded corner of size 16 gives (1 - 0.7071) * 16 ≈ 4.69, a cut corner of size 16 gives 8,
     * and any other treatment, including null, gives 0.
     */
    public static float computeShapeInset(BundleArgsHelper shape, float size) {
        if (shape instanceof RoundedCornerTreatment) {
            return (float) ((1.0D - COS_45) * (double) size);
        } else {
            return shape instanceof CutCornerTreatment ? size / 2.0F : 0.0F;
        }
    }

    /**
     * The top-left corner takes its size from getInsetDistance(), while the other three resolve
     * their corner sizes against the background's current bounds, and the largest of the four
     * insets wins.
     */
    public final float getMaxShapeInset() {
        BundleArgsHelper topLeftCorner = shapeAppearanceModel.topLeftCorner;
        TintableDrawable background = backgroundDrawable;
        float topLeftInset = computeShapeInset(topLeftCorner, background.getInsetDistance());
        float topRightInset = computeShapeInset(shapeAppearanceModel.topRightCorner,
                background.drawableState.shapeAppearanceModel.topRightCornerSize.getCornerSize(background.getBoundsF()));
        float bottomRightInset = computeShapeInset(shapeAppearanceModel.bottomRightCorner,
                background.drawableState.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(background.getBoundsF()));
        float bottomLeftInset = computeShapeInset(shapeAppearanceModel.bottomLeftCorner,
                background.drawableState.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(background.getBoundsF()));
        return Math.max(Math.max(topLeftInset, topRightInset), Math.max(bottomRightInset, bottomLeftInset));
    }

    public final LayerDrawable createCheckedLayer() {
        // The ripple is built once with the rippleColor and shape current at that moment, and
        // later changes to rippleColor do not rebuild it.
        if (rippleDrawable == null) {
            int[] checkedStates = CheckedStateSet.STATE_CHECKED;
            this.rippleShape = new TintableDrawable(shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }

        if (checkedLayer == null) {
            RippleDrawable rippleDrawable = this.rippleDrawable;
            Drawable checkedIcon = this.checkedIcon;
            Drawable[] layers = new Drawable[]{rippleDrawable, fillDrawable, checkedIcon};
            this.checkedLayer = new LayerDrawable(layers);
            // Tagging layer 2, the checked icon, with an id lets setCheckedIcon swap that icon
            // later without rebuilding the layer.
            this.checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }

        return checkedLayer;
    }

    public final MaterialInsetDrawable createInsetDrawable(Drawable drawable) {
        MaterialCardView cardView = card;
        int horizontalInset = 0;
        int verticalInset = 0;
        // Without compat padding both insets stay 0. With maxCardElevation 4 and no corner
        // padding, vertical is ceil(4 * 1.5) = 6 and horizontal is ceil(4) = 4.
        if (cardView.getUseCompatPadding()) {
            float additionalPadding = shouldAddCornerPadding() ? getMaxShapeInset() : 0.0F;
            verticalInset = (int) Math.ceil(cardView.getMaxCardElevation() * 1.5F + additionalPadding);
            horizontalInset = (int) Math.ceil(cardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxShapeInset() : 0.0F));
        }

        return new MaterialInsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    public final void updateLayerInset(int parentWidth, int parentHeight) {
        // Nothing happens until createCheckedLayer has built the layer.
        if (checkedLayer != null) {
            MaterialCardView cardView = card;
            int horizontalInset = 0;
            int verticalInset = 0;
            if (cardView.getUseCompatPadding()) {
                float additionalPadding = shouldAddCornerPadding() ? getMaxShapeInset() : 0.0F;
                // These insets are doubled, so elevation 4 with no corner padding gives
                // horizontalInset = ceil(6 * 2) = 12 and verticalInset = ceil(4 * 2) = 8.
                horizontalInset = (int) Math.ceil((cardView.getMaxCardElevation() * 1.5F + additionalPadding) * 2.0F);
                verticalInset = (int) Math.ceil((cardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxShapeInset() : 0.0F)) * 2.0F);
            }
            // 8388613 is Gravity.END and 80 is Gravity.BOTTOM, and each test needs every bit of
            // the mask to be set in gravity.
            int leftInset = (this.gravity & 8388613) == 8388613 ? parentWidth - insetLeft - insetTop - verticalInset : insetLeft;
            int rightInset = (this.gravity & 80) == 80 ? insetLeft : parentHeight - insetLeft - insetTop - horizontalInset;
            int topInset = (this.gravity & 8388613) == 8388613 ? insetLeft : parentWidth - insetLeft - insetTop - verticalInset;
            int bottomInset = (this.gravity & 80) == 80 ? parentHeight - insetLeft - insetTop - horizontalInset : insetLeft;
            WeakHashMap viewTags = ViewTagStore.viewTags;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL, which swaps the first and third
            // inset arguments of layer 2.
            if (cardView.getLayoutDirection() == 1) {
                checkedLayer.setLayerInset(2, topInset, bottomInset, leftInset, rightInset);
            } else {
                checkedLayer.setLayerInset(2, leftInset, bottomInset, topInset, rightInset);
            }
        }
    }

    public final void setChecked(boolean checked, boolean animate) {
        Drawable checkedIcon = this.checkedIcon;
        // Without a checked icon the call does nothing, and the progress is left as it was.
        if (checkedIcon != null) {
            if (animate) {
                float end = checked ? 1.0F : 0.0F;
                // start is the fraction still to travel. Checking at progress 0.25 gives start
                // 0.75 and, with the 300 fallback, 225 ms from 0.25 to 1. Unchecking at 0.25 gives
                // start 0.25 and 75 ms.
                float start = checked ? (1.0F - checkedAnimationProgress) : checkedAnimationProgress;
                ValueAnimator checkedAnimator = this.checkedAnimator;
                if (checkedAnimator != null) {
                    // A running animator is cancelled first so that two animators never update the
                    // progress at once.
                    checkedAnimator.cancel();
                    this.checkedAnimator = null;
                }

                this.checkedAnimator = ValueAnimator.ofFloat(checkedAnimationProgress, end);
                this.checkedAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 6));
                this.checkedAnimator.setInterpolator(checkedInterpolator);
                this.checkedAnimator.setDuration((long) ((checked ? showDurationMs : hideDurationMs) * start));
                this.checkedAnimator.start();
            } else {
                checkedIcon.setAlpha(checked ? 255 : 0);
                checkedAnimationProgress = checked ? 1.0F : 0.0F;
            }

        }
    }

    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            // mutate() gives this card its own drawable state, so tinting does not change other
            // users of the same drawable.
            this.checkedIcon = checkedIcon.mutate();
            this.checkedIcon.setTintList(this.checkedIconTint);
            // setChecked runs without animation here, so the alpha and progress of the new icon
            // are set at once.
            setChecked(card.j, false);
        } else {
            this.checkedIcon = placeholderDrawable;
        }

        if (checkedLayer != null) {
            // The layer id assigned in createCheckedLayer lets an icon already built into the
            // checked layer be replaced in place.
            checkedLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(ShapeAppearanceModel2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        TintableDrawable background = backgroundDrawable;
        background.setShapeAppearanceModel(shapeAppearanceModel);
        // The flag is true when the background's shape is not a round rect for its current bounds.
        boolean isRoundRect = !background.drawableState.shapeAppearanceModel.isRoundRect(background.getBoundsF());
        background.isEdgeIntersectionEnabled = isRoundRect;
        if (fillDrawable != null) {
            fillDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeAppearanceModel);
        }

    }

    /**
     * This returns true only when the card prevents corner overlap, uses compat padding and has a
     * round-rect background, all three together.
     */
    public final boolean shouldAddCornerPadding() {
        MaterialCardView cardView = card;
        if (cardView.getPreventCornerOverlap()) {
            TintableDrawable background = backgroundDrawable;
            if (background.drawableState.shapeAppearanceModel.isRoundRect(background.getBoundsF())
                    && cardView.getUseCompatPadding()) {
                return true;
            }
        }

        return false;
    }

    public final boolean isClickableView() {
        MaterialCardView cardView = card;
        if (cardView.isClickable()) {
            return true;
        }

        View parent = cardView;
        // The loop walks up the parents while a view duplicates its parent's state, and stops at
        // the first view that does not or whose parent is not a View. That view's clickability
        // then decides.
        for (; parent.isDuplicateParentStateEnabled() && parent.getParent() instanceof View; parent = (View) parent.getParent()) {
        }

        return parent.isClickable();
    }

    public final void updateForeground() {
        Drawable oldForeground = foregroundDrawable;
        foregroundDrawable = isClickableView() ? this.createCheckedLayer() : fillDrawable;
        // The foreground is replaced only when the chosen drawable changes, and an existing
        // InsetDrawable is reused by swapping its inner drawable.
        if (oldForeground != foregroundDrawable) {
            MaterialCardView cardView = card;
            if (cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) cardView.getForeground()).setDrawable(this.foregroundDrawable);
            } else {
                cardView.setForeground(this.createInsetDrawable(this.foregroundDrawable));
            }
        }

    }

    public final void updateContentPadding() {
        MaterialCardView cardView = card;
        TintableDrawable background = backgroundDrawable;
        float maxShapeInset;
        // The shape inset is 0 only when neither corner overlap needs preventing on a
        // non-round-rect shape nor corner padding applies.
        if ((!cardView.getPreventCornerOverlap()
                || background.drawableState.shapeAppearanceModel.isRoundRect(background.getBoundsF()))
                && !shouldAddCornerPadding()) {
            maxShapeInset = 0.0F;
        } else {
            maxShapeInset = getMaxShapeInset();
        }

        float compatRadius;
        if (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()) {
            compatRadius = (float) ((double) cardView.getCardViewRadius() * (1.0D - COS_45));
        } else {
            compatRadius = 0.0F;
        }

        // A shape inset of 4.69 and a card radius of 10 with compat padding give (int)(4.69 -
        // 2.93) = 1, and that same offset is added to all four contentBounds sides passed to d.
        int leftInset = (int) (maxShapeInset - compatRadius);
        cardView.d(contentBounds.left + leftInset, contentBounds.top + leftInset, contentBounds.right + leftInset, contentBounds.bottom + leftInset);
    }

    public final void updateBackground() {
        // A custom background is left alone, while the foreground is wrapped again with fresh
        // insets on every call.
        if (!hasCustomBackground) {
            card.setBackgroundInternal(createInsetDrawable(backgroundDrawable));
        }

        card.setForeground(createInsetDrawable(foregroundDrawable));
    }
}
