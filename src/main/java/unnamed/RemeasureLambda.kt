/*
 * Measures the owner's outer coordinator again, using the constraints from its last measure.
 */
package unnamed

class RemeasureLambda(private val owner: LayoutNodeOwner) : Function0<Unit> {
    override fun invoke() {
        val coordinator = owner.layoutDelegate.getOuterCoordinator();
        coordinator.measure(owner.lastConstraints);
    }
}
