/*
 * Each get() builds one object for a fixed index. It reads the single provider once, casts the
 * value to the repository type that index expects, and wraps it in a new instance. Any index
 * outside the listed ones returns the information DAO from AppDatabase instead. Provider and index
 * are fixed at construction, so one instance always yields the same kind of object, but a fresh
 * one per call with nothing cached. Pairing an index with a provider of another type compiles,
 * then fails at the cast when get() runs.
 */
package app.injection2

import com.lorlerex.adverticalTVAds.db.AppDatabase
import com.lorlerex.api.repositoriesimpl.HomeRepositoryImpl
import com.lorlerex.api.repositoriesimpl.KidsRepositoryImpl
import com.lorlerex.api.repositoriesimpl.LogoutRepositoryImpl
import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl
import com.lorlerex.api.repositoriesimpl.SubscriptionsRepositoryImpl
import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl
import com.lorlerex.torbevia.domain.usecase.RepositoryHolder
import dagger.internal.Preconditions
import app.usecases.SubscriptionsUseCase
import javax.inject.Provider
import repositories.BookmarkListRepository
import repositories.BookmarkPagingRepository
import myaccount.GetMyViewHistoryTableUseCase
import myaccount.GetMyViewHistoryUseCase
import myaccount.GetRatesPagingUseCase
import myaccount.GetRatesUseCase
import myaccount.GetRentalHistoryUseCase
import repositories.MyListFetchRepository
import repositories.MyListPagingRepository
import repositories.PrimaryRepositoryHolder
import repositories.SecondaryRepositoryHolder
import repositories2.RepositoryWrapper
import guideusecases.ChannelsProgramByGenreUseCase
import guideusecases.ChannelsProgramUseCase
import usecases.CreateKidProfileUseCase
import usecases.DeleteSubscriptionsUseCase
import usecases.EditKidProfileUseCase
import guideusecases.FetchAllChannelsUseCase
import guideusecases.FetchChannelsUseCase
import guideusecases.FetchGenresUseCase
import guideusecases.FetchProgramsForChannelUseCase
import guideusecases.FetchTVGuideAdvertisementUseCase
import guideusecases.GetAvailableDaysUseCase
import usecases.GetBillingHistoryCase
import usecases.GetKidsProfilesUseCase
import usecases.GetSubscriptionsUseCase

/**
 * The use cases of the view models, one per index; AppComponent builds them (as its module binding
 * factories) over the repository each one reads: 0-8, 10 and 11 the my-account repository (my
 * list, bookmarks, viewing history, rates, rental history), 9 the logout repository, 12-13 home,
 * 14-15 and 22-23 subscriptions, 16-21 and 27-28 the TV guide repository, 24-26 the kids one (KidsRepositoryImpl).
 */
class UseCaseDependencyProvider(
    private val provider: Provider<*>,
    private val index: Int,
) : dagger.internal.Factory<Any> {
    // The first argument is accepted but not used.
    constructor(ignored: Any?, provider: Provider<*>, index: Int) : this(provider, index)

    /**
     * The return type is Any, so callers get no compile-time check that an index gives the object
     * they expect. A null from the provider fails the non-null cast in every branch.
     */
    override fun get(): Any {
        // Branches are matched by exact index. Renumbering or swapping two branches silently
        // changes which object a binding receives. Indices sharing a repository type, such as 0 to
        // 8, give no cast error to reveal the swap.
        when (index) {
            // Indices 0 to 3 take the same repository type and differ only in the wrapper built
            // around it.
            0 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return BookmarkPagingRepository(repo)
            }

            1 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return BookmarkListRepository(repo)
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
                return GetMyViewHistoryTableUseCase(repo)
            }

            5 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return GetMyViewHistoryUseCase(repo)
            }

            6 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return GetRatesPagingUseCase(repo)
            }

            7 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return GetRatesUseCase(repo)
            }

            8 -> {
                val repo = provider.get() as MyAccountRepositoryImpl
                return GetRentalHistoryUseCase(repo)
            }

            // This RepositoryHolder is the com.lorlerex.torbevia.domain.usecase one from the
            // imports. Branch 12 builds a different class of the same simple name through its
            // fully qualified repositories2 name. Removing that qualifier would make branch 12
            // build this type instead.
            9 -> {
                val repo = provider.get() as LogoutRepositoryImpl
                return RepositoryHolder(repo)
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
                return repositories2.RepositoryHolder(repo)
            }

            13 -> {
                val repo = provider.get() as HomeRepositoryImpl
                return RepositoryWrapper(repo)
            }

            14 -> {
                val repo = provider.get() as SubscriptionsRepositoryImpl
                return GetBillingHistoryCase(repo)
            }

            15 -> {
                val repo = provider.get() as SubscriptionsRepositoryImpl
                return SubscriptionsUseCase(repo)
            }

            16 -> {
                val repo = provider.get() as TvGuideRepositoryImpl
                return ChannelsProgramByGenreUseCase(repo)
            }

            17 -> {
                val repo = provider.get() as TvGuideRepositoryImpl
                return ChannelsProgramUseCase(repo)
            }

            18 -> {
                val repo = provider.get() as TvGuideRepositoryImpl
                return FetchChannelsUseCase(repo)
            }

            19 -> {
                val repo = provider.get() as TvGuideRepositoryImpl
                return FetchGenresUseCase(repo)
            }

            20 -> {
                val repo = provider.get() as TvGuideRepositoryImpl
                return FetchProgramsForChannelUseCase(repo)
            }

            21 -> {
                val repo = provider.get() as TvGuideRepositoryImpl
                return GetAvailableDaysUseCase(repo)
            }

            // Indices 22 and 23 cast to the same subscriptions type as 14 and 15. A provider typed
            // for one pair therefore also satisfies the other.
            22 -> {
                val repo = provider.get() as SubscriptionsRepositoryImpl
                return DeleteSubscriptionsUseCase(repo)
            }

            23 -> {
                val repo = provider.get() as SubscriptionsRepositoryImpl
                return GetSubscriptionsUseCase(repo)
            }

            24 -> {
                val repo = provider.get() as KidsRepositoryImpl
                return CreateKidProfileUseCase(repo)
            }

            25 -> {
                val repo = provider.get() as KidsRepositoryImpl
                return EditKidProfileUseCase(repo)
            }

            26 -> {
                val repo = provider.get() as KidsRepositoryImpl
                return GetKidsProfilesUseCase(repo)
            }

            27 -> {
                val repo = provider.get() as TvGuideRepositoryImpl
                return FetchAllChannelsUseCase(repo)
            }

            28 -> {
                val repo = provider.get() as TvGuideRepositoryImpl
                return FetchTVGuideAdvertisementUseCase(repo)
            }

            else -> {
                // Every index outside 0 to 28, such as 29 or -1, lands here. A wrong index shows
                // up as a cast failure to AppDatabase, not as an error naming the index. The DAO
                // is returned as is, not wrapped.
                val db = provider.get() as AppDatabase
                // A provided binding may not be null.
                return Preconditions.checkNotNullFromProvides(db.getInformationDao())
            }
        }
    }
}
