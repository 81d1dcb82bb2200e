/*
 * Marker interface that adds no members to InteractionHolder.
 */
package unnamed;

public interface PlaybackMarker extends InteractionHolder {
}
