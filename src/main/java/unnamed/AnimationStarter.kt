/*
 * Keeps the owner panel's animation controller in step with the shape value read for
 * ShapeLocal.key, detaching it when there is no value and creating one when a value appears.
 */
package unnamed

class AnimationStarter(private val owner: AnimatedPanel) : () -> Unit {
    override fun invoke() {
        startAnimation()
    }

    fun startAnimation() {
        val value = currentValueOf(owner, ShapeLocal.key) as ShapeValue?
        val panel = owner

        // A null value means there is no shape, so any attached controller is removed and the
        // field cleared.
        if (value == null) {
            val controller = panel.controller
            if (controller != null) {
                panel.removeController(controller)
            }
            panel.controller = null
            return
        }

        // A controller is built only once, and later calls with a value keep the existing one.
        if (panel.controller == null) {
            val onEnd = OnEndCallback(owner, 1)
            val onUpdate = OnUpdateCallback(owner)

            val source = panel.source
            val bounded = panel.bounded
            val radius = panel.radius
            val defaultConfig: AnimationSpec4 = Defaults6.DEFAULT_CONFIG

            val controller = AnimationController(source, bounded, radius, onEnd, onUpdate)

            panel.addController(controller)
            panel.controller = controller
        }
    }
}
