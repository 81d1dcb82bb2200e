/*
 * Collects the twelve parts of a shape: four corner treatments, four corner sizes and four edges.
 * The no-argument constructor gives each corner a RoundedCornerTreatment of absolute size 0, and
 * each edge a MediaStrategy built with 0. setAllCornerSizes replaces only the four sizes.
 * toBuilder copies all twelve references into a new ShapeAppearance.
 */
package unnamed;

public final class ShapeAppearanceModelBuilder {
    public BundleArgsHelper bottomLeftCorner;
    public CornerSize bottomLeftCornerSize;
    public MediaStrategy topEdge;
    public MediaStrategy rightEdge;
    public MediaStrategy bottomEdge;
    public MediaStrategy leftEdge;
    public BundleArgsHelper topLeftCorner;
    public BundleArgsHelper topRightCorner;
    public BundleArgsHelper bottomRightCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;

    /**
     * Each field gets its own new object, so no two corners or edges share one instance.
     */
    public ShapeAppearanceModelBuilder() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new MediaStrategy(0);
        this.rightEdge = new MediaStrategy(0);
        this.bottomEdge = new MediaStrategy(0);
        this.leftEdge = new MediaStrategy(0);
    }

    /**
     * A new AbsoluteCornerSize is created for each corner. For example, 8f gives all four corners
     * size 8 and leaves the treatments and edges as they were.
     */
    public final void setAllCornerSizes(float f) {
        this.topLeftCornerSize = new AbsoluteCornerSize(f);
        this.topRightCornerSize = new AbsoluteCornerSize(f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(f);
    }

    /**
     * The same object references are assigned to the new ShapeAppearance. No corner, size or edge
     * object is duplicated, so later changes to this builder's fields do not reach an appearance
     * that has already been returned.
     */
    public final ShapeAppearance toBuilder() {
        ShapeAppearance shapeAppearance = new ShapeAppearance(0);
        shapeAppearance.topLeftCorner = this.topLeftCorner;
        shapeAppearance.topRightCorner = this.topRightCorner;
        shapeAppearance.bottomRightCorner = this.bottomRightCorner;
        shapeAppearance.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppearance.topLeftCornerSize = this.topLeftCornerSize;
        shapeAppearance.topRightCornerSize = this.topRightCornerSize;
        shapeAppearance.bottomRightCornerSize = this.bottomRightCornerSize;
        shapeAppearance.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapeAppearance.topEdge = this.topEdge;
        shapeAppearance.rightEdge = this.rightEdge;
        shapeAppearance.bottomEdge = this.bottomEdge;
        shapeAppearance.leftEdge = this.leftEdge;
        return shapeAppearance;
    }

    // Leaves every corner, corner size and edge unset.
    public ShapeAppearanceModelBuilder(int i) {}
}
