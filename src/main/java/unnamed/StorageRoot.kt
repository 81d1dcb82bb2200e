/*
 * An abstract base class that holds a root File as a public JVM field and leaves getRoot() for
 * subclasses to define.
 */
package unnamed

import java.io.File

abstract class StorageRoot(@JvmField val root: File) {

    abstract fun getRoot(): File
}
