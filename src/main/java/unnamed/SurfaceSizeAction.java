/*
 * A consumer that passes a fixed width and height to onSurfaceSizeChanged; the argument must be a
 * PlayerEventListener or the cast throws.
 */
package unnamed;

public final class SurfaceSizeAction implements ObjectConsumer {
    public final int height;
    public final int width;

    public SurfaceSizeAction(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).onSurfaceSizeChanged(this.width, this.height);
    }
}
