/*
 * Annotation type with no elements, default CLASS retention and no target limits.
 */
package unnamed;

public @interface OptInMarker {
}
