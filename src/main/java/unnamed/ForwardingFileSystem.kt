/*
 * FileSystem wrapper that sends the operations it overrides to a delegate and changes a few of
 * their results. Metadata is rebuilt when it carries a symlink target. Directory listings come
 * back sorted. Sink creates the file's missing parent directories before opening it. The other
 * overrides pass each call straight through.
 */
package unnamed

class ForwardingFileSystem(val delegate: FileSystem) : FileSystem()
{

    override fun appendingSink(file: OkioPath): Sink = delegate.appendingSink(file)

    override fun metadataOrNull(path: OkioPath): FileMetadata? =
        delegate.metadataOrNull(path)?.let { result ->
            val base = result.symlinkTarget
            if (base != null)
            {
                // Rebuilds the metadata around the same symlink target
                FileMetadata(
                    result.isRegularFile,
                    result.isDirectory,
                    base,
                    result.size,
                    result.createdAtMillis,
                    result.lastModifiedAtMillis,
                    result.lastAccessedAtMillis,
                    result.extras,
                )
            }
            else
            {
                // Without a symlink target, the delegate's metadata object is returned as is.
                result
            }
        }

    /**
     * Sorting gives callers an order that does not depend on the order in which the delegate lists
     * entries.
     */
    override fun list(dir: OkioPath): List<OkioPath> = delegate.list(dir).map { path -> path }
        .sorted()

    override fun openReadOnly(file: OkioPath): FileHandle = delegate.openReadOnly(file)

    override fun openReadWrite(file: OkioPath): FileHandle = delegate.openReadWrite(file)

    override fun source(file: OkioPath): Source = delegate.source(file)

    override fun sink(file: OkioPath): Sink
    {
        // A path with no parent skips directory creation and opens the sink directly.
        val path = file.parentFile()
        if (path != null)
        {
            // Runs before the delegate opens the sink, so writing to a new nested path does not
            // fail because a folder is missing.
            createDirectories(path)
        }
        return delegate.sink(file)
    }

    override fun createDirectory(dir: OkioPath): Unit = delegate.createDirectory(dir)

    override fun atomicMove(source: OkioPath, target: OkioPath): Unit = delegate.atomicMove(source, target)

    override fun delete(path: OkioPath): Unit = delegate.delete(path)

    /**
     * Wraps the delegate's text in the wrapper class name, for example
     * ForwardingFileSystem(<delegate text>).
     */
    override fun toString(): String = "${this::class.simpleName}($delegate)"
}
