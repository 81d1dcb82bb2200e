package unnamed;

/**
 * AudioRouter's life cycle: RUNNING from MediaService's start until stop().
 */
public enum AudioManagerState {
    UNINITIALIZED,
    RUNNING
}
