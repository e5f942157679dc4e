/*
 * Central ad client: construction builds one OkHttp client with AuthInterceptor, a Retrofit AdsApi
 * on top of it, the Room token store, and the app-wide Coil image loader sharing the same HTTP
 * client. The class is its own coroutine scope on the main dispatcher; the report senders and
 * register launch fire-and-forget coroutines whose errors end in the scope's logging handler. Ad
 * lookups read the stored token, check the enabled flag, fetch an ad and return null on failure or
 * when the answer has no ad. Every lateinit field is set in init, so all are ready once
 * construction ends.
 */
package com.lorlerex.adverticalTVAds.domain

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.net.toUri

import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.lorlerex.adverticalTVAds.api.AdsApi
import com.lorlerex.adverticalTVAds.db.InformationItem
import com.lorlerex.adverticalTVAds.model.MemErrorException
import com.lorlerex.adverticalTVAds.model.general.AdvertisementsArea
import com.lorlerex.adverticalTVAds.model.general.NotEnabledException
import com.lorlerex.adverticalTVAds.model.responses.AdResponse

import androidx.room.Room
import com.lorlerex.adverticalTVAds.db.AppDatabase
import db.helper.InformationItemDaoImpl
import network.AdRequest
import network.AuthInterceptor
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.lang.reflect.Type

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class AdverticalTVAdsImpl(
    var enabled: Boolean,
    baseUrl: String,
    appContext: Context,
) : CoroutineScope {

    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope, so later report and
     * register calls still run.
     */
    private val job: Job = SupervisorJob()

    /**
     * Receives what the launched coroutines throw, such as MemErrorException from the report
     * senders, and only logs it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        Log.e(AdverticalTVAdsImpl::class.java.simpleName, e.toString())
    }

    /**
     * Rebuilt on each read but always from the same job and handler, so every launch shares one
     * parent.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main + exceptionHandler

    internal lateinit var baseUrlInterceptor: AuthInterceptor

    internal lateinit var api: AdsApi

    internal lateinit var informationDao: InformationItemDaoImpl

    /**
     * Copies a stored token, if there is one, into the interceptor and writes the same row back;
     * with no stored row nothing changes.
     */
    internal suspend fun checkIfTokenIsAvailable() {
        getInformationDao().getInformation()?.token?.let {
            baseUrlInterceptor.accessToken = it
            getInformationDao().saveInformation(InformationItem(it))

        }

    }

    private lateinit var context: Context

    private lateinit var okHttpClient: OkHttpClient

    /**
     * The flag is a public var, so it is read again at each call rather than fixed at
     * construction.
     */
    internal fun checkEnabled() {
        if (!enabled)
            throw NotEnabledException()
    }

    init {
        // Wire up the network and database dependencies
        context = appContext.applicationContext
        baseUrlInterceptor = AuthInterceptor()
        // This one interceptor serves this client, Retrofit and Coil, so its token and endpoint
        // apply to all their requests.
        okHttpClient = OkHttpClient.Builder().addInterceptor(baseUrlInterceptor).build()
        // Requests to the "epg" placeholder host are sent to baseUrl by the interceptor.
        api = Retrofit.Builder().baseUrl("http://epg/").client(okHttpClient)
            .addConverterFactory(AdsConverterFactory())
            .build().create(AdsApi::class.java)
        // On a version change without a migration, Room drops and rebuilds the table, so a stored
        // token is lost.
        informationDao = Room.databaseBuilder(context, AppDatabase::class.java, "advertical_tv_ads.db")
            .fallbackToDestructiveMigration().build().getInformationDao()

        val imageLoader = ImageLoader.Builder(context).apply {
            // 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB) of memory cache; the disk cache
            // below allows 500 MiB under cacheDir/ads_images.
            memoryCache { coil.memory.MemoryCache.Builder(context).maxSizeBytes(100 * 1024 * 1024).build() }
            diskCache { coil.disk.DiskCache.Builder().directory(context.cacheDir.resolve("ads_images")).maxSizeBytes(500L * 1024 * 1024).build() }
            callFactory(okHttpClient)
            components {
                // GIFs
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
        }.build()

        // Replaces the process-wide Coil loader, so every Coil image load in the app uses these
        // caches and this client.
        Coil.setImageLoader(imageLoader)

        // Set last, and null when baseUrl cannot be parsed as an HTTP or HTTPS URL.
        baseUrlInterceptor.endpointConfig = baseUrl.toHttpUrlOrNull()


    }

    /**
     * Returns at once; a failed report is logged here and then thrown, so the scope handler logs
     * it a second time. The four senders below follow the same steps with their own endpoint.
     */
    fun sendStartAction(url: String) {
        launch {
            val response = getApi().startAction(url)

            if (!response.isSuccessful)
                throw MemErrorException(
                    response.message,
                    response
                ).also {
                    Log.e(
                        AdverticalTVAdsImpl::class.java.simpleName,
                        it.toString()
                    )
                }

        }
    }

    fun sendClickAction(url: String) {
        launch {
            val response = getApi().clickAction(url)
            if (!response.isSuccessful)
                throw MemErrorException(
                    response.message,
                    response
                ).also {
                    Log.e(
                        AdverticalTVAdsImpl::class.java.simpleName,
                        it.toString()
                    )

                }
        }
    }

    fun sendCompleteAction(url: String) {
        launch {
            val response = getApi().completeAction(url)
            if (!response.isSuccessful)
                throw MemErrorException(
                    response.message,
                    response
                ).also {
                    Log.e(
                        AdverticalTVAdsImpl::class.java.simpleName,
                        it.toString()
                    )

                }
        }
    }

    fun sendSkipAction(url: String) {
        launch {
            val response = getApi().skipAction(url)
            if (!response.isSuccessful)
                throw MemErrorException(
                    response.message,
                    response

                ).also {
                    Log.e(
                        AdverticalTVAdsImpl::class.java.simpleName,
                        it.toString()
                    )

                }
        }
    }

    fun sendAssetLoadedAction(url: String) {
        launch {
            val response = getApi().loadedAction(url)
            if (!response.isSuccessful)
                throw MemErrorException(
                    response.message,
                    response
                ).also {
                    Log.e(
                        AdverticalTVAdsImpl::class.java.simpleName,
                        it.toString()
                    )
                }
        }
    }

    fun getApi() = api

    /** Registers the device tags with the ad server; the token it answers is kept for every ad request. */
    fun register(setData: Map<String, String>, unsetData: List<String>) {
        // The block is built and invoked in one step inside the coroutine; anything it throws goes
        // to the scope handler.
        launch { RegisterTagsBlock(this@AdverticalTVAdsImpl, setData, unsetData)() }
    }

    fun getInformationDao() = informationDao

    fun openLink(link: String?) {
        // A null link is ignored and nothing is opened.
        link ?: return

        Intent(Intent.ACTION_VIEW, link.toUri())
            .apply {
                // NEW_TASK is required because context is the application context, not an
                // Activity; if no app can handle the link, the error is only logged.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    context.startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    Log.e(AdverticalTVAdsImpl::class.java.simpleName, e.toString())
                }
            }
    }

    /**
     * Returns null when no token is stored, the client is disabled, the call fails or the answer
     * has no ad; caught exceptions are logged, not rethrown.
     */
    suspend fun getAdvertisementByType(
        advertisementsArea: AdvertisementsArea
    ): AdResponse? {
        return try {
            val token = getInformationDao().getInformation()?.token
                ?: throw IllegalStateException("No Token, Please Register")

            token.let {
                checkEnabled()
                getApi().getAdForArea(
                    token = it,
                    area = advertisementsArea,
                ).let {
                    // An answer without an ad is reported as no ad, so callers only need to test
                    // for null.
                    if (it.ad == null)
                        null
                    else
                        it
                }
            }
        } catch (e: Exception) {
            Log.e(
                AdverticalTVAdsImpl::class.java.simpleName,
                e.toString()
            )

            return null
        }
    }

    /**
     * Same steps as the enum overload, but the area string is sent as given; a null area fails at
     * the !! and so also ends in null.
     */
    suspend fun getAdvertisementByType(area: String?, contentId: String?): AdResponse? {
        return try {
            val token = getInformationDao().getInformation()?.token
                ?: throw IllegalStateException("No Token, Please Register")

            token.let {
                checkEnabled()
                getApi().getAdForAreaString(
                    token = it,
                    area = area!!,
                    contentId = contentId
                ).let {
                    if (it.ad == null)
                        null
                    else
                        it
                }
            }
        } catch (e: Exception) {
            Log.e(
                AdverticalTVAdsImpl::class.java.simpleName,
                e.toString()
            )

            return null
        }
    }
}

/** Ad calls (marked @AdRequest) answer VAST XML; the reports and tags answer JSON. */
private class AdsConverterFactory : Converter.Factory() {
    /**
     * Non-strict parsing skips XML elements that the model classes do not declare.
     */
    private val xml = SimpleXmlConverterFactory.createNonStrict()
    private val json = GsonConverterFactory.create()

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        if (annotations.any { it is AdRequest }) xml.responseBodyConverter(type, annotations, retrofit)
        else json.responseBodyConverter(type, annotations, retrofit)

    /**
     * Request bodies, such as TagsRequest, are always written as JSON.
     */
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        json.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    // The area enum goes into the query by its name.
    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? = null
}
