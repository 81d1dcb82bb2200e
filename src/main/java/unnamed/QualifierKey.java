package unnamed;

public final class QualifierKey {
    public final Class markerClass;
    public final Class type;

    /**
     * Two keys are equal only when both classes match.
     */
    public QualifierKey(Class markerClass, Class type) {
        this.markerClass = markerClass;
        this.type = type;
    }

    public static QualifierKey of(Class type) {
        return new QualifierKey(OptInMarker.class, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals a QualifierKey.
        if (obj == null || QualifierKey.class != obj.getClass()) {
            return false;
        }
        QualifierKey qualifierKey = (QualifierKey) obj;
        if (!type.equals(qualifierKey.type)) {
            return false;
        }
        return markerClass.equals(qualifierKey.markerClass);
    }

    /**
     * Must stay consistent with equals. A null class makes both equals and this throw
     * NullPointerException.
     */
    public int hashCode() {
        return markerClass.hashCode() + (type.hashCode() * 31);
    }

    public String toString() {
        Class cls = type;
        Class cls2 = markerClass;
        // Keys made by of() print as the plain type name, without the marker prefix.
        if (cls2 == OptInMarker.class) {
            return cls.getName();
        }
        return "@" + cls2.getName() + " " + cls.getName();
    }
}
