/*
 * Marker interface that extends MarkerBase and adds no members.
 */
package unnamed;

public interface Marker4 extends MarkerBase {}
