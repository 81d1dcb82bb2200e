/*
 * Singleton instance of the MarkerAnnotation interface; it equals any MarkerAnnotation, hashes to
 * 0, and prints as "@", the class name and "()".
 */
package unnamed;

public final class EmptyAnnotation implements MarkerAnnotation {
    public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

    @Override
    public final Class annotationType() {
        return MarkerAnnotation.class;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MarkerAnnotation;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return CommonUtils2.classNameWithSuffix(MarkerAnnotation.class, new StringBuilder("@"), "()");
    }
}
