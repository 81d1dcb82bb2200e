/*
 * Keeps one special effects controller per container by storing it in the container's view tag.
 * The first request creates the controller through a factory and tags the container with it. Later
 * requests return the tagged controller, whatever factory is passed.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import com.zoho.salesiq.R

object SpecialEffectsControllerKt {

    @JvmStatic
    fun getOrCreateController(container: ViewGroup, fragmentManager: FragmentManager): SpecialEffectsController {
        val factory = fragmentManager.specialEffectsControllerFactory
        return getOrCreateController(container, factory)
    }

    @JvmStatic
    fun getOrCreateController(container: ViewGroup, factory: ControllerFactory): SpecialEffectsController {
        val tag = container.getTag(R.id.special_effects_controller_view_tag)
        // Once a controller is tagged, the factory is never called again for this container.
        if (tag is SpecialEffectsController) {
            return tag
        }
        val controller = factory.createController(container)
        container.setTag(R.id.special_effects_controller_view_tag, controller)
        return controller
    }
}
