/*
 * ViewStateHolder is a mutable holder for one ScreenShareTrackConstraints value, which is null
 * until set.
 */
package unnamed;

public final class ViewStateHolder {
    public ScreenShareTrackConstraints state;
}
