/*
 * Declares a Player subtype that adds no members, so it serves only as a type marker.
 */
package unnamed;

public interface Marker5 extends Player {
}
