/*
 * Shared timestamp and progress pair; volatile makes each write visible to other threads.
 */
package unnamed;

public final class FrameState {

    public volatile long timestamp;

    public volatile float progress;
}
