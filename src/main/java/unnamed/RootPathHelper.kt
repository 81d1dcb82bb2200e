/*
 * Rejects .class paths, and rebases a path onto the stored root by removing a base prefix and
 * turning backslashes into slashes.
 */
package unnamed

internal object RootPathHelper {
    fun keepPath(path: OkioPath): Boolean {
        return !path.name.endsWith(".class", ignoreCase = true)
    }

    val ROOT: OkioPath
        get() = RootPathStore.root

    fun OkioPath.removeBase(base: OkioPath): OkioPath {
        return ROOT.resolve(bytes.utf8().removePrefix(base.bytes.utf8()).replace('\\', '/'))
    }
}
