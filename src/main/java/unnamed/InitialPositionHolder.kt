/*
 * Exposes four mutable Int properties that store nothing themselves. Each reads and writes the
 * matching LauncherDragListener field (window start X/Y, fab start X/Y), so a change made under
 * either name is seen under both.
 */
package unnamed

object InitialPositionHolder {

    var initialX: Int
        get() {
            return LauncherDragListener.windowStartX
        }
        set(value) {
            LauncherDragListener.windowStartX = value

        }

    var initialY: Int
        get() {
            return LauncherDragListener.windowStartY
        }
        set(value) {
            LauncherDragListener.windowStartY = value

        }

    var initialAliasLauncherX: Int
        get() {
            return LauncherDragListener.fabStartX
        }
        set(value) {
            LauncherDragListener.fabStartX = value

        }

    var initialAliasLauncherY: Int
        get() {
            return LauncherDragListener.fabStartY
        }
        set(value) {
            LauncherDragListener.fabStartY = value

        }
}
