/*
 * Immutable list of track groups, with an EMPTY instance, value equality and a lazily cached hash.
 * The constructor copies the given array and logs each pair of equal groups as an error instead of
 * rejecting them, so duplicates stay in the list.
 */
package unnamed;

public final class TrackGroupArray implements BundleConvertible {
    public static final TrackGroupArray EMPTY;
    public final int length;
    public static final String trackGroupsKey;
    public final ArrayUtil trackGroups;
    public int hashCodeCache;

    static {
        EMPTY = new TrackGroupArray(new ParcelableSegment[0]);
        final int sdkInt = PlatformUtil.sdkInt;
        // Zero written in base 36 is the string "0".
        trackGroupsKey = Integer.toString(0, 36);
    }

    public TrackGroupArray(final ParcelableSegment... array) {
        this.trackGroups = ArrayUtil.copyOf(array);
        this.length = array.length;
        // Every pair is compared once: three equal groups A, A, A log three errors, for pairs
        // (0,1), (0,2) and (1,2).
        for (int i = 0; i < this.trackGroups.size(); ++i) {
            for (int j = i + 1; j < this.trackGroups.size(); ++j) {
                if (((ParcelableSegment)this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    ComposeHelpers.logErrorWithThrowable("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public final ParcelableSegment getTrackGroup(final int n) {
        return (ParcelableSegment)this.trackGroups.get(n);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && TrackGroupArray.class == o.getClass()) {
            final TrackGroupArray trackGroupArray = (TrackGroupArray)o;
            // Two arrays are equal when their lengths match and their group lists are equal in the
            // same order.
            if (this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0 marks a hash not yet computed. A list whose real hash is 0 is recomputed on each call,
        // which costs time but gives the same result.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = this.trackGroups.hashCode();
        }
        return this.hashCodeCache;
    }
}
