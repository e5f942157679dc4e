/*
 * Builds the image cache location under a given directory by joining the fixed relative name
 * image_cache with exactly one separator. getPathRoot measures a path's root prefix, and a cache
 * name that already has a root is returned unchanged rather than appended.
 */
package app.imagecache

import app.util.CodecHelpers
import java.io.File

abstract class CacheFileResolver : CodecHelpers() {
    companion object{
        private val CACHE_DIR = File("image_cache")

        @JvmStatic
        fun resolveCacheFile(dir: File): File {
            val dirPath = dir.toString()
            val rootLength = getPathRoot(CACHE_DIR.path).length
            // With '/' as separator, dir /data/files gives /data/files/image_cache, dir
            // /data/files/ gives the same path without a doubled slash, and an empty dir gives
            // just image_cache.
            return if (rootLength > 0) CACHE_DIR
            else if (dirPath.isNotEmpty() && !dirPath.endsWith(File.separatorChar)) {
                File("$dirPath${File.separatorChar}$CACHE_DIR")
            } else File("$dirPath$CACHE_DIR")
        }

        // Root prefix of the path: a leading separator, a UNC share or a drive prefix.
        private fun getPathRoot(path: String): String {
            val separatorChar = File.separatorChar
            var result = 0
            // Traced with '/' as separator: //host/share/x gives //host/share/, //host gives /, /x
            // gives /, C:/x gives C:/, C: gives C:, and image_cache gives an empty root.
            val firstSlash = path.indexOf(separatorChar, 0)
            if (firstSlash == 0) {
                if (path.length > 1 && path[1] == separatorChar) {
                    val secondSlash = path.indexOf(separatorChar, 2)
                    if (secondSlash >= 0) {
                        val thirdSlash = path.indexOf(separatorChar, secondSlash + 1)
                        result = if (thirdSlash >= 0) thirdSlash + 1 else path.length
                    } else {
                        result = 1
                    }
                } else {
                    result = 1
                }
            } else if (firstSlash > 0 && path[firstSlash - 1] == ':') {
                result = firstSlash + 1
            } else if (firstSlash == -1 && path.endsWith(':')) {
                result = path.length
            }

            return path.substring(0, result)
        }
    }
}
