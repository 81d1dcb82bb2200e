package unnamed;

/**
 * Callbacks for playback start, progress updates with an accuracy flag, and stop.
 */
public interface PlaybackListener {
    void onStart(long startTime);
    void onUpdate(long currentTime, boolean accurate);
    void onStop(long stopTime);
}
