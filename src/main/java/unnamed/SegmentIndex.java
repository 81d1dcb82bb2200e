/*
 * Holds a track type and count together with four read-only lists of offsets, timestamps, sizes
 * and keyframes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SegmentIndex {
    public final int trackType;
    public final int trackCount;
    public final List offsets;
    public final List timestamps;
    public final List sizes;
    public final List keyframes;

    /**
     * The parameters come in the order sizes, offsets, keyframes, timestamps, which differs from
     * the field order; each list is wrapped, not copied, so later changes by the caller still show
     * through.
     */
    public SegmentIndex(
            int trackType,
            int trackCount,
            ArrayList sizes,
            List offsets,
            List keyframes,
            List timestamps) {
        this.trackType = trackType;
        this.trackCount = trackCount;
        this.sizes = Collections.unmodifiableList(sizes);
        this.offsets = Collections.unmodifiableList(offsets);
        this.keyframes = Collections.unmodifiableList(keyframes);
        this.timestamps = Collections.unmodifiableList(timestamps);
    }
}
