/*
 * Frame source contract that adds a now() reading and an adjust(long) step.
 */
package unnamed;

public interface ClockSource extends FrameSource {
    long adjust(long j);

    long now();
}
