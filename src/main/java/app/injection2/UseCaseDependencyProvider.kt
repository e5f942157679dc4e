package app.injection2

import app.di.Provider
import app.di.Provider2
import app.reflect.ContentSlot
import app.usecases.ChannelUseCaseA
import app.usecases.ChannelUseCaseB
import app.usecases.ChannelUseCaseC
import app.usecases.ProgramsUseCase
import app.usecases.RecommendationsUseCase
import app.usecases.RecordingsUseCase
import app.usecases.ReminderUseCaseA
import app.usecases.ReminderUseCaseB
import app.usecases.ReminderUseCaseC
import app.usecases.ReminderUseCaseD
import app.usecases.ReminderUseCaseE
import app.usecases.ReminderUseCaseF
import app.usecases.ReminderUseCaseG
import app.usecases.ReminderUseCaseH
import app.usecases.SubscriptionsUseCase
import com.lorlerex.adverticalTVAds.db.AppDatabase
import com.lorlerex.api.repositoriesimpl.HomeRepositoryImpl
import com.lorlerex.api.repositoriesimpl.LogoutRepositoryImpl
import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl
import com.lorlerex.api.repositoriesimpl.SubscriptionsRepositoryImpl
import com.lorlerex.common.repositories.RepositoryMarkerJ
import com.lorlerex.common.repositories.RepositoryMarkerW
import com.lorlerex.torbevia.domain.usecase.LogoutUseCase
import repositories.BookmarkPagingRepository
import repositories.ClearRepository
import repositories.ContinueWatchingRepository
import repositories.GuestRepository
import repositories.MyListFetchRepository
import repositories.MyListPagingRepository
import repositories.PrimaryRepositoryHolder
import repositories.ProfilesRepository
import repositories.RecommendationRepository
import repositories.SearchRepository
import repositories.SecondaryRepositoryHolder
import repositories2.HomeRepositoryHolder

class UseCaseDependencyProvider(
    private val provider: Provider2,
    private val index: Int,
) : Provider {
    // The first argument is accepted but not used.
    constructor(ignored: Any?, provider: Provider2, index: Int) : this(provider, index)

    /**
     * index selects the object to build. Each branch casts provider.get() to the type it needs,
     * and a mismatch throws ClassCastException. Each call creates a new instance, except the
     * fallback, which returns the DAO from the database.
     */
    override fun get(): Any {
        when (index) {
            0 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return BookmarkPagingRepository(repo)
            }

            // The cast only asserts the provided type; ClearRepository is built without it.
            1 -> {
                (provider.get() as MyAccountRepositoryImpl)
                return ClearRepository()
            }

            2 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return MyListPagingRepository(repo)
            }

            3 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return MyListFetchRepository(repo)
            }

            4 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return ContinueWatchingRepository(repo)
            }

            5 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return RecommendationRepository(repo)
            }

            6 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return SearchRepository(repo)
            }

            // The cast only asserts the type; ProfilesRepository takes no argument.
            7 -> {
                (provider.get() as MyAccountRepositoryImpl)
                return ProfilesRepository()
            }

            8 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return GuestRepository(repo)
            }

            9 -> {
                val repo = provider.get() as LogoutRepositoryImpl
                return LogoutUseCase(repo)
            }

            10 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return PrimaryRepositoryHolder(repo)
            }

            11 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return SecondaryRepositoryHolder(repo)
            }

            12 -> {
                val repo = provider.get() as HomeRepositoryImpl
                return HomeRepositoryHolder(repo)
            }

            13 -> {
                val repo = provider.get() as HomeRepositoryImpl
                // The fully qualified name selects RepositoryWrapper from the repositories2
                // package.
                return repositories2.RepositoryWrapper(repo)
            }

            14 -> {
                val repo = provider.get() as SubscriptionsRepositoryImpl
                return ProgramsUseCase(repo)
            }

            15 -> {
                val repo = provider.get() as SubscriptionsRepositoryImpl
                return RecordingsUseCase(repo)
            }

            16 -> {
                val repo = provider.get() as RepositoryMarkerW
                return ReminderUseCaseA(repo)
            }

            17 -> {
                val repo = provider.get() as RepositoryMarkerW
                return ReminderUseCaseB(repo)
            }

            // The cast only asserts the type; ReminderUseCaseC takes no argument.
            18 -> {
                (provider.get() as RepositoryMarkerW)
                return ReminderUseCaseC()
            }

            19 -> {
                val repo = provider.get() as RepositoryMarkerW
                return ReminderUseCaseD(repo)
            }

            20 -> {
                val repo = provider.get() as RepositoryMarkerW
                return ReminderUseCaseE(repo)
            }

            21 -> {
                val repo = provider.get() as RepositoryMarkerW
                return ReminderUseCaseF(repo)
            }

            // The cast only asserts the type; RecommendationsUseCase takes no argument.
            22 -> {
                (provider.get() as SubscriptionsRepositoryImpl)
                return RecommendationsUseCase()
            }

            23 -> {
                val repo = provider.get() as SubscriptionsRepositoryImpl
                return SubscriptionsUseCase(repo)
            }

            24 -> {
                val repo = provider.get() as RepositoryMarkerJ
                return ChannelUseCaseA(repo)
            }

            25 -> {
                val repo = provider.get() as RepositoryMarkerJ
                return ChannelUseCaseB(repo)
            }

            26 -> {
                val repo = provider.get() as RepositoryMarkerJ
                return ChannelUseCaseC(repo)
            }

            27 -> {
                val repo = provider.get() as RepositoryMarkerW
                return ReminderUseCaseG(repo)
            }

            // The cast only asserts the type; ReminderUseCaseH takes no argument.
            28 -> {
                (provider.get() as RepositoryMarkerW)
                return ReminderUseCaseH()
            }

            else -> {
                // Every index outside 0..28, including negative ones, returns informationDao from
                // this database type.
                val db = provider.get() as AppDatabase
                val dao = db.informationDao()
                // The DAO is passed to ContentSlot.check before it is returned.
                ContentSlot.check(dao)
                return dao
            }
        }
    }
}
