/*
 * Acts as one javax.inject Provider that builds a different object for each index. Every get()
 * call reads the wrapped provider once and casts the result to the type that index expects. It
 * then returns a repository, use case, holder or database DAO built from that result. The wrapped
 * provider must therefore supply the type that matches the index, or the cast throws
 * ClassCastException. Indexes 0 to 28 have their own case, and any other index, negative ones
 * included, returns the pvrTaskDao.
 */
package app.di.providers2

import com.lorlerex.api.repositoriesimpl.DeviceReplacer
import com.lorlerex.api.repositoriesimpl.NoOpRepository
import com.lorlerex.api.repositoriesimpl.SubscriptionsRepositoryImpl
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.repositories.CommonRepository
import com.lorlerex.common.repositories.MediaRepository
import com.lorlerex.common.repositories.DetailsRepository
import com.lorlerex.common.repositories.RecommendationsRepository
import com.lorlerex.recommendations.domain.usecase.RecommendationsUseCase
import com.lorlerex.recommendations.domain.usecase.ScreensaverUseCase
import com.lorlerex.torbevia.AppDatabase
import javax.inject.Provider
import dagger.internal.Preconditions
import app.crash.LocalizedResources
import data.repository.CheckIfRecordUseCase
import data.repository.CheckIfReminderUseCase
import data.repository.DeleteDeviceUseCase
import data.repository.FavoriteActionUseCase
import data.repository.GetClearKeyUseCase
import data.repository.GetDevicesUseCase
import data.repository.GetPlayableLargeDescriptionUseCase
import data.repository.GetPlaybillRecommendationsUseCase
import data.repository.GetRecordsProductsUseCase
import data.repository.GetSeasonEpisodesUseCase
import data.repository.GetVodRecommendationsUseCase
import usecase.PlayChannelForIconUseCase
import usecase.SeriesReminderUseCase
import usecase.RateUseCase
import data.repository.PlayChannelToGetProductsUseCase
import data.repository.RecordActionUseCase
import data.repository.ReminderActionUseCase

/**
 * Builds the dependency registered under [index], reading its input from [provider].
 */
class ServiceProvider(
    val provider: Provider<*>,
    val index: Int
) : Provider<Any> {

    // The first argument is not used.
    constructor(component: Any?, provider: Provider<*>, index: Int) : this(provider, index)

    /**
     * Cases 0 to 24 call a constructor, so each get() returns a new object for them. Cases from 25
     * on return whatever the database's DAO accessor returns.
     */
    override fun get(): Any {

        return when (index) {

            // Indexes 0, 1 and 2 wrap the same CommonRepository type in three different holder
            // classes.
            0 -> {

                val repo = provider.get() as CommonRepository
                CommonRepositoryProvider(repo)

            }

            1 -> {

                val repo = provider.get() as CommonRepository
                CommonRepositoryConsumer(repo)

            }

            2 -> {

                val repo = provider.get() as CommonRepository
                CommonRepositoryWrapper(repo)

            }

            3 -> {

                val repo = provider.get() as RecommendationsRepository
                RecommendationsUseCase(repo)

            }

            4 -> {

                val repo = provider.get() as RecommendationsRepository
                ScreensaverUseCase(repo)

            }

            // The provider is still read and cast even though the use case takes no argument, so a
            // provider of the wrong type fails here as in the other cases. Indexes 9, 12, 13 and
            // 20 do the same.
            5 -> {

                provider.get() as MediaRepository
                CheckIfRecordUseCase()

            }

            6 -> {

                val repo = provider.get() as MediaRepository
                CheckIfReminderUseCase(repo)

            }

            7 -> {

                // Indexes 7 and 10 expect a DeviceReplacer, the type that index 22 builds from a
                // CytaApi.
                val repo = provider.get() as DeviceReplacer
                DeleteDeviceUseCase(repo)

            }

            8 -> {

                val repo = provider.get() as MediaRepository
                FavoriteActionUseCase(repo)

            }

            9 -> {

                provider.get() as MediaRepository
                GetClearKeyUseCase()

            }

            10 -> {

                val repo = provider.get() as DeviceReplacer
                GetDevicesUseCase(repo)

            }

            11 -> {

                val repo = provider.get() as MediaRepository
                GetPlayableLargeDescriptionUseCase(repo)

            }

            12 -> {

                provider.get() as MediaRepository
                GetRecordsProductsUseCase()

            }

            13 -> {

                provider.get() as MediaRepository
                GetSeasonEpisodesUseCase()

            }

            14 -> {

                val repo = provider.get() as MediaRepository
                PlayChannelToGetProductsUseCase(repo)

            }

            15 -> {

                // Indexes 15 and 17 read a DetailsRepository. The other use cases from 5 to 21,
                // apart from 7 and 10, read a MediaRepository.
                val repo = provider.get() as DetailsRepository
                GetPlaybillRecommendationsUseCase(repo)

            }

            16 -> {

                val repo = provider.get() as MediaRepository
                ReminderActionUseCase(repo)

            }

            17 -> {

                val repo = provider.get() as DetailsRepository
                GetVodRecommendationsUseCase(repo)

            }

            18 -> {

                val repo = provider.get() as MediaRepository
                SeriesReminderUseCase(repo)

            }

            19 -> {

                val repo = provider.get() as MediaRepository
                PlayChannelForIconUseCase(repo)

            }

            20 -> {

                provider.get() as MediaRepository
                RecordActionUseCase()

            }

            21 -> {

                val repo = provider.get() as MediaRepository
                RateUseCase(repo)

            }

            22 -> {

                val api = provider.get() as CytaApi
                DeviceReplacer(api)

            }

            23 -> {

                // Index 23 calls createLocalizedContext only for its effect and discards its
                // result. It then returns the NoOpRepository created before the call.
                val dispatcher = provider.get() as LocalizedResources

                val repository = NoOpRepository()

                dispatcher.createLocalizedContext()

                repository

            }

            24 -> {

                // Index 24 reads the same CytaApi type as index 22 but builds a
                // SubscriptionsRepositoryImpl instead.
                val api = provider.get() as CytaApi
                SubscriptionsRepositoryImpl(api)

            }

            25 -> {

                // Indexes 25 to 28 and the else branch each read an AppDatabase and return one of
                // its DAOs.
                val db = provider.get() as AppDatabase
                val dao = db.bookmarkDao()

                // Every dao passes through Preconditions.checkNotNullFromProvides before it is returned. The cases
                // up to else do the same.
                Preconditions.checkNotNullFromProvides(dao)

                dao

            }

            26 -> {

                val db = provider.get() as AppDatabase
                val dao = db.favoriteDao()

                Preconditions.checkNotNullFromProvides(dao)

                dao

            }

            27 -> {

                val db = provider.get() as AppDatabase
                val dao = db.playBillDao()

                Preconditions.checkNotNullFromProvides(dao)

                dao

            }

            28 -> {

                val db = provider.get() as AppDatabase
                val dao = db.profileDao()

                Preconditions.checkNotNullFromProvides(dao)

                dao

            }

            else -> {

                // This branch is reached for any index not listed above, such as 29 or -1.
                val db = provider.get() as AppDatabase
                val dao = db.pvrTaskDao()

                Preconditions.checkNotNullFromProvides(dao)

                dao

            }

        }

    }

}
