/*
 * Builds dependency-injection objects on demand: one Factory class serves many bindings, and the
 * providerId given at construction picks which object get() returns. Each get() call asks
 * inputProvider for a single dependency and casts it to the type its branch needs. It then wraps
 * that dependency in a use case, repository or holder, so most branches construct a new object per
 * call, while sharing of the dependency itself rests on the input provider. A mismatch between id
 * and input provider surfaces as a ClassCastException at get(), not at construction.
 */
package app.di.providers

import javax.inject.Provider
import app.crash.LocalizedResources
import usecases.FetchPreviewThumbnailsUseCase
import usecases.AllChannelsUseCase
import usecases.FetchChannelsGroupedUseCase
import usecases.FetchLiveTVAdvertisementUseCase
import usecases.GetChannelsProgramUseCase
import usecases.LiveProgramForChannelUseCase
import usecases.GetPlaybillDetailsUseCase
import usecases.GetVodDetailsUseCase
import usecases.FiltersUseCase
import usecases.SearchRecoUseCase
import usecases.SearchRibbonsUseCase
import usecases.SearchUseCase
import usecases.GetInfoTextUseCase
import usecases.SearchAutoCompleteUseCase
import usecases.SearchPagingUseCase
import com.lorlerex.api.di.IpBlockingApi
import com.lorlerex.api.repositoriesimpl.DeviceReplacer
import com.lorlerex.api.repositoriesimpl.ErrorMessageMapper
import com.lorlerex.api.repositoriesimpl.IpBlockingRepositoryImpl
import com.lorlerex.api.repositoriesimpl.LiveRepositoryImpl
import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl
import com.lorlerex.api.repositoriesimpl.PlayerDetailsRepositoryImpl
import com.lorlerex.api.repositoriesimpl.SearchRepositoryImpl
import com.lorlerex.api.repositoriesimpl.SettingsRepositoryImpl
import com.lorlerex.common.repositories.RemindersRepository
import com.lorlerex.common.repositories.AdvertisementRepository
import com.lorlerex.api.repositoriesimpl.ApplicationHolder
import com.lorlerex.torbevia.AppDatabase
import com.lorlerex.torbevia.domain.usecase.ReminderUseCases
import login.ReplaceDeviceUseCase
import myaccount.AccountDetailsUseCase
import repositories.BookmarkRepository
import repositories.MyListRepository
import myaccount.DeleteMyViewHistoryUseCase
import myaccount.DeleteRatesUseCase
import myaccount.AccountSettingsUseCase
import myaccount.AccountInfoUseCase
import app.holders.ApiRepositoryWrapper
import app.holders.ApiRepositoryHolder
import app.holders.RepositoryHolder as SettingsRepositoryHolder

class SwitchingProvider(val inputProvider: Provider<*>, val providerId: Int):
dagger.internal.Factory<Any> {

    /**
     * The first argument is ignored; this form only forwards the provider and id.
     */
    constructor(unused: Any?, inputProvider: Provider<*>, providerId: Int) : this(inputProvider, providerId)

    override fun get(): Any {
        // The result is typed Any, so the id alone decides the real type a binding receives.
        // Renumbering a branch changes what every existing binding with that id gets.
        return when(providerId){
            // Ids 0 to 4 all take a LiveRepositoryImpl: the live screen's use cases.
            0 -> AllChannelsUseCase(inputProvider.get() as LiveRepositoryImpl)
            1 -> FetchChannelsGroupedUseCase(inputProvider.get() as LiveRepositoryImpl)
            2 -> LiveProgramForChannelUseCase(inputProvider.get() as LiveRepositoryImpl)
            // Id 3 is the one branch among 0 to 4 that takes an AdvertisementRepository rather
            // than a LiveRepositoryImpl.
            3 -> FetchLiveTVAdvertisementUseCase(inputProvider.get() as AdvertisementRepository)
            4 -> GetChannelsProgramUseCase(inputProvider.get() as LiveRepositoryImpl)
            // Id 5 yields a repository implementation built on the IP blocking API rather than a
            // use case.
            5->IpBlockingRepositoryImpl(
                api = inputProvider.get() as IpBlockingApi
            )

            6->ReplaceDeviceUseCase(repository = inputProvider.get() as DeviceReplacer)
            7 -> FetchPreviewThumbnailsUseCase(applicationHolder = inputProvider.get() as ApplicationHolder)
            8->GetPlaybillDetailsUseCase(
                repository = inputProvider.get() as PlayerDetailsRepositoryImpl
            )
            9->GetVodDetailsUseCase(
                repository = inputProvider.get() as PlayerDetailsRepositoryImpl
            )
            10->FiltersUseCase(
                repository = inputProvider.get() as SearchRepositoryImpl
            )
            11->SearchRecoUseCase(repository = inputProvider.get() as SearchRepositoryImpl)

            12->SearchRibbonsUseCase(repository = inputProvider.get() as SearchRepositoryImpl)

            13->SearchUseCase(repository = inputProvider.get() as SearchRepositoryImpl)

            14->GetInfoTextUseCase(repository = inputProvider.get() as SearchRepositoryImpl)

            15->SearchAutoCompleteUseCase(repository = inputProvider.get() as SearchRepositoryImpl)

            16->SearchPagingUseCase(repository = inputProvider.get() as SearchRepositoryImpl)

            17-> ErrorMessageMapper(resourceProvider = inputProvider.get() as LocalizedResources)
            // Ids 18, 19 and 20 wrap the same SettingsRepositoryImpl type in three different
            // holder types, one per binding.
            18-> ApiRepositoryWrapper(inputProvider.get() as SettingsRepositoryImpl)

            19-> ApiRepositoryHolder(inputProvider.get() as SettingsRepositoryImpl)


            20-> SettingsRepositoryHolder(repository = inputProvider.get() as SettingsRepositoryImpl)
            // Id 21 builds nothing itself: it returns the channel DAO taken from the AppDatabase
            // that the input provider supplies.
            21 -> {
                val db = inputProvider.get() as AppDatabase
                db.channelDao()
            }

            22->ReminderUseCases(inputProvider.get() as RemindersRepository)

            23->AccountDetailsUseCase(repository = inputProvider.get() as MyAccountRepositoryImpl)
            // Ids 24 and 25 return repositories rather than use cases, though they are built over
            // MyAccountRepositoryImpl like their neighbours.
            24->BookmarkRepository(repository = inputProvider.get() as MyAccountRepositoryImpl)
            25->MyListRepository(repository = inputProvider.get() as MyAccountRepositoryImpl)
            26->DeleteMyViewHistoryUseCase(repository = inputProvider.get() as MyAccountRepositoryImpl)
            27->DeleteRatesUseCase(repository = inputProvider.get() as MyAccountRepositoryImpl)
            28->AccountSettingsUseCase(repository = inputProvider.get() as MyAccountRepositoryImpl)

            else->AccountInfoUseCase(repository = inputProvider.get() as MyAccountRepositoryImpl)
        }
    }

}
