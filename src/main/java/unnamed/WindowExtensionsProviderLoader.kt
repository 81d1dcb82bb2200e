/*
 * Loads the WindowExtensionsProvider class by name through the owner's class loader. If that class
 * is absent, loadClass throws ClassNotFoundException.
 */
package unnamed

private class WindowExtensionsProviderLoader(private val owner: ExtensionsClassLoaderProvider) : Function0<Class<*>> {

    override fun invoke(): Class<*> {
        return this.owner.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
    }

}
