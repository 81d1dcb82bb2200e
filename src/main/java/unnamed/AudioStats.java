/*
 * Immutable value that bundles an audio state code, an amplitude reading and an optional error,
 * with field-by-field equality, hashing and a readable string form. Two snapshots with the same
 * numbers and equal causes are interchangeable as set members or map keys.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class AudioStats {
    public final int audioState;
    public final double audioAmplitudeInternal;
    public final Throwable errorCause;

    static {
        List listAsList = Arrays.asList(2, 3, 4);
        Collections.unmodifiableSet(new HashSet(listAsList));
    }

    /**
     * Arguments are stored as given. The throwable may be null, and equals and hashCode treat two
     * null causes as matching.
     */
    public AudioStats(int audioState, double amplitude, Throwable throwable) {
        this.audioState = audioState;
        this.audioAmplitudeInternal = amplitude;
        this.errorCause = throwable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AudioStats) {
            AudioStats other = (AudioStats) obj;
            Throwable otherCause = other.errorCause;
            // Amplitudes are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0
            // differ. hashCode folds the same bits, which keeps the two methods consistent.
            if (this.audioState == other.audioState && Double.doubleToLongBits(this.audioAmplitudeInternal) == Double.doubleToLongBits(other.audioAmplitudeInternal) && (this.errorCause == null ? otherCause == null : this.errorCause.equals(otherCause))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int state = this.audioState;
        double amplitude = this.audioAmplitudeInternal;
        int amplitudeHash = (int) (Double.doubleToLongBits(amplitude) ^ (Double.doubleToLongBits(amplitude) >>> 32));
        Throwable cause = this.errorCause;
        return ((((state ^ 1000003) * 1000003) ^ amplitudeHash) * 1000003) ^ (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AudioStats{audioState=" + this.audioState + ", audioAmplitudeInternal=" + this.audioAmplitudeInternal + ", errorCause=" + this.errorCause + "}";
    }
}
