package com.lorlerex.adverticalTVAds.domain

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
import com.lorlerex.torbevia.App

import injection.ComponentHolder
import modules.DatabaseModule
import modules.NetworkFactory
import providers.AppContextProvider
import factories.DaoFactory
import net.landevan.soeasy.qoe.core.DelegatingWrapper
import db.helper.InformationItemDaoImpl
import network.AuthInterceptor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * enabled is checked only before ad fetches. The action reports below send regardless of it.
 */
class AdverticalTVAdsImpl(
    var enabled: Boolean,
    baseUrl: String,
) : CoroutineScope {

    private val job = Job()

    /**
     * Coroutines start on Main, and cancelling job cancels every one launched here.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private lateinit var baseUrlInterceptor: AuthInterceptor

    private lateinit var api: AdsApi

    private lateinit var informationDao: InformationItemDaoImpl

    /**
     * Copies the stored token into the interceptor and saves the same item back. Nothing happens
     * when no token is stored.
     */
    private suspend fun checkIfTokenIsAvailable() {
        getInformationDao().getInformation()?.token?.let {
            baseUrlInterceptor.token = it
            getInformationDao().saveInformation(InformationItem(it))

        }

    }

    private lateinit var context: Context

    private lateinit var okHttpClient: OkHttpClient

    private fun checkEnabled() {
        if (!enabled)
            throw NotEnabledException()
    }

    /**
     * Every lateinit field is assigned here, so none can be read unset after construction.
     */
    init {
        // Wire up the network and database dependencies
        val appComponent = ComponentHolder.appComponent
        val networkModule = DelegatingWrapper(13)
        val databaseModule = DatabaseModule()
        val interceptorProvider = dagger.internal.DoubleCheck.provider(NetworkFactory(networkModule, 0))
        val apiClientProvider = NetworkFactory(networkModule, 1)
        val apiProvider = dagger.internal.DoubleCheck.provider(D7.c_2(networkModule, apiClientProvider, 8))
        val contextProvider = AppContextProvider(appComponent, 5)
        val databaseProvider = dagger.internal.DoubleCheck.provider(D7.c_2(databaseModule, contextProvider, 7))
        val informationDaoProvider = dagger.internal.DoubleCheck.provider(DaoFactory(databaseModule, databaseProvider, 29))
        baseUrlInterceptor = interceptorProvider.get()
        api = apiProvider.get()
        informationDao = informationDaoProvider.get()
        context = appComponent.application as App
        // The image loader below reuses this client for its requests.
        okHttpClient = NetworkFactory.provideOkHttpClient(networkModule)

        val imageLoader = ImageLoader.Builder(context).apply {
            b(100)
            b(500)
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

        // Sets a process-wide loader, so the most recently constructed instance replaces any
        // earlier one.
        Coil.setImageLoader(imageLoader)

        // An unparseable URL becomes null here.
        baseUrlInterceptor.baseUrl = baseUrl.toHttpUrlOrNull()


    }

    fun sendStartAction(url: String) {
        // Fire-and-forget: a failed response is logged and thrown inside the coroutine, never to
        // the caller.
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

    fun getInformationDao() = informationDao

    fun openLink(link: String?) {
        // A null link does nothing.
        link ?: return

        Intent(Intent.ACTION_VIEW, link.toUri())
            .apply {
                // NEW_TASK is required because context is the Application, not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
    }

    /**
     * Returns null on a missing token, disabled state, request failure or an empty ad. Each case
     * is logged and swallowed.
     */
    suspend fun getAdvertisementByType(
        advertisementsArea: AdvertisementsArea
    ): AdResponse? {
        return try {
            val token = getInformationDao().getInformation()?.token
                ?: throw IllegalStateException("No Token, Please Register")

            token.let {
                // Runs after the token lookup, so a missing token is reported before the disabled
                // state.
                checkEnabled()
                getApi().getAdForArea(
                    token = it,
                    area = advertisementsArea,
                ).let {
                    // A response without an ad is reported as null, the same as a failure.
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
     * A null area throws at !!, and the catch turns that into null. vastType and creativeType stay
     * null and are omitted.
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
