/*
 * Pairs a marker class with a type to form a key; of() fills in OptInMarker as the default marker,
 * and toString prints only the type name for that default.
 */
package unnamed;

public final class QualifierKey {
    public final Class markerClass;
    public final Class type;

    public QualifierKey(Class markerClass, Class type) {
        this.markerClass = markerClass;
        this.type = type;
    }

    public static QualifierKey of(Class type) {
        return new QualifierKey(OptInMarker.class, type);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Both fields must be non-null. Equality requires exactly the QualifierKey class, not a
        // subclass, and hashCode combines the two fields as marker + 31 * type, which matches
        // equals.
        if (object == null || QualifierKey.class != object.getClass()) {
            return false;
        }
        QualifierKey other = (QualifierKey) object;
        if (!type.equals(other.type)) {
            return false;
        }
        return markerClass.equals(other.markerClass);
    }

    public int hashCode() {
        return markerClass.hashCode() + (type.hashCode() * 31);
    }

    public String toString() {
        Class typeClass = type;
        Class marker = markerClass;
        if (marker == OptInMarker.class) {
            return typeClass.getName();
        }
        return "@" + marker.getName() + " " + typeClass.getName();
    }
}
