/*
 * Walks a directory one level deep. computeNext first returns the directory itself, then each
 * direct child from one cached listFiles snapshot, then null.
 */
package unnamed

import java.io.File

class DirectoryChildIterator(private val dir: File) : FileWalkIterator(dir) {
    var rootReturned = false
    var children: Array<File>? = null
    var childIndex = 0

    override fun computeNext(): File? {
        if (!rootReturned) {
            rootReturned = true
            return dir
        }
        // Once listed, childIndex steps through the cached array, so with two children the calls
        // return root, child 0, child 1, then null.
        children?.let { listFiles ->
            if (childIndex < listFiles.size) {
                return listFiles[childIndex++]
            }
            return null
        }
        children = dir.listFiles()
        val listFiles2 = children
        // A null or empty listing ends the walk right after the root.
        if (listFiles2 == null || listFiles2.isEmpty()) {
            return null
        }
        children?.let { listFiles ->
            if (childIndex < listFiles.size) {
                return listFiles[childIndex++]
            }
            return null
        }
        return null
    }
}
