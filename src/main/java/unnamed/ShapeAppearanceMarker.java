/*
 * Declares no members, so it serves purely as a type tag.
 */
package unnamed;

public interface ShapeAppearanceMarker {
}
