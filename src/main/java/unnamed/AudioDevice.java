package unnamed;

/**
 * The audio routes AudioRouter chooses among for a call. NONE stands for no choice made yet; it is
 * never among the available devices.
 */
public enum AudioDevice {
    SPEAKER_PHONE,
    WIRED_HEADSET,
    EARPIECE,
    BLUETOOTH,
    NONE
}
