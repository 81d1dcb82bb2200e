/*
 * Checks by reflection whether WindowExtensions exposes `getWindowLayoutComponent` with the
 * expected return type.
 */
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Modifier

class WindowExtensionsChecker(private val provider: g8d) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // A missing class or method throws here rather than yielding false.
        val windowExtensionsClazz: Class<*> = provider.c.a.loadClass("androidx.window.extensions.WindowExtensions")
        val method: Method = windowExtensionsClazz.getMethod("getWindowLayoutComponent")
        val windowLayoutComponentClass = g8d.a(provider)
        // The return type must equal the expected class exactly, so a subclass fails.
        return if (Modifier.isPublic(method.modifiers)) method.returnType == windowLayoutComponentClass else false
    }
}
