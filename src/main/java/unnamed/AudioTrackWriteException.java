/*
 * Checked exception for a failed AudioTrack write. It carries the error code, the Format being
 * written and whether recovery is possible.
 */
package unnamed;

public final class AudioTrackWriteException extends Exception {
    public final int errorCode;
    public final boolean isRecoverable;
    public final Format format;

    public AudioTrackWriteException(final int errorCode, final Format format, final boolean isRecoverable) {
        super(Helpers.concatIntString(errorCode, "AudioTrack write failed: "));
        this.isRecoverable = isRecoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
