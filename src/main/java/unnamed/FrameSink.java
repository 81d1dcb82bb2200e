/*
 * Contract for receiving frames: report a count, attach a renderer, enqueue indexed input and
 * dispose.
 */
package unnamed;

public interface FrameSink {
    int getCount();

    void attach(FrameRenderer renderer);

    void dispose();

    void enqueue(int frameIndex, long input);
}
