/*
 * Keeps a single, lazily built set of Media3 download objects for the whole process: a database
 * provider, a cache directory, an HTTP data source factory, and the download manager with its
 * tracker. Every getter is synchronized on the object and creates its value only while the field
 * is still null, so later calls return the same instance. The cache and the manager both use the
 * shared database provider, and the manager and tracker share one HTTP factory. Because each
 * getter builds what it depends on, callers may start from initDownloadManager or from any getter,
 * in any order.
 */
package app.crash

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.offline.DownloadManager
import app.download.DownloadTracker
import app.prefs.PrefsHelper
import okhttp3.OkHttpClient
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.Executors

object DownloadManagerHolder {

    @JvmField
    var simpleCache: SimpleCache? = null
    @JvmField
    var databaseProvider: StandaloneDatabaseProvider? = null
    @JvmField
    var downloadDirectory: File? = null
    @JvmField
    var httpDataSourceFactory: androidx.media3.datasource.HttpDataSource.Factory? = null
    @JvmField
    var downloadManager: DownloadManager? = null
    @JvmField
    var downloadHelper: DownloadTracker? = null
    @JvmField
    var cacheDataSourceFactory: CacheDataSource.Factory? = null
    /**
     * Read only on the first getHttpDataSourceFactory call. It must be assigned before that call
     * for downloads to go through OkHttp; assigning it later has no effect on the factory already
     * built.
     */
    @JvmField
    var okHttpClient: OkHttpClient? = null
    init {
        PrefsHelper.getStringPref("profileDownloadQuality", null)
    }

    /** Builds the download manager and its tracker once; returns the tracker. */
    @Synchronized
    fun initDownloadManager(context: Context): DownloadTracker? {
        // Only the manager is checked here. Once it exists, the tracker built alongside it is
        // returned unchanged, and no second manager or tracker is created.
        if (downloadManager == null) {
            // The manager runs its work on a pool of six threads, while setMaxParallelDownloads
            // below still allows only one download at a time. It takes the same database provider
            // that getDownloadCache hands to the cache.
            val manager = DownloadManager(
                context,
                getDatabaseProvider(context)!!,
                getDownloadCache(context)!!,
                getHttpDataSourceFactory(),
                Executors.newFixedThreadPool(6)
            )
            downloadManager = manager
            downloadHelper = DownloadTracker(
                getHttpDataSourceFactory(),
                manager
            )
            downloadManager?.setMaxParallelDownloads(1)
        }
        return downloadHelper
    }

    @Synchronized
    fun getDatabaseProvider(context: Context): DatabaseProvider? {
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context)
        }
        return databaseProvider
    }

    @Synchronized
    fun getDownloadCache(context: Context): Cache? {
        if (simpleCache == null) {
            // Content goes into a downloads subfolder of getDownloadDirectory, for example the
            // external files dir followed by /downloads. NoOpCacheEvictor never evicts entries to
            // make room, so cached content stays until it is removed explicitly.
            val downloadContentDirectory = File(getDownloadDirectory(context), "downloads")
            val evictor = NoOpCacheEvictor()
            val databaseProvider = getDatabaseProvider(context)!!
            simpleCache = SimpleCache(downloadContentDirectory, evictor, databaseProvider)
        }
        return simpleCache
    }

    @Synchronized
    fun getDownloadDirectory(context: Context): File? {
        if (downloadDirectory == null) {
            // External app storage is tried first. getExternalFilesDir returns null when shared
            // storage is unavailable, and in that case the internal filesDir is used instead.
            downloadDirectory = context.getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = context.filesDir
            }
        }
        return downloadDirectory
    }

    /**
     * Calls initDownloadManager only for its side effect, then returns the same tracker that
     * method already returns.
     */
    @Synchronized
    fun getDownloadHelper(context: Context): DownloadTracker? {
        initDownloadManager(context)
        return downloadHelper
    }

    @Synchronized
    fun getHttpDataSourceFactory(): HttpDataSource.Factory {
        if (httpDataSourceFactory == null) {
            // Runs on the first call only. It installs a process-wide default CookieHandler that
            // accepts every cookie, so it affects every java.net connection that uses the default
            // handler, not just downloads.
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
            CookieHandler.setDefault(cookieManager)
            // OkHttp is used only if okHttpClient was set before this first call. Otherwise the
            // platform HTTP stack is used, set to follow redirects that switch between http and
            // https.
            httpDataSourceFactory = if (okHttpClient != null) {
                OkHttpDataSource.Factory(okHttpClient!!)
            } else {
                DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            }
        }
        return httpDataSourceFactory!!
    }
}
