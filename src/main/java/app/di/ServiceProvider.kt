/*
 * Builds one dependency on demand, choosing what to build from kind: kinds 0 and 1 build Retrofit
 * API services, 2 and every kind above 3 build view models, and 3 builds a recommendations
 * repository. source and delegate are read differently in each branch, mostly as providers that
 * get() resolves at that moment. Nothing is cached, so each get() call builds a new object and
 * resolves its dependencies again. If a caller pairs a kind with the wrong kind of source or
 * delegate, the cast fails with ClassCastException inside get(), not when the object is
 * constructed.
 */
package app.di

import android.app.Application
import app.di.providers.LiveTvUseCase
import app.di.providers.PagingUseCase
import com.lorlerex.api.di.IpBlockingApi
import com.lorlerex.api.repositoriesimpl.ApplicationHolder
import com.lorlerex.common.data.CytaApi
import com.lorlerex.live.view.LiveSportsViewModel
import com.lorlerex.recommendations.data.RecommendationsApi
import com.lorlerex.recommendations.domain.RecommendationsRepositoryImpl
import com.lorlerex.torbevia.reminders.domain.GetRemindersUC
import com.lorlerex.torbevia.reminders.domain.ReminderRepositoryHolder
import com.lorlerex.torbevia.reminders.ui.RemindersViewModel
import com.fasterxml.jackson.databind.ObjectMapper
import com.squareup.moshi.Moshi
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ServiceProvider(private val source: Any, private val delegate: Any, private val kind: Int) : Provider<Any> {
    constructor(owner: Any?, source: Any, delegate: Any, kind: Int) : this(source, delegate, kind)

    /**
     * The result type is Any, so callers must cast it back to the type that their kind produces.
     */
    override fun get(): Any =
        when(kind) {
            0 -> {
                val objectMapper: ObjectMapper = (source as javax.inject.Provider<Any>).get() as ObjectMapper
                val okHttpClient: okhttp3.OkHttpClient = (delegate as javax.inject.Provider<Any>).get() as okhttp3.OkHttpClient
                // This Moshi is built with no custom adapters and backs the converter below, so
                // EnumJsonAdapterFactory is not registered for this service.
                val moshi = Moshi.Builder().build()
                val retrofit = Retrofit.Builder()
                    .baseUrl(config.AppConfig.serverUrl("https://ipcheck.ott.example/"))
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
                retrofit.create(IpBlockingApi::class.java)
            }

            1 -> {
                val objectMapper: ObjectMapper = (source as javax.inject.Provider<Any>).get() as ObjectMapper
                // In this branch delegate is cast to ConfiguredClientProvider rather than to a
                // Provider, and the HTTP client comes from createClient with that object's config
                // instead of an injected OkHttpClient.
                val retrofit = Retrofit.Builder()
                    .baseUrl("https://epg/")
                    .client(ConfiguredClientProvider.createClient((delegate as ConfiguredClientProvider).config))
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .build()
                retrofit.create(CytaApi::class.java)
            }

            2 -> {
                val liveTvUseCase: LiveTvUseCase = (source as javax.inject.Provider<Any>).get() as LiveTvUseCase
                val pagingUseCase: PagingUseCase = (delegate as javax.inject.Provider<Any>).get() as PagingUseCase
                // Each call builds a fresh view model from the use cases resolved just above.
                LiveSportsViewModel(liveTvUseCase, pagingUseCase)
            }

            3 -> {
                val recommendationsApi: RecommendationsApi = (source as javax.inject.Provider<Any>).get() as RecommendationsApi
                // Here delegate is the app binding (AppComponent's appProvider).
                val application = (delegate as javax.inject.Provider<Any>).get() as Application
                RecommendationsRepositoryImpl(recommendationsApi, application)
            }

            else -> {
                // This else branch takes every kind that is not 0 to 3, such as 4 or -1, and
                // builds the reminders view model from it.
                val getRemindersUC: GetRemindersUC = (source as javax.inject.Provider<Any>).get() as GetRemindersUC
                val reminderRepository: ReminderRepositoryHolder = (delegate as javax.inject.Provider<Any>).get() as ReminderRepositoryHolder
                RemindersViewModel(getRemindersUC, reminderRepository)
            }
        }
}
