/*
 * Describes a shape by four corner treatments, four corner sizes and four edge treatments. The
 * no-argument constructor gives l5d corners, zero-sized m0 corners and MediaStrategy(0) edges. The
 * static factories resolve a style and an optional overlay into theme attributes and read them
 * into a wyd builder. The instance methods compare the shape against a plain rounded rectangle, or
 * derive changed copies through toBuilder and build.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel2 {
    public static final FractionalCornerSize HALF_CORNER_SIZE = new FractionalCornerSize(0.5f);

    public BundleArgsHelper topLeftCorner;
    public BundleArgsHelper topRightCorner;
    public BundleArgsHelper bottomRightCorner;
    public BundleArgsHelper bottomLeftCorner;

    public bv3 topLeftCornerSize;
    public bv3 topRightCornerSize;
    public bv3 bottomRightCornerSize;
    public bv3 bottomLeftCornerSize;

    public MediaStrategy topEdge;
    public MediaStrategy rightEdge;
    public MediaStrategy bottomEdge;
    public MediaStrategy leftEdge;

    public ShapeAppearanceModel2() {
        topLeftCorner = new l5d();
        topRightCorner = new l5d();
        bottomRightCorner = new l5d();
        bottomLeftCorner = new l5d();
        topLeftCornerSize = new m0(0.0f);
        topRightCornerSize = new m0(0.0f);
        bottomRightCornerSize = new m0(0.0f);
        bottomLeftCornerSize = new m0(0.0f);
        topEdge = new MediaStrategy(0);
        rightEdge = new MediaStrategy(0);
        bottomEdge = new MediaStrategy(0);
        leftEdge = new MediaStrategy(0);
    }

    public static wyd builder(Context context, int style, int styleOverlay) {
        return builderWithDefault(context, style, styleOverlay, new m0(0));
    }

    public static wyd builderWithDefault(Context context, int style, int styleOverlay, bv3 defaultCornerSize) {
        Context themedContext = new ContextThemeWrapper(context, style);

        // An overlay of 0 means none; otherwise the overlay is stacked on top of the style's
        // theme, so its attributes win.
        if (styleOverlay != 0) {
            themedContext = new ContextThemeWrapper(themedContext, styleOverlay);
        }

        TypedArray typedArray = themedContext.obtainStyledAttributes(AttributeIds2.attrSetCapY);
        try {
            // Index 0 gives the default corner type, and indexes 3, 4, 2 and 1 override it for the
            // top-left, top-right, bottom-right and bottom-left corners. Sizes follow the same
            // pattern, with default index 5 and corner indexes 8, 9, 7 and 6.
            int defaultCornerType = typedArray.getInt(0, 0);
            int topLeftCornerType = typedArray.getInt(3, defaultCornerType);
            int topRightCornerType = typedArray.getInt(4, defaultCornerType);
            int bottomRightCornerType = typedArray.getInt(2, defaultCornerType);
            int bottomLeftCornerType = typedArray.getInt(1, defaultCornerType);
            bv3 defaultSize = getCornerSize(typedArray, 5, defaultCornerSize);
            bv3 topLeftSize = getCornerSize(typedArray, 8, defaultSize);
            bv3 topRightSize = getCornerSize(typedArray, 9, defaultSize);
            bv3 bottomRightSize = getCornerSize(typedArray, 7, defaultSize);
            bv3 bottomLeftSize = getCornerSize(typedArray, 6, defaultSize);
            // Only corners are set here, so the edges stay as the new wyd sets them.
            wyd model = new wyd();
            model.topLeftCorner = GeometryUtils.createCornerTreatment(topLeftCornerType);
            model.topLeftCornerSize = topLeftSize;
            model.topRightCorner = GeometryUtils.createCornerTreatment(topRightCornerType);
            model.topRightCornerSize = topRightSize;
            model.bottomRightCorner = GeometryUtils.createCornerTreatment(bottomRightCornerType);
            model.bottomRightCornerSize = bottomRightSize;
            model.bottomLeftCorner = GeometryUtils.createCornerTreatment(bottomLeftCornerType);
            model.bottomLeftCornerSize = bottomLeftSize;
            return model;
        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws.
            typedArray.recycle();
        }
    }

    public static wyd fromAttributesWithDefault(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, bv3 defaultCornerSize) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttributeIds2.attrSetCapI, defStyleAttr, defStyleRes);
        // A missing shape or overlay attribute gives resource id 0. The overlay is then skipped,
        // while a 0 style is still passed to the theme wrapper.
        int shapeId = typedArray.getResourceId(0, 0);
        int overlayId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        return builderWithDefault(context, shapeId, overlayId, defaultCornerSize);
    }

    public static wyd fromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return fromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, new m0(0));
    }

    public static bv3 getCornerSize(TypedArray typedArray, int index, bv3 defaultSize) {
        TypedValue value = typedArray.peekValue(index);
        if (value == null) return defaultSize;

        int type = value.type;
        // Type 5 is TypedValue.TYPE_DIMENSION and becomes an absolute pixel size. Type 6 is
        // TYPE_FRACTION, so 50% becomes FractionalCornerSize(0.5). Any other type falls back to
        // the default.
        if (type == 5) {
            return new m0(TypedValue.complexToDimensionPixelSize(value.data, typedArray.getResources().getDisplayMetrics()));
        }
        if (type == 6) {
            return new FractionalCornerSize(value.getFraction(1.0f, 1.0f));
        }
        return defaultSize;
    }

    public final boolean isRoundRect(RectF bounds) {
        // getClass().equals requires each edge to be exactly MediaStrategy, so a subclass fails
        // the check, while the corner check below accepts any l5d subclass.
        boolean edgesAreFlat = leftEdge.getClass().equals(MediaStrategy.class)
                && rightEdge.getClass().equals(MediaStrategy.class)
                && topEdge.getClass().equals(MediaStrategy.class)
                && bottomEdge.getClass().equals(MediaStrategy.class);

        // Sizes are resolved against the given bounds. A fractional size and an absolute one can
        // therefore match for one rectangle, and a top-left of 8 with a bottom-right of 10 fails.
        float cornerRadius = topLeftCornerSize.resolve(bounds);
        boolean cornersUniform = topRightCornerSize.resolve(bounds) == cornerRadius
                && bottomLeftCornerSize.resolve(bounds) == cornerRadius
                && bottomRightCornerSize.resolve(bounds) == cornerRadius;

        boolean cornersAreRounded = topLeftCorner instanceof l5d
                && topRightCorner instanceof l5d
                && bottomLeftCorner instanceof l5d
                && bottomRightCorner instanceof l5d;

        return edgesAreFlat && cornersUniform && cornersAreRounded;
    }

    public final wyd toBuilder() {
        // Copies references only, so the builder shares this model's corner, size and edge
        // objects.
        wyd model = new wyd(0);
        model.topLeftCorner = topLeftCorner;
        model.topRightCorner = topRightCorner;
        model.bottomRightCorner = bottomRightCorner;
        model.bottomLeftCorner = bottomLeftCorner;
        model.topLeftCornerSize = topLeftCornerSize;
        model.topRightCornerSize = topRightCornerSize;
        model.bottomRightCornerSize = bottomRightCornerSize;
        model.bottomLeftCornerSize = bottomLeftCornerSize;
        model.topEdge = topEdge;
        model.rightEdge = rightEdge;
        model.bottomEdge = bottomEdge;
        model.leftEdge = leftEdge;
        return model;
    }

    public final ShapeAppearanceModel2 withCornerSize(float cornerSize) {
        // Works on a builder copy, so this model's own fields are not reassigned.
        wyd builder = toBuilder();
        builder.setAllCornerSizes(cornerSize);
        return builder.build();
    }

    public final ShapeAppearanceModel2 transformCornerSizes(CornerSizeTransform transformer) {
        wyd builder = toBuilder();
        // The transformer gets each of the four sizes once, and its results replace them in the
        // copy.
        builder.topLeftCornerSize = transformer.apply(topLeftCornerSize);
        builder.topRightCornerSize = transformer.apply(topRightCornerSize);
        builder.bottomLeftCornerSize = transformer.apply(bottomLeftCornerSize);
        builder.bottomRightCornerSize = transformer.apply(bottomRightCornerSize);
        return builder.build();
    }

    /**
     * Leaves every corner, size and edge field null, for the caller to fill.
     */
    public ShapeAppearanceModel2(int ignored) {
    }
}
