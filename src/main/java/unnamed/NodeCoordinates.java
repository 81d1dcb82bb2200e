/*
 * Coordinate space of a layout node. It exposes attachment, parent and size, and converts
 * positions and bounds between local, root, window and other nodes' spaces, including matrix
 * transforms.
 */
package unnamed;

public interface NodeCoordinates {
    boolean isAttached();

    long localPositionIn(NodeCoordinates sourceCoordinates, long relativeToSource);

    long localPositionOf(long relativeToLocal);

    long localToWindow(long relativeToLocal);

    RectF2 boundsInAncestor(NodeCoordinates ancestor, boolean clipBounds);

    NodeCoordinates getParent();

    long getSize();

    long rootToLocal(long relativeToWindow);

    long windowToLocal(long relativeToWindow);

    void applyTransform(float[] matrix);

    void transformFrom(NodeCoordinates sourceCoordinates, float[] matrix);
}
