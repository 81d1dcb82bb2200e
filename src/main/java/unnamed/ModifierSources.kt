/*
 * Gives named access to two HitTestSource values held on NodeCoordinator.
 */
package unnamed

object   ModifierSources {

    fun getPointerInputSource(): HitTestSource{
        return NodeCoordinator.Z
    }
    fun getSemanticsSource(): HitTestSource{
        return NodeCoordinator.y1
    }
}
