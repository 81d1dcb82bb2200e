/*
 * Forwards each path point to the delegate with its y reduced by offsetY, leaving x, marching
 * distance and options unchanged. For example, an offsetY of 10 turns the point (5, 30) into (5,
 * 20).
 */
package unnamed;

public final class OffsetSegment extends MediaStrategy {
    public final PathSink delegate;

    public final float offsetY;

    public OffsetSegment(PathSink delegate, float offsetY) {
        super(0);
        this.delegate = delegate;
        this.offsetY = offsetY;
    }

    @Override
    public boolean isLinkedType() {
        // Always reports itself as a linked type.
        return true;
    }

    @Override
    public void setPoint(float x, float y, float marchingDistance, PathOptions options) {
        delegate.setPoint(x, y - offsetY, marchingDistance, options);
    }
}
