/*
 * Chooses the window layout provider that matches the vendor extension API level read at each
 * call.
 */
package unnamed

import androidx.window.extensions.layout.WindowLayoutComponent

class LayoutComponentFactory private constructor() {
    fun newInstance(component: WindowLayoutComponent, adapter: ClassNameResolver): WindowLayoutInfoProvider {
        val version = ExtensionsVersion.getVendorApiLevel()
        // Levels 6 and up, levels 2 to 5, and exactly level 1 each get a different registry. Level
        // 0 or below gets an empty provider.
        return when {
            version >= 6 -> WindowLayoutConsumerRegistry(component, adapter)
            version >= 2 -> WindowLayoutRegistry(component, adapter)
            version == 1 -> WindowLayoutListenerRegistry(component, adapter)
            else -> EmptyWindowLayoutProvider()
        }
    }
}
