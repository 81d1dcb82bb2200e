/*
 * Serializable value for the VIDEO_UPSTREAM type. It passes that name to SerialValue, treats every
 * instance as equal to every other, and keeps a constant hash and a fixed string form.
 */
package unnamed;

@SerializableAnnotation
public final class VideoUpstreamType extends SerialValue {

    @Override
    public final String toString() {
        return "VIDEO_UPSTREAM(v=VIDEO_UPSTREAM)";
    }

    public VideoUpstreamType() {
        super("VIDEO_UPSTREAM");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof VideoUpstreamType;
    }

    @Override
    public final int hashCode() {
        return 283146559;
    }
}
