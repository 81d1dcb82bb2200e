/*
 * Immutable width and height pair; the constructor takes width first, then height.
 */
package unnamed;

public final class Dimensions2 {
    public final int height;
    public final int width;

    public Dimensions2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
