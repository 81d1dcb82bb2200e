/*
 * Overwrites the shared reference with a container created for the owner with Defaults5.DEFAULT.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ContainerAssignLambda(private val container: Ref.ObjectRef<Container?>, private val owner: EditorOwner) : () -> Unit {

    override fun invoke() {
        container.element = DimensionUtils.createContainer(owner, Defaults5.DEFAULT)
    }
}
