/*
 * Supplies frames by timestamp in microseconds and reports whether more remain and the total size.
 */
package unnamed;

public interface FrameSource {
   Frame getFrame(long timeUs);

    boolean hasNext();

    long getSize();
}
