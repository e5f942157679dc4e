/*
 * Moves files and reads file metadata through java.nio. move asks for one atomic step that
 * replaces any existing target, and turns a missing source or an unsupported option into java.io
 * exceptions. getMetadata reads basic attributes of the path itself without following links,
 * returns null on a filesystem error, and converts each timestamp through the companion helper.
 */
package filesystem.nio

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime
import paths.Source

class NioSystemFileSystem : SystemFileSystem() {
    override fun move(source: FsPath, target: FsPath) {
        try {
            // An existing target is overwritten in the same atomic step; a missing source surfaces
            // as FileNotFoundException.
            Files.move(source.toNioPath(), target.toNioPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
        } catch (e: NoSuchFileException) {
            throw FileNotFoundException(e.message)
        } catch (e: UnsupportedOperationException) {
            throw IOException("atomic move not supported")
        }
    }

    override fun toString(): String {
        return "NioSystemFileSystem"
    }

    override fun getMetadata(path: FsPath): FileMetadata? {
        val nioPath = path.toNioPath()
        val attributes = try {
            // NOFOLLOW_LINKS makes a symbolic link report its own attributes, so isSymbolicLink
            // can be true below.
            Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            // Any FileSystemException, including a missing path, yields null; other IOExceptions
            // still propagate.
            return null
        }

        // The link target is read only for links, and a failure here is not caught.
        val symlinkTarget = if (attributes.isSymbolicLink) Files.readSymbolicLink(nioPath) else null

        return FileMetadata(
                attributes.isRegularFile,
                attributes.isDirectory,
                symlinkTarget?.toString()?.let { Source.fromString(it, false) },
                attributes.size(),
                attributes.creationTime()?.fileTimeToMillis(),
                attributes.lastModifiedTime()?.fileTimeToMillis(),
                attributes.lastAccessTime()?.fileTimeToMillis()
        )
    }

    companion object {
        // A zero time is reported as absent
        @JvmStatic
        fun FileTime.fileTimeToMillis(): Long? {
            val m = toMillis()
            return if (m == 0L) null else m
        }
    }
}
