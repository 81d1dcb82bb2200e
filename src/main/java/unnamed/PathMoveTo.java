/*
 * Path segment for a move to one point, with value equality, a matching hash and a readable string
 * built from the two coordinates.
 */
package unnamed;

public final class PathMoveTo extends PathSegment {
    public final float posX;
    public final float posY;

    public PathMoveTo(float x, float y) {
        super(3);
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PathMoveTo)) return false;
        PathMoveTo that = (PathMoveTo) other;
        // Float.compare counts NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches the
        // floatToIntBits values used in hashCode, so equal segments always hash alike.
        return Float.compare(posX, that.posX) == 0 && Float.compare(posY, that.posY) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.floatToIntBits(posX);
        result = 31 * result + Float.floatToIntBits(posY);
        return result;
    }

    @Override
    public final String toString() {
        return "MoveTo(x=" + posX + ", y=" + posY + ')';
    }
}
