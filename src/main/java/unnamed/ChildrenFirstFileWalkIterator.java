/*
 * Yields the direct entries of a root directory one at a time, then the root itself, and returns
 * null once both are used up. next lists the directory on its first call and walks the array by
 * index. It falls back to the root when listing fails or the array runs out, and the four public
 * fields carry this progress between calls.
 */
package unnamed;

import java.io.File;

public final class ChildrenFirstFileWalkIterator extends FileWalkIterator {
    public File[] children;
    public int index;
    public boolean listFailed;
    public boolean rootDone;

    @Override
    public final File next() {
        // Lists only once: listFailed stops retries after listFiles returns null, and a non-null
        // array is kept.
        if (!this.listFailed && this.children == null) {
            this.children = this.root.listFiles();
            if (this.children == null) {
                this.listFailed = true;
            }
        }
        File[] children = this.children;
        if (children != null) {
            int index = this.index;
            if (index < children.length) {
                this.index = index + 1;
                return children[index];
            }
        }
        boolean rootDone = this.rootDone;
        final File root = this.root;
        if (rootDone) {
            return null;
        }
        // After the root has been returned once, every later call takes the null branch above.
        this.rootDone = true;
        return root;
    }

    public ChildrenFirstFileWalkIterator(File rootDirectory) {
        super(rootDirectory);
    }
}
