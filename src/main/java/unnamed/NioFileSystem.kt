/*
 * Reads file metadata and performs atomic moves through java.nio, converting OkioPath to nio Path.
 * metadataOrNull maps a path's basic attributes into op4, giving null when the lookup fails.
 * atomicMove rethrows nio failures as IOException types.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import unnamed.OkioPath.Companion.get

open class NioFileSystem : IoDispatcher() {

    override fun metadataOrNull(path: OkioPath): op4? =
        path.toNioPath().readMetadata()

    override fun toString(): String = "NioSystemFileSystem"

    fun Path.readMetadata(): op4? {
        val attributes = try {
            // NOFOLLOW_LINKS makes a symlink report its own attributes, so its target is read
            // separately below.
            Files.readAttributes(this, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            // Any FileSystemException, including a missing file, yields no metadata.
            return null
        }
        val symlinkTarget = if (attributes.isSymbolicLink) {
            Files.readSymbolicLink(this)
        } else null
        return op4(
            attributes.isRegularFile,
            attributes.isDirectory,
            symlinkTarget?.get(),
            attributes.size(),
            attributes.creationTime()?.millis,
            attributes.lastModifiedTime()?.millis,
            attributes.lastAccessTime()?.millis,
        )
    }

    val java.nio.file.attribute.FileTime.millis: Long?
        get() = toMillis().takeIf { it != 0L }

    override fun atomicMove(source: OkioPath, target: OkioPath) {
        try {
            // REPLACE_EXISTING lets the move overwrite an existing target.
            Files.move(source.toNioPath(), target.toNioPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
        } catch (e: NoSuchFileException) {
            throw FileNotFoundException(e.message)
        } catch (e: UnsupportedOperationException) {
            throw IOException("atomic move not supported")
        }
    }
}
