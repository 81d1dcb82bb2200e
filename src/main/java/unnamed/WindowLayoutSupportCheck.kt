/*
 * Reports whether the window layout extension is usable: false if the folding class does not
 * resolve, otherwise whether both listener methods that take it are public.
 */
package unnamed

import android.app.Activity
import java.lang.reflect.Modifier

class WindowLayoutSupportCheck(private val extension: WindowLayoutExtension) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        val foldingClass = try {
            extension.classNameResolver.resolve()
        } catch (e: ClassNotFoundException) {
            null
        } ?: return false

        val wlClass = WindowLayoutExtension.getExtensionClass(extension)
        // A missing method makes getMethod throw; only ClassNotFoundException is turned into
        // false.
        val addListener = wlClass.getMethod(
            "addWindowLayoutInfoListener", Activity::class.java, foldingClass
        )
        val removeListener = wlClass.getMethod(
            "removeWindowLayoutInfoListener", foldingClass
        )

        return Modifier.isPublic(addListener.modifiers) && Modifier.isPublic(removeListener.modifiers)
    }
}
