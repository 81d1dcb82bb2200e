/*
 * Checks through reflection that SupportedWindowFeatures, loaded via the extension's class loader,
 * has a public getDisplayFoldFeatures returning a List of DisplayFoldFeature. If either class or
 * the method cannot be found, the reflection exceptions are not caught and reach the caller of
 * invoke.
 */
package unnamed

import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

class FoldFeatureSupportCheck(
    private val windowLayoutExtension: WindowLayoutExtension,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val supportedWindowFeatures = windowLayoutExtension.classLoader
            .loadClass("androidx.window.extensions.layout.SupportedWindowFeatures")
        val displayFoldsMethod = supportedWindowFeatures.getMethod("getDisplayFoldFeatures")
        // This cast expects a parameterized return type such as List<X>; a raw return type would
        // throw ClassCastException here.
        val foldFeatureClass = (displayFoldsMethod.genericReturnType as ParameterizedType)
            .actualTypeArguments[0] as Class<*>

        // Check if the return type of the method is compatible
        val isCompatible =
            Modifier.isPublic(displayFoldsMethod.modifiers)
                    && displayFoldsMethod.returnType == List::class.java
                    && foldFeatureClass == windowLayoutExtension.classLoader
                .loadClass("androidx.window.extensions.layout.DisplayFoldFeature")

        return isCompatible
    }
}
