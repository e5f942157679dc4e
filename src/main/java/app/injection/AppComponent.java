/*
 * Assembles the app's object graph by hand: one constructor turns twenty-nine module parameters
 * and the App instance into provider objects for clients, repositories, use cases, view model
 * factories and Android injectors. Binding lines run in dependency order, each built from
 * providers assigned earlier in the constructor. Providers wrapped with DoubleCheck.provider
 * create their instance on the first get and return that same object afterwards, which is how one
 * repository is shared by many consumers. viewModelFactories and fragmentInjectors then copy field
 * references into class-keyed maps for a MultiViewModelFactory and a DispatchingAndroidInjector,
 * so both need a fully constructed component.
 */
package app.injection;

import app.di.providers.SwitchingProvider;
import com.lorlerex.api.heartbeat.HeartbeatControllerFactory;
import com.lorlerex.api.repositoriesimpl.RepositoryFactory3;
import com.lorlerex.api.repositoriesimpl.HomeRepositoryFactory;
import com.lorlerex.api.repositoriesimpl.SwitchingFactory;
import com.lorlerex.api.repositoriesimpl.RepositoryFactory;
import com.lorlerex.api.repositoriesimpl.DownloadsRepositoryImpl;
import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.api.repositoriesimpl.ServiceFactory;
import com.lorlerex.api.repositoriesimpl.ViewModelFactory;
import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryFactory;
import com.lorlerex.api.repositoriesimpl.ViewModelProviderFactory;
import com.lorlerex.common.ui.PromotionRowsFragment;
import com.lorlerex.common.ui.PlayableViewModel;
import com.lorlerex.common.ui.TvMetadataFragment;
import com.lorlerex.details.view.DetailsFragment;
import com.lorlerex.details.view.DetailsMetadataFragment;
import com.lorlerex.details.view.DetailsViewModel;
import com.lorlerex.details.view.DetailsViewModelFactory;
import com.lorlerex.details.view.RecommendationsFragment;
import com.lorlerex.dlna.presentation.RemoteControlFragment;
import com.lorlerex.downloads.view.DownloadsViewModel;
import com.lorlerex.downloads.view.MyDownloadsFragment;
import com.lorlerex.dynamicadata.view.DynamicDataViewModel;
import com.lorlerex.dynamicdata.view.DynamicDataFragment;
import com.lorlerex.home.view.HomeFragment;
import com.lorlerex.home.view.HomeViewModel;
import com.lorlerex.kids.presentation.KidsProfilesFragment;
import com.lorlerex.kids.presentation.KidsViewModel;
import com.lorlerex.kids.presentation.create.CreateKidRatingFragment;
import com.lorlerex.kids.presentation.create.KidsProfilesAvatarsFragment;
import com.lorlerex.live.view.BuySportsListFragment;
import com.lorlerex.live.view.LiveFragment;
import com.lorlerex.live.view.LiveSportsListFragment;
import com.lorlerex.live.view.LiveTvFragment;
import com.lorlerex.live.view.LiveSportsViewModel;
import com.lorlerex.live.view.LiveViewModel;
import com.lorlerex.login.presentation.LandingPageFragment;
import com.lorlerex.login.presentation.LoginFragment;
import com.lorlerex.login.presentation.LoginViewModel;
import com.lorlerex.login.presentation.LoginWithCodeFragment;
import com.lorlerex.login.presentation.RegisterFragment;
import com.lorlerex.login.presentation.MultiProvider;
import com.lorlerex.login.presentation.SplashFragment;
import com.lorlerex.login.presentation.SubmitLoginCodeFragment;
import com.lorlerex.ondemand.view.OnDemandFragment;
import com.lorlerex.ondemand.view.OnDemandViewModel;
import com.lorlerex.ondemand.view.OnDemandWaterfallFragment;
import com.lorlerex.ondemand.view.OnDemandWaterfallParentFragment;
import com.lorlerex.player.MultiviewFragment;
import com.lorlerex.player.PlayerFragment;
import com.lorlerex.player.view.PlayerParentFragment;
import com.lorlerex.player.view.PlayerViewModel;
import com.lorlerex.profile.presentation.AvatarsFragment;
import com.lorlerex.profile.presentation.ChannelsFragment;
import com.lorlerex.profile.presentation.EditProfileFragment;
import com.lorlerex.profile.presentation.HeaderListFragment;
import com.lorlerex.profile.presentation.HelpHubFragment;
import com.lorlerex.profile.presentation.ManageProfilesFragment;
import com.lorlerex.profile.presentation.NameFragment;
import com.lorlerex.profile.presentation.PinFragment;
import com.lorlerex.profile.presentation.ProfilesViewModel;
import com.lorlerex.profile.presentation.ProfileViewModelFactory;
import com.lorlerex.profile.presentation.RatingFragment;
import com.lorlerex.recommendations.presentation.ScreensaverFragment;
import com.lorlerex.recommendations.presentation.RecommendationsViewModel;
import com.lorlerex.search.presentation.WaterfallGridFragment;
import com.lorlerex.search.presentation.NewSearchParentFragment;
import com.lorlerex.search.presentation.SearchParentFragment;
import com.lorlerex.search.presentation.SearchViewModel;
import com.lorlerex.search.presentation.SearchWaterfallFragment;
import com.lorlerex.settings.view.AccessibilityFragment;
import com.lorlerex.settings.view.SettingsFragment;
import com.lorlerex.settings.view.SettingsViewModel;
import com.lorlerex.torbevia.App;
import com.lorlerex.torbevia.MainActivity;
import com.lorlerex.torbevia.MainViewModel;
import com.lorlerex.torbevia.di.modules.JsonMapperProvider;
import com.lorlerex.torbevia.recordings.ui.RecordedFragment;
import com.lorlerex.torbevia.recordings.ui.RecordingFragment;
import com.lorlerex.torbevia.recordings.ui.RecordingsViewModel;
import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment;
import com.lorlerex.torbevia.reminders.ui.MyRemindersFragment;
import com.lorlerex.torbevia.reminders.ui.MyRemindersViewModel;
import com.lorlerex.tvguide.TvGuideComposableFragment;
import com.lorlerex.tvguide.TvGuideFragment;
import com.lorlerex.tvguide.TvGuideViewModel;
import modules.CoreModule;
import com.google.common.collect.ImmutableMap;
import com.torbevia.myaccount.presentation.ChangeEmailFragment;
import com.torbevia.myaccount.presentation.ChangePasswordFragment;
import com.torbevia.myaccount.presentation.EmailPinConfirmationFragment;
import com.torbevia.myaccount.presentation.MyAccountFragment;
import com.torbevia.myaccount.presentation.MyAccountViewModel;
import com.torbevia.myaccount.presentation.bookmarks.BookmarksFragment;
import com.torbevia.myaccount.presentation.lists.MyListsFragment;
import com.torbevia.myaccount.presentation.mylist.MyListFragment;
import com.torbevia.myaccount.presentation.mylist.MyListWaterfallFragment;
import com.torbevia.myaccount.presentation.mylist.MyListViewModel;
import com.torbevia.myaccount.presentation.mylist.MyListViewModelFactory;
import com.torbevia.myaccount.presentation.rates.RatesFragment;
import com.torbevia.myaccount.presentation.rates.RatesViewModel;
import com.torbevia.myaccount.presentation.rentalhistory.RentalHistoryFragment;
import com.torbevia.myaccount.presentation.rentalhistory.RentalHistoryViewModel;
import com.torbevia.myaccount.presentation.viewinghistory.MyViewingHistoryFragment;
import com.torbevia.myaccount.presentation.viewinghistory.MyViewingHistoryViewModel;
import com.norrifen.subscriptions.presentation.billinghistory.BillingHistoryFragment;
import com.norrifen.subscriptions.presentation.billinghistory.BillingHistoryViewModel;
import com.norrifen.subscriptions.presentation.purchases.MyPurchasesFragment;
import com.norrifen.subscriptions.presentation.purchases.MyPurchasesViewModel;
import com.norrifen.subscriptions.presentation.subscriptions.SubscriptionsFragment;
import com.norrifen.subscriptions.presentation.subscriptions.SubscriptionsViewModel;
import contentmodules.ContentModule;
import app.di.ConfiguredClientProvider;
import app.di.ServiceProvider2;
import modules.DomainModule;
import featuremodules.FeatureModule;
import javax.inject.Provider;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.di.factory.RepositoryProvider;
import app.injection2.UseCaseDependencyProvider;
import modules.ClientModule;
import app.provider.AppDependencyProvider;
import modules.NetworkModule;
import app.di.providers2.ServiceProvider;
import screenmodules.DataModule;
import screenmodules.ScreenModule;
import app.di2.ProviderFactory;
import usermodules.UserModule;

/** Dependency graph: wires repositories, view model factories and fragment injectors. */
public final class AppComponent {
  /**
   * Field initializers run after the superclass constructor and before the constructor body, so
   * this already holds the component when the injector providers below receive this, unlike the
   * binding fields.
   */
  public final AppComponent self = this;

  /**
   * The only module kept as a field; every other module parameter is handed to binding objects and
   * not stored by the component itself.
   */
  public final CoreModule coreModule;

  /**
   * ComponentProvider, FactoryProvider, ContextProvider, InstanceBinding and MultiViewModelFactory
   * have no import and there are no wildcard imports, so they resolve to classes in app.injection.
   * The sixty-five injector fields from here to mainActivityProvider each appear once as a value
   * in fragmentInjectors, and that map, not the field name, fixes the class each serves: this one
   * serves LoginFragment, episodesFragmentProvider serves RecommendationsFragment and
   * commonInfoFragmentProvider serves PromotionRowsFragment.
   */
  public final ComponentProvider loginFragmentProvider;

  public final ComponentProvider splashFragmentProvider;

  public final FactoryProvider loginWithCodeFragmentProvider;

  public final FactoryProvider submitLoginCodeFragmentProvider;

  public final FactoryProvider landingPageFragmentProvider;

  public final ContextProvider registerFragmentProvider;

  public final ContextProvider homeFragmentProvider;

  public final ContextProvider commonInfoFragmentProvider;

  public final ContextProvider tvMetadataFragmentProvider;

  public final ComponentProvider detailsFragmentProvider;

  public final ComponentProvider episodesFragmentProvider;

  public final ComponentProvider detailsMetadataFragmentProvider;

  public final ComponentProvider playerFragmentProvider;

  public final ComponentProvider playerParentFragmentProvider;

  public final ComponentProvider multiviewFragmentProvider;

  public final ComponentProvider manageProfilesFragmentProvider;

  public final ComponentProvider channelsFragmentProvider;

  public final ComponentProvider avatarsFragmentProvider;

  public final ComponentProvider editProfileFragmentProvider;

  public final ComponentProvider headerListFragmentProvider;

  public final ComponentProvider pinFragmentProvider;

  public final ComponentProvider ratingFragmentProvider;

  public final ComponentProvider nameFragmentProvider;

  public final ComponentProvider helpHubFragmentProvider;

  public final ComponentProvider searchParentFragmentProvider;

  public final ComponentProvider searchWaterfallFragmentProvider;

  public final ComponentProvider newSearchParentFragmentProvider;

  /**
   * Keyed to WaterfallGridFragment in fragmentInjectors; NewSearchParentFragment uses the field
   * just above.
   */
  public final ComponentProvider newSearchFragmentProvider;

  public final ComponentProvider tvGuideFragmentProvider;

  public final ComponentProvider tvGuideComposableFragmentProvider;

  public final ComponentProvider liveFragmentProvider;

  public final ComponentProvider liveTvFragmentProvider;

  public final ComponentProvider liveSportsListFragmentProvider;

  public final ComponentProvider buySportsListFragmentProvider;

  public final ComponentProvider onDemandFragmentProvider;

  public final ComponentProvider onDemandWaterfallFragmentProvider;

  public final ComponentProvider onDemandWaterfallParentFragmentProvider;

  public final FactoryProvider settingsFragmentProvider;

  public final FactoryProvider accessibilityFragmentProvider;

  public final FactoryProvider myPurchasesFragmentProvider;

  public final FactoryProvider subscriptionsFragmentProvider;

  public final FactoryProvider billingHistoryFragmentProvider;

  public final FactoryProvider myAccountFragmentProvider;

  public final FactoryProvider myListsFragmentProvider;

  public final FactoryProvider myViewingHistoryFragmentProvider;

  public final FactoryProvider ratesFragmentProvider;

  public final FactoryProvider changeEmailFragmentProvider;

  public final FactoryProvider emailPinConfirmationFragmentProvider;

  public final FactoryProvider changePasswordFragmentProvider;

  public final FactoryProvider myListFragmentProvider;

  /**
   * Keyed to MyListWaterfallFragment; MyListFragment uses myListFragmentProvider just above.
   */
  public final FactoryProvider myListItemsFragmentProvider;

  public final FactoryProvider bookmarksFragmentProvider;

  public final FactoryProvider rentalHistoryFragmentProvider;

  public final FactoryProvider myRemindersFragmentProvider;

  public final FactoryProvider myRemindersComposableFragmentProvider;

  public final FactoryProvider recordingFragmentProvider;

  public final FactoryProvider recordedFragmentProvider;

  public final FactoryProvider remoteControlFragmentProvider;

  public final FactoryProvider myDownloadsFragmentProvider;

  public final FactoryProvider kidsProfilesFragmentProvider;

  public final FactoryProvider createKidRatingFragmentProvider;

  public final FactoryProvider kidsProfilesAvatarsFragmentProvider;

  public final FactoryProvider screensaverFragmentProvider;

  public final FactoryProvider dynamicDataFragmentProvider;

  /**
   * The only injector field keyed to an activity class, MainActivity; every other injector key is
   * a fragment class.
   */
  public final ContextProvider mainActivityProvider;

  /**
   * Scoped binding built by JsonMapperProvider from clientModule; the API client and the analytics
   * client are both built over it, so after the first get they share one instance.
   */
  public final Provider clientProvider;

  /**
   * Left unscoped, unlike platformInfoProvider and platformConfigProvider, which wrap the same
   * class and module with numbers 0 and 1 in DoubleCheck; this one uses 2 and is read by the API
   * client and the content repository.
   */
  public final ConfiguredClientProvider coreConfigProvider;

  /**
   * Read by twenty-four bindings below, from the session repository to the kids repository, so it
   * must be assigned before any of them; its one scoped instance is what they all receive.
   */
  public final Provider apiClientProvider;

  /**
   * Returns the App passed to the constructor; downloadsRepositoryProvider is the exception that
   * captures the app parameter directly instead of reading this field.
   */
  public final InstanceFactory<App> appProvider;

  /**
   * Scoped network client over the app; the auth service and six network services are built over
   * it, so however many of them ask, one client instance exists.
   */
  public final Provider networkClientProvider;

  public final Provider authServiceProvider;

  public final Provider sessionRepositoryProvider;

  public final Provider authRepositoryProvider;

  public final Provider profileRepositoryProvider;

  public final Provider channelRepositoryProvider;

  public final Provider preferencesRepositoryProvider;

  public final Provider recordingsRepositoryProvider;

  public final Provider heartbeatProvider;

  public final Provider deviceStorageProvider;

  /**
   * Built by RepositoryFactory3 over heartbeatProvider, the API client and device storage; the
   * heartbeat use case and loginHeartbeatProvider both read this one instance.
   */
  public final Provider heartbeatRepositoryProvider;

  /**
   * Read by mainViewModelFactory; the login view model's heartbeat use case wraps
   * heartbeatRepositoryProvider separately rather than reusing this object.
   */
  public final UseCaseDependencyProvider heartbeatUseCaseProvider;

  /**
   * Reader and writer share the preferences module and repository and differ only in the number, 2
   * here and 1 for the writer; neither is scoped, yet both reach the one preferences repository
   * instance.
   */
  public final AppDependencyProvider preferenceReaderProvider;

  public final AppDependencyProvider preferenceWriterProvider;

  public final Provider settingsStoreProvider;

  public final Provider platformInfoProvider;

  public final Provider platformConfigProvider;

  public final SwitchingProvider analyticsProvider;

  public final Provider loginRepositoryProvider;

  public final SwitchingFactory loginSettingsProvider;

  public final Provider accountRepositoryProvider;

  public final SwitchingProvider accountUseCaseProvider;

  public final Provider localStorageProvider;

  public final Provider errorRepositoryProvider;

  public final Provider configurationProvider;

  public final Provider contentRepositoryProvider;

  public final Provider homeRepositoryProvider;

  public final Provider onDemandRepositoryProvider;

  public final Provider remoteConfigProvider;

  public final MultiProvider mainViewModelFactory;

  public final ProviderFactory loginActionProvider;

  public final ProviderFactory loginStatusProvider;

  public final ProviderFactory loginCodeProvider;

  public final ProviderFactory loginTokenProvider;

  public final ProviderFactory loginDeviceProvider;

  public final ProviderFactory loginRegistrationProvider;

  public final ProviderFactory loginSessionProvider;

  public final Provider pairingRepositoryProvider;

  public final SwitchingProvider pairingUseCaseProvider;

  public final ProviderFactory loginProfileProvider;

  public final ProviderFactory loginStateProvider;

  public final ProviderFactory loginCredentialsProvider;

  public final ProviderFactory loginHeartbeatProvider;

  public final MultiProvider loginViewModelFactory;

  public final ViewModelProviderFactory homeViewModelFactory;

  public final ServiceProvider detailsInfoProvider;

  public final ServiceProvider detailsEpisodesProvider;

  public final ServiceProvider detailsSeasonsProvider;

  public final ServiceProvider detailsRelatedProvider;

  public final ServiceProvider contentRatingProvider;

  public final ServiceProvider detailsBookmarkProvider;

  public final ServiceProvider detailsFavoriteProvider;

  public final ServiceProvider detailsCastProvider;

  public final ServiceProvider detailsTrailerProvider;

  public final ServiceProvider detailsPurchaseProvider;

  public final ServiceProvider detailsRentProvider;

  public final ServiceProvider detailsRatingProvider;

  public final ServiceProvider detailsPairingProvider;

  public final ServiceProvider detailsDevicesProvider;

  public final ServiceProvider detailsPlaybackProvider;

  public final ServiceProvider detailsReminderProvider;

  public final ServiceProvider detailsRecordingProvider;

  /**
   * Holds the same object as downloadsRepositoryProvider, assigned from it in the constructor; the
   * details factory and the downloads use cases read this name, and both names yield one
   * DownloadsRepositoryImpl.
   */
  public final Provider downloadsStoreProvider;

  public final Provider downloadsRepositoryProvider;

  /**
   * Scoped repository over the API client and the error repository; the details and player view
   * model factories receive this same binding.
   */
  public final Provider subscriptionRepository;

  public final DetailsViewModelFactory detailsViewModelFactory;

  public final SwitchingProvider playerStreamProvider;

  public final ProviderFactory playerContentProvider;

  public final SwitchingProvider playerStreamInfoProvider;

  public final ProviderFactory playerChannelsProvider;

  public final ProviderFactory playerAuthProvider;

  public final MultiProvider playerViewModelFactory;

  public final ProviderFactory profileListProvider;

  public final ProviderFactory profileCreateProvider;

  public final ProviderFactory profileUpdateProvider;

  public final ProviderFactory profileDeleteProvider;

  public final ProviderFactory profileAvatarProvider;

  public final ProviderFactory profilePinProvider;

  public final ProviderFactory profileRatingProvider;

  public final ProviderFactory profileSelectProvider;

  public final ProviderFactory profileChannelsProvider;

  public final ProviderFactory profileNameProvider;

  public final ProviderFactory profileAccountProvider;

  public final ServiceProvider profileLockProvider;

  public final ProviderFactory profileHelpProvider;

  public final ProviderFactory profileDevicesProvider;

  public final ProfileViewModelFactory profileViewModelFactory;

  public final HomeRepositoryFactory searchViewModelFactory;

  public final TvGuideRepositoryFactory tvGuideViewModelFactory;

  public final SwitchingProvider liveChannelsProvider;

  public final RepositoryFactory liveViewModelFactory;

  /**
   * Typed as app.di.ServiceProvider, a different class from the imported ServiceProvider behind
   * the details fields above; dlna.ServiceProvider is a third class with that simple name, so the
   * qualified name decides which class a line builds.
   */
  public final app.di.ServiceProvider liveTvViewModelFactory;

  public final ServiceFactory onDemandViewModelFactory;

  public final ViewModelFactory settingsViewModelFactory;

  /**
   * InstanceBinding serves here as a view model factory and, inside the constructor, as the scoped
   * source for configuration and remote config; across the constructor it takes each number 1 to 6
   * once.
   */
  public final InstanceBinding myPurchasesViewModelFactory;

  public final ViewModelFactory subscriptionsViewModelFactory;

  public final InstanceBinding billingHistoryViewModelFactory;

  public final InstanceBinding rentalHistoryViewModelFactory;

  public final ViewModelFactory viewingHistoryViewModelFactory;

  public final ViewModelFactory ratesViewModelFactory;

  public final ViewModelProviderFactory myAccountViewModelFactory;

  public final MyListViewModelFactory myListViewModelFactory;

  public final AppDependencyProvider remindersProvider;

  public final app.di.ServiceProvider remindersViewModelFactory;

  public final ServiceFactory recordingsViewModelFactory;

  public final RepositoryFactory downloadsViewModelFactory;

  public final AppDependencyProvider kidsProfilesProvider;

  public final ViewModelProviderFactory kidsProfilesViewModelFactory;

  public final InstanceBinding screensaverViewModelFactory;

  public final ViewModelFactory dynamicDataViewModelFactory;

  public final Provider appStateProvider;

  /**
   * Arguments are positional and many share a type: nine DataModule, five DomainModule, four
   * UserModule, three FeatureModule, three ScreenModule and two ContentModule parameters. Passing
   * two same-typed modules in swapped order still compiles and wires each screen's bindings to the
   * other screen's module.
   */
  public AppComponent(
      NetworkModule networkModule,
      ClientModule clientModule,
      CoreModule coreModule,
      FeatureModule analyticsModule,
      ScreenModule deviceModule,
      DataModule preferencesModule,
      DomainModule accountModule,
      UserModule loginModule,
      DomainModule homeModule,
      FeatureModule detailsModule,
      UserModule playerModule,
      UserModule profileModule,
      ContentModule searchModule,
      DataModule tvGuideModule,
      DataModule liveModule,
      FeatureModule onDemandModule,
      DataModule settingsModule,
      DomainModule heartbeatModule,
      DataModule subscriptionsModule,
      DomainModule myAccountModule,
      ScreenModule remindersModule,
      DomainModule recordingsModule,
      DataModule downloadsModule,
      DataModule loginSettingsModule,
      ScreenModule kidsModule,
      UserModule configurationModule,
      ContentModule contentRatingModule,
      DataModule remoteConfigModule,
      DataModule dynamicDataModule,
      App app) {
    // The constructor's own lines read the coreModule parameter, which shadows this field, when
    // building the three ConfiguredClientProvider bindings.
    this.coreModule = coreModule;
    // Injector providers are created before any binding below, and each one receives this
    // component while the constructor is still running. Every binding field is still null at that
    // point, so a provider that read a component field from its own constructor would get null.
    // Reading fields later, during injection, sees the finished graph. The number picks the
    // provider's target, and it is unique only within one provider class: ComponentProvider
    // uses 0 to 29 and FactoryProvider uses 0 to 29, each value once.
    // ContextProvider uses 0 to 4. The same number in two classes, such as 2 here and in
    // the settings and screen providers, refers to unrelated targets. That gives 30 + 30 + 5 = 65
    // providers, the size androidInjector expects. A new fragment needs an unused number in its
    // provider class, plus a field and a map entry.
    loginFragmentProvider = new ComponentProvider(this, 10);
    // Injector lines only store the component and a number, so their order among themselves does
    // not matter; the login group takes ComponentProvider 10 and 21 and FactoryProvider 2, 13 and
    // 24 here, while the details group below starts again at 0.
    splashFragmentProvider = new ComponentProvider(this, 21);
    loginWithCodeFragmentProvider = new FactoryProvider(this, 2);
    submitLoginCodeFragmentProvider = new FactoryProvider(this, 13);
    landingPageFragmentProvider = new FactoryProvider(this, 24);
    // ContextProvider numbers 1 to 4 go to these four fragments; 0 is left for MainActivity at the
    // end of the injector group.
    registerFragmentProvider = new ContextProvider(this, 1);
    homeFragmentProvider = new ContextProvider(this, 2);
    commonInfoFragmentProvider = new ContextProvider(this, 3);
    tvMetadataFragmentProvider = new ContextProvider(this, 4);
    detailsFragmentProvider = new ComponentProvider(this, 0);
    episodesFragmentProvider = new ComponentProvider(this, 1);
    detailsMetadataFragmentProvider = new ComponentProvider(this, 2);
    playerFragmentProvider = new ComponentProvider(this, 3);
    playerParentFragmentProvider = new ComponentProvider(this, 4);
    multiviewFragmentProvider = new ComponentProvider(this, 5);
    manageProfilesFragmentProvider = new ComponentProvider(this, 6);
    channelsFragmentProvider = new ComponentProvider(this, 7);
    avatarsFragmentProvider = new ComponentProvider(this, 8);
    editProfileFragmentProvider = new ComponentProvider(this, 9);
    headerListFragmentProvider = new ComponentProvider(this, 11);
    pinFragmentProvider = new ComponentProvider(this, 12);
    ratingFragmentProvider = new ComponentProvider(this, 13);
    nameFragmentProvider = new ComponentProvider(this, 14);
    helpHubFragmentProvider = new ComponentProvider(this, 15);
    searchParentFragmentProvider = new ComponentProvider(this, 16);
    searchWaterfallFragmentProvider = new ComponentProvider(this, 17);
    newSearchParentFragmentProvider = new ComponentProvider(this, 18);
    newSearchFragmentProvider = new ComponentProvider(this, 19);
    tvGuideFragmentProvider = new ComponentProvider(this, 20);
    tvGuideComposableFragmentProvider = new ComponentProvider(this, 22);
    liveFragmentProvider = new ComponentProvider(this, 23);
    liveTvFragmentProvider = new ComponentProvider(this, 24);
    liveSportsListFragmentProvider = new ComponentProvider(this, 25);
    buySportsListFragmentProvider = new ComponentProvider(this, 26);
    onDemandFragmentProvider = new ComponentProvider(this, 27);
    onDemandWaterfallFragmentProvider = new ComponentProvider(this, 28);
    onDemandWaterfallParentFragmentProvider = new ComponentProvider(this, 29);
    settingsFragmentProvider = new FactoryProvider(this, 0);
    accessibilityFragmentProvider = new FactoryProvider(this, 1);
    myPurchasesFragmentProvider = new FactoryProvider(this, 3);
    subscriptionsFragmentProvider = new FactoryProvider(this, 4);
    billingHistoryFragmentProvider = new FactoryProvider(this, 5);
    myAccountFragmentProvider = new FactoryProvider(this, 6);
    myListsFragmentProvider = new FactoryProvider(this, 7);
    myViewingHistoryFragmentProvider = new FactoryProvider(this, 8);
    ratesFragmentProvider = new FactoryProvider(this, 9);
    changeEmailFragmentProvider = new FactoryProvider(this, 10);
    emailPinConfirmationFragmentProvider = new FactoryProvider(this, 11);
    changePasswordFragmentProvider = new FactoryProvider(this, 12);
    myListFragmentProvider = new FactoryProvider(this, 14);
    myListItemsFragmentProvider = new FactoryProvider(this, 15);
    bookmarksFragmentProvider = new FactoryProvider(this, 16);
    rentalHistoryFragmentProvider = new FactoryProvider(this, 17);
    myRemindersFragmentProvider = new FactoryProvider(this, 18);
    myRemindersComposableFragmentProvider = new FactoryProvider(this, 19);
    recordingFragmentProvider = new FactoryProvider(this, 20);
    recordedFragmentProvider = new FactoryProvider(this, 21);
    remoteControlFragmentProvider = new FactoryProvider(this, 22);
    myDownloadsFragmentProvider = new FactoryProvider(this, 23);
    kidsProfilesFragmentProvider = new FactoryProvider(this, 25);
    createKidRatingFragmentProvider = new FactoryProvider(this, 26);
    kidsProfilesAvatarsFragmentProvider = new FactoryProvider(this, 27);
    screensaverFragmentProvider = new FactoryProvider(this, 28);
    dynamicDataFragmentProvider = new FactoryProvider(this, 29);
    // ContextProvider 0, the fifth of its class; with it all sixty-five injector fields are set
    // before the first binding line runs.
    mainActivityProvider = new ContextProvider(this, 0);
    // First binding because it needs nothing else from the graph; DoubleCheck.provider makes the
    // first get create the instance, and later gets from any thread return that same object.
    clientProvider = DoubleCheck.provider(new JsonMapperProvider(clientModule));
    coreConfigProvider = new ConfiguredClientProvider(coreModule, 2);
    // Whatever the inner provider reads from the mapper and the unscoped core configuration is
    // read on the first get only, because DoubleCheck keeps the result and never calls the inner
    // provider again.
    apiClientProvider = DoubleCheck.provider(new app.di.ServiceProvider(coreModule, clientProvider, coreConfigProvider, 1));
    // InstanceFactory.create is declared to return Dagger's Factory type, so the cast restores the
    // InstanceFactory type the field declares; get hands back the app passed in.
    appProvider = (InstanceFactory<App>) InstanceFactory.create(app);
    // dlna.ServiceProvider builds several bindings from the app, told apart by module and number:
    // 3 here with networkModule, 4 for device storage with deviceModule, 2 for local storage with
    // networkModule, and 1 and 0 with no module for player settings and app state.
    networkClientProvider = DoubleCheck.provider(new dlna.ServiceProvider(networkModule, appProvider, 3));
    // SwitchingProvider wraps the network client here and, further down, repositories into use
    // cases; across the constructor it takes each number from 0 to 29 exactly once, 21 here.
    authServiceProvider = DoubleCheck.provider(new SwitchingProvider(networkModule, networkClientProvider, 21));
    // This service and the five like it below are scoped locals, each handed to one repository
    // only; nothing outside the constructor holds them directly.
    Provider sessionService = DoubleCheck.provider(new ServiceProvider(networkModule, networkClientProvider, 27));
    // The casts change only the static type passed to RepositoryFactory3; the objects are the same
    // scoped providers, and one that did not implement dagger.internal.Provider would throw
    // ClassCastException here, during construction, not at first use.
    sessionRepositoryProvider = DoubleCheck.provider(new RepositoryFactory3(
        (dagger.internal.Provider) apiClientProvider, sessionService, (dagger.internal.Provider) authServiceProvider, 2));
    // The auth repository reads sessionRepositoryProvider, so the session line must stay above it;
    // reading a blank final field by its simple name before it is assigned is a compile error,
    // which keeps these dependency orders from drifting.
    authRepositoryProvider = DoubleCheck.provider(new RepositoryFactory3(
        (dagger.internal.Provider) apiClientProvider, (dagger.internal.Provider) authServiceProvider, sessionRepositoryProvider, 0));
    Provider profileService = DoubleCheck.provider(new ServiceProvider(networkModule, networkClientProvider, 25));
    // The profile and channel repositories differ only in their service and the trailing number, 0
    // and 1; each sits in its own DoubleCheck, so they stay two separate instances.
    profileRepositoryProvider = DoubleCheck.provider(new SwitchingFactory(apiClientProvider, profileService, 0));
    Provider channelService = DoubleCheck.provider(new ServiceProvider(networkModule, networkClientProvider, 26));
    channelRepositoryProvider = DoubleCheck.provider(new SwitchingFactory(apiClientProvider, channelService, 1));
    Provider preferencesService = DoubleCheck.provider(new AppDependencyProvider(networkModule, networkClientProvider, 0));
    // ViewModelFactory builds this repository and the on-demand repository as well as five view
    // model factories below; this preferences repository also takes the app.
    preferencesRepositoryProvider = DoubleCheck.provider(
        new ViewModelFactory(apiClientProvider, preferencesService, appProvider, 1));
    Provider recordingsService = DoubleCheck.provider(new ServiceProvider(networkModule, networkClientProvider, 29));
    recordingsRepositoryProvider = DoubleCheck.provider(new RepositoryFactory3(
        (dagger.internal.Provider) apiClientProvider, recordingsService, (dagger.internal.Provider) authRepositoryProvider, 3));
    Provider heartbeatService = DoubleCheck.provider(new ServiceProvider(networkModule, networkClientProvider, 28));
    // The heartbeat controller takes the API client, six repositories and its own service, so it
    // can only be built after all of them; its one instance is then read by the heartbeat
    // repository and the login repository.
    heartbeatProvider = DoubleCheck.provider(new HeartbeatControllerFactory(apiClientProvider, authRepositoryProvider,
        sessionRepositoryProvider, profileRepositoryProvider, channelRepositoryProvider,
        preferencesRepositoryProvider, recordingsRepositoryProvider, heartbeatService));
    // Device storage is read by the heartbeat repository and the login repository, and nothing
    // else in the constructor.
    deviceStorageProvider = DoubleCheck.provider(new dlna.ServiceProvider(deviceModule, appProvider, 4));
    // This reuses RepositoryFactory3 with a fourth argument different from the session (2), auth
    // (0) and recordings (3) repositories. The same class yields different repositories depending
    // on that number.
    heartbeatRepositoryProvider = DoubleCheck.provider(new RepositoryFactory3(
        (dagger.internal.Provider) heartbeatProvider, (dagger.internal.Provider) apiClientProvider, deviceStorageProvider, 1));
    // Use case factories such as this one are not wrapped in DoubleCheck.provider, unlike the
    // repositories they read from. The repository binding object they receive is the shared one.
    heartbeatUseCaseProvider = new UseCaseDependencyProvider(heartbeatModule, heartbeatRepositoryProvider, 9);
    // Both use cases are unscoped, so nothing here caches their get results; only the preferences
    // repository underneath is shared.
    preferenceReaderProvider = new AppDependencyProvider(preferencesModule, preferencesRepositoryProvider, 2);
    preferenceWriterProvider = new AppDependencyProvider(preferencesModule, preferencesRepositoryProvider, 1);
    // ServiceProvider2 with no module and no dependency, only the number 3; scoped, and read by
    // loginSettingsProvider, remoteConfigProvider and the profile settings use case, which
    // therefore share one settings store.
    settingsStoreProvider = DoubleCheck.provider(new ServiceProvider2(3));
    // Same class and module as coreConfigProvider with numbers 0 and 1, but wrapped in
    // DoubleCheck; both feed only the login repository.
    platformInfoProvider = DoubleCheck.provider(new ConfiguredClientProvider(coreModule, 0));
    platformConfigProvider = DoubleCheck.provider(new ConfiguredClientProvider(coreModule, 1));
    // ServiceProvider2 appears with a different number at each use: 0 here for analytics, 1 and 5
    // for the configuration and remote config keys, 3 for the settings store and 4 for dynamic
    // data.
    ServiceProvider2 analyticsKeyFactory = new ServiceProvider2(analyticsModule, 0);
    Provider analyticsClient = DoubleCheck.provider(
        new app.di.ServiceProvider(analyticsModule, clientProvider, analyticsKeyFactory, 0));
    // The unscoped SwitchingProvider over the scoped analytics client is what the login and
    // content repositories receive.
    analyticsProvider = new SwitchingProvider(analyticsModule, analyticsClient, 5);
    // Same class as heartbeatProvider with a different argument list that includes
    // heartbeatProvider itself, so the login repository must follow the controller; the class name
    // alone does not tell which binding a line produces.
    loginRepositoryProvider = DoubleCheck.provider(new HeartbeatControllerFactory(appProvider, (dagger.internal.Provider) apiClientProvider,
        (dagger.internal.Provider) platformInfoProvider, (dagger.internal.Provider) platformConfigProvider,
        (dagger.internal.Provider) heartbeatProvider, analyticsProvider, (dagger.internal.Provider) authRepositoryProvider,
        (dagger.internal.Provider) deviceStorageProvider));
    // Same shape as the profile settings use case further down, which passes profileModule instead
    // of loginSettingsModule over the same settings store and login repository.
    loginSettingsProvider = new SwitchingFactory(loginSettingsModule, settingsStoreProvider,
        loginRepositoryProvider);
    // ServiceFactory with 1 builds the account repository from the app, API client, auth and login
    // repositories; with 0 at liveRepository it takes the session repository where this line has
    // the login repository.
    accountRepositoryProvider = DoubleCheck.provider(new ServiceFactory(appProvider, apiClientProvider,
        authRepositoryProvider, loginRepositoryProvider, 1));
    // The account use case reads the preferences repository, not accountRepositoryProvider;
    // mainViewModelFactory is its only reader.
    accountUseCaseProvider = new SwitchingProvider(accountModule, preferencesRepositoryProvider, 22);
    // Local storage feeds the error repository, bookmark storage and the details, player, search
    // and TV guide bindings.
    localStorageProvider = DoubleCheck.provider(new dlna.ServiceProvider(networkModule, appProvider, 2));
    // A two-argument SwitchingProvider with no module, wrapped in DoubleCheck so one error
    // repository is shared by the content repository, the subscription repository and the login,
    // details, player, profile and TV guide factories.
    errorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(localStorageProvider, 17));
    // Configuration is built in three steps: an unscoped key factory (ServiceProvider2, 1) feeds a
    // scoped InstanceBinding source (1), which the scoped configuration binding reads together
    // with the app; remote config below repeats the pattern with 5 and 6.
    ServiceProvider2 configurationKeyFactory = new ServiceProvider2(configurationModule, 1);
    Provider configurationSource = DoubleCheck.provider(
        new InstanceBinding(configurationModule, configurationKeyFactory, 1));
    configurationProvider = DoubleCheck.provider(new app.di.ServiceProvider(configurationSource, appProvider, 3));
    // The content repository takes eleven inputs and must follow all of them; its instance is read
    // by the home and downloads repositories and by the main, home, details, player, search, TV
    // guide, live, on-demand, downloads and dynamic data factories.
    contentRepositoryProvider = DoubleCheck.provider(new TvGuideRepositoryFactory(appProvider, apiClientProvider,
        coreConfigProvider, authServiceProvider, sessionRepositoryProvider, profileRepositoryProvider,
        analyticsProvider, loginRepositoryProvider, errorRepositoryProvider, configurationProvider,
        authRepositoryProvider));
    // Reads contentRepositoryProvider, so it comes after it; the details use cases and the main,
    // home and dynamic data factories read this instance.
    homeRepositoryProvider = DoubleCheck.provider(new HomeRepositoryFactory(apiClientProvider,
        authRepositoryProvider, channelRepositoryProvider, profileRepositoryProvider, configurationProvider,
        preferencesRepositoryProvider, recordingsRepositoryProvider, contentRepositoryProvider, appProvider));
    // The three-argument ViewModelFactory form; the on-demand use cases and the main view model
    // factory share this instance.
    onDemandRepositoryProvider = DoubleCheck.provider(
        new ViewModelFactory(apiClientProvider, appProvider, configurationProvider));
    ServiceProvider2 remoteConfigKeyFactory = new ServiceProvider2(remoteConfigModule, 5);
    Provider remoteConfigSource = DoubleCheck.provider(
        new InstanceBinding(remoteConfigModule, remoteConfigKeyFactory, 6));
    // Combines the scoped remote config source with the settings store; the main factory and
    // dynamicDataUseCase both read it.
    remoteConfigProvider = DoubleCheck.provider(new SwitchingFactory(remoteConfigSource, settingsStoreProvider));
    // The deeplink repository, over the channel repository (the ChannelRepositoryImpl behind
    // authRepositoryProvider), is used only by the main view model factory below. Not a field.
    Provider sessionStorage = DoubleCheck.provider(
        new RepositoryFactory(apiClientProvider, authRepositoryProvider, 1));
    // MultiProvider takes its thirteen providers positionally, as do the login and player
    // factories below; several inputs share a type, so swapping two still compiles and hands the
    // view model the wrong dependency. Registered for MainViewModel.
    mainViewModelFactory = new MultiProvider(heartbeatUseCaseProvider, preferenceReaderProvider,
        preferenceWriterProvider, loginSettingsProvider, accountUseCaseProvider, contentRepositoryProvider,
        accountRepositoryProvider, sessionRepositoryProvider, homeRepositoryProvider, onDemandRepositoryProvider,
        loginRepositoryProvider, remoteConfigProvider, sessionStorage);
    // Login use cases wrap the one login repository and differ only by number; ProviderFactory
    // takes each number 0 to 29 exactly once across the constructor, 0 to 8 here with loginModule.
    loginActionProvider = new ProviderFactory(loginModule, loginRepositoryProvider, 0);
    loginStatusProvider = new ProviderFactory(loginModule, loginRepositoryProvider, 6);
    loginCodeProvider = new ProviderFactory(loginModule, loginRepositoryProvider, 5);
    loginTokenProvider = new ProviderFactory(loginModule, loginRepositoryProvider, 2);
    loginDeviceProvider = new ProviderFactory(loginModule, loginRepositoryProvider, 4);
    loginRegistrationProvider = new ProviderFactory(loginModule, loginRepositoryProvider, 8);
    loginSessionProvider = new ProviderFactory(loginModule, loginRepositoryProvider, 1);
    // Pairing repository over the API client alone, scoped; the pairing use case, the details
    // pairing and devices use cases and the profile help and devices use cases share it.
    pairingRepositoryProvider = DoubleCheck.provider(new ServiceProvider(apiClientProvider, 22));
    pairingUseCaseProvider = new SwitchingProvider(loginModule, pairingRepositoryProvider, 6);
    loginProfileProvider = new ProviderFactory(loginModule, loginRepositoryProvider, 7);
    // ProviderFactory lines without a module argument use 9, 10, 15, 16 and 27 to 29; the other
    // numbers all come with a module.
    loginStateProvider = new ProviderFactory(loginRepositoryProvider, 10);
    loginCredentialsProvider = new ProviderFactory(loginModule, loginRepositoryProvider, 3);
    // Reads heartbeatRepositoryProvider instead of the login repository, so the login view model
    // and the main factory's heartbeat use case end at one repository instance.
    loginHeartbeatProvider = new ProviderFactory(heartbeatRepositoryProvider, 9);
    // errorRepositoryProvider and pairingUseCaseProvider are the only inputs not built over the
    // login or heartbeat repository. Registered for LoginViewModel.
    loginViewModelFactory = new MultiProvider(loginActionProvider, loginStatusProvider, loginCodeProvider,
        loginTokenProvider, loginDeviceProvider, loginRegistrationProvider, loginSessionProvider,
        errorRepositoryProvider, pairingUseCaseProvider, loginProfileProvider, loginStateProvider,
        loginCredentialsProvider, loginHeartbeatProvider);
    // Scoped bookmark storage over local storage (ServiceProvider 23), read only by
    // homeContentRepository.
    Provider bookmarkStorage = DoubleCheck.provider(new ServiceProvider(localStorageProvider, 23));
    // This is a second aggregate repository, separate from homeRepositoryProvider. It comes from
    // its own DoubleCheck.provider call with a different input list, including bookmark storage and
    // the login repository. The home view model factory receives both.
    Provider homeContentRepository = DoubleCheck.provider(new HomeRepositoryFactory(apiClientProvider,
        authRepositoryProvider, sessionRepositoryProvider, profileRepositoryProvider, channelRepositoryProvider,
        recordingsRepositoryProvider, loginRepositoryProvider, configurationProvider, bookmarkStorage));
    // The page and rails use cases, 12 and 13, read the second aggregate rather than
    // homeRepositoryProvider.
    UseCaseDependencyProvider homePageUseCase = new UseCaseDependencyProvider(homeModule, homeContentRepository, 12);
    UseCaseDependencyProvider homeRailsUseCase = new UseCaseDependencyProvider(homeModule, homeContentRepository, 13);
    homeViewModelFactory = new ViewModelProviderFactory(homePageUseCase, homeRailsUseCase, homeContentRepository,
        contentRepositoryProvider, homeRepositoryProvider);
    // The imported ServiceProvider takes each number 0 to 29 exactly once across the constructor.
    // The details use cases use 5 to 17 with detailsModule and 18 to 21 without it; most read
    // homeRepositoryProvider, while pairing and devices read the pairing repository and content
    // rating reads configuration with its own module.
    detailsInfoProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 17);
    detailsEpisodesProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 15);
    detailsSeasonsProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 8);
    detailsRelatedProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 16);
    contentRatingProvider = new ServiceProvider(contentRatingModule, configurationProvider, 3);
    detailsBookmarkProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 6);
    detailsFavoriteProvider = new ServiceProvider(homeRepositoryProvider, 20);
    detailsCastProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 5);
    detailsTrailerProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 12);
    detailsPurchaseProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 13);
    detailsRentProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 9);
    detailsRatingProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 14);
    detailsPairingProvider = new ServiceProvider(detailsModule, pairingRepositoryProvider, 10);
    detailsDevicesProvider = new ServiceProvider(detailsModule, pairingRepositoryProvider, 7);
    detailsPlaybackProvider = new ServiceProvider(homeRepositoryProvider, 21);
    detailsReminderProvider = new ServiceProvider(homeRepositoryProvider, 19);
    detailsRecordingProvider = new ServiceProvider(detailsModule, homeRepositoryProvider, 11);
    // The lambda reads apiClientProvider and contentRepositoryProvider when DoubleCheck first
    // calls it, not now, and casts their results to CytaApi and VideoRepository; a binding of
    // another type would throw ClassCastException at that first get. The app argument is the
    // constructor parameter, the object appProvider also returns.
    downloadsRepositoryProvider = DoubleCheck.provider((Provider) () -> new DownloadsRepositoryImpl(app,
        (CytaApi) apiClientProvider.get(), (VideoRepository) contentRepositoryProvider.get()));
    // No new provider: both fields hold one DoubleCheck object, so the details factory and the
    // downloads use cases get the same repository.
    downloadsStoreProvider = downloadsRepositoryProvider;
    subscriptionRepository = DoubleCheck.provider(new RepositoryFactory(apiClientProvider, errorRepositoryProvider, 4));
    // The imported ServiceProvider with 18 over homeRepositoryProvider; a local read only by the
    // details factory.
    ServiceProvider homeContentUseCase = new ServiceProvider(homeRepositoryProvider, 18);
    // Twenty-six positional inputs: the app, then the seventeen details use cases in the order
    // their fields are declared, then eight shared bindings. Registered for DetailsViewModel.
    detailsViewModelFactory = new DetailsViewModelFactory(appProvider, detailsInfoProvider, detailsEpisodesProvider,
        detailsSeasonsProvider, detailsRelatedProvider, contentRatingProvider, detailsBookmarkProvider,
        detailsFavoriteProvider, detailsCastProvider, detailsTrailerProvider, detailsPurchaseProvider,
        detailsRentProvider, detailsRatingProvider, detailsPairingProvider, detailsDevicesProvider,
        detailsPlaybackProvider, detailsReminderProvider, detailsRecordingProvider, contentRepositoryProvider,
        authRepositoryProvider, sessionRepositoryProvider, errorRepositoryProvider, downloadsStoreProvider,
        subscriptionRepository, homeContentUseCase, localStorageProvider);
    // Stream repository over the API client and session repository (RepositoryFactory 3); the
    // stream and stream info use cases, 8 and 9, share it.
    Provider streamRepository = DoubleCheck.provider(
        new RepositoryFactory(apiClientProvider, sessionRepositoryProvider, 3));
    playerStreamProvider = new SwitchingProvider(playerModule, streamRepository, 8);
    playerContentProvider = new ProviderFactory(playerModule, contentRepositoryProvider, 14);
    playerStreamInfoProvider = new SwitchingProvider(playerModule, streamRepository, 9);
    // The channels and auth use cases read the content repository without playerModule.
    playerChannelsProvider = new ProviderFactory(contentRepositoryProvider, 15);
    playerAuthProvider = new ProviderFactory(contentRepositoryProvider, 16);
    // Player settings come from the app alone and are scoped; the use case built over them, 7,
    // takes playerModule.
    Provider playerSettings = DoubleCheck.provider(new dlna.ServiceProvider(appProvider, 1));
    SwitchingProvider playerSettingsUseCase = new SwitchingProvider(playerModule, playerSettings, 7);
    // Besides the player use cases this takes the account repository and the scoped subscription,
    // auth, session and local storage bindings. Registered for PlayerViewModel.
    playerViewModelFactory = new MultiProvider(playerStreamProvider, playerContentProvider,
        playerStreamInfoProvider, contentRepositoryProvider, errorRepositoryProvider, subscriptionRepository,
        authRepositoryProvider, sessionRepositoryProvider, playerChannelsProvider, accountRepositoryProvider,
        playerAuthProvider, localStorageProvider, playerSettingsUseCase);
    // Profile use cases 17 to 27 mostly read the account repository; profileRatingProvider reads
    // the login repository instead, and help and devices, 29 and 28, read the pairing repository.
    profileListProvider = new ProviderFactory(profileModule, accountRepositoryProvider, 25);
    profileCreateProvider = new ProviderFactory(profileModule, accountRepositoryProvider, 24);
    profileUpdateProvider = new ProviderFactory(profileModule, accountRepositoryProvider, 22);
    profileDeleteProvider = new ProviderFactory(profileModule, accountRepositoryProvider, 19);
    profileAvatarProvider = new ProviderFactory(profileModule, accountRepositoryProvider, 21);
    profilePinProvider = new ProviderFactory(profileModule, accountRepositoryProvider, 20);
    profileRatingProvider = new ProviderFactory(profileModule, loginRepositoryProvider, 23);
    profileSelectProvider = new ProviderFactory(profileModule, accountRepositoryProvider, 17);
    profileChannelsProvider = new ProviderFactory(profileModule, accountRepositoryProvider, 18);
    profileNameProvider = new ProviderFactory(profileModule, accountRepositoryProvider, 26);
    profileAccountProvider = new ProviderFactory(accountRepositoryProvider, 27);
    // ServiceProvider 1 over the account repository with no module; the kids and session use cases
    // below take 2 and 0 the same way.
    profileLockProvider = new ServiceProvider(accountRepositoryProvider, 1);
    profileHelpProvider = new ProviderFactory(pairingRepositoryProvider, 29);
    profileDevicesProvider = new ProviderFactory(pairingRepositoryProvider, 28);
    ServiceProvider profileKidsUseCase = new ServiceProvider(accountRepositoryProvider, 2);
    SwitchingFactory profileSettingsUseCase = new SwitchingFactory(profileModule, settingsStoreProvider,
        loginRepositoryProvider);
    ServiceProvider profileSessionUseCase = new ServiceProvider(accountRepositoryProvider, 0);
    // Twenty positional inputs, including profileRepositoryProvider and channelRepositoryProvider
    // directly. Registered for ProfilesViewModel.
    profileViewModelFactory = new ProfileViewModelFactory(profileListProvider, profileCreateProvider,
        profileUpdateProvider, profileDeleteProvider, profileAvatarProvider, profilePinProvider,
        profileRatingProvider, profileSelectProvider, profileChannelsProvider, profileNameProvider,
        profileAccountProvider, errorRepositoryProvider, profileRepositoryProvider, channelRepositoryProvider,
        profileLockProvider, profileHelpProvider, profileDevicesProvider, profileKidsUseCase,
        profileSettingsUseCase, profileSessionUseCase);
    // ViewModelProviderFactory builds the scoped search repository here from the API client,
    // configuration, app, auth and local storage; the same class later forms the home, my account
    // and kids view model factories.
    Provider searchRepository = DoubleCheck.provider(new ViewModelProviderFactory(apiClientProvider, configurationProvider,
        appProvider, authRepositoryProvider, localStorageProvider));
    // Seven search use cases over one repository, SwitchingProvider 10 to 16; 14, 15 and 16 take
    // no module.
    SwitchingProvider searchQueryUseCase = new SwitchingProvider(searchModule, searchRepository, 10);
    SwitchingProvider searchSuggestionsUseCase = new SwitchingProvider(searchModule, searchRepository, 13);
    SwitchingProvider searchHistoryUseCase = new SwitchingProvider(searchRepository, 16);
    SwitchingProvider searchFiltersUseCase = new SwitchingProvider(searchModule, searchRepository, 12);
    SwitchingProvider searchResultsUseCase = new SwitchingProvider(searchModule, searchRepository, 11);
    SwitchingProvider searchClearUseCase = new SwitchingProvider(searchRepository, 15);
    SwitchingProvider searchRecentUseCase = new SwitchingProvider(searchRepository, 14);
    // HomeRepositoryFactory, the class behind both home repositories, here builds the search view
    // model factory from the use cases, the content repository and the content rating use case
    // shared with details.
    searchViewModelFactory = new HomeRepositoryFactory(searchQueryUseCase, searchSuggestionsUseCase,
        searchHistoryUseCase, searchFiltersUseCase, searchResultsUseCase, searchClearUseCase,
        contentRepositoryProvider, searchRecentUseCase, contentRatingProvider);
    // TV guide repository over the API client and auth (RepositoryFactory 5), read by eight use
    // cases: 16 to 21 with tvGuideModule, 27 and 28 without.
    Provider tvGuideRepository = DoubleCheck.provider(new RepositoryFactory(apiClientProvider, authRepositoryProvider, 5));
    UseCaseDependencyProvider tvGuideChannelsUseCase = new UseCaseDependencyProvider(tvGuideModule, tvGuideRepository, 17);
    UseCaseDependencyProvider tvGuideProgramsUseCase = new UseCaseDependencyProvider(tvGuideModule, tvGuideRepository, 18);
    UseCaseDependencyProvider tvGuideDaysUseCase = new UseCaseDependencyProvider(tvGuideModule, tvGuideRepository, 20);
    UseCaseDependencyProvider tvGuideNowUseCase = new UseCaseDependencyProvider(tvGuideModule, tvGuideRepository, 19);
    UseCaseDependencyProvider tvGuideFavoritesUseCase = new UseCaseDependencyProvider(tvGuideRepository, 27);
    UseCaseDependencyProvider tvGuideFiltersUseCase = new UseCaseDependencyProvider(tvGuideModule, tvGuideRepository, 21);
    UseCaseDependencyProvider tvGuideGenresUseCase = new UseCaseDependencyProvider(tvGuideRepository, 28);
    UseCaseDependencyProvider tvGuideEpgUseCase = new UseCaseDependencyProvider(tvGuideModule, tvGuideRepository, 16);
    // TvGuideRepositoryFactory, also the content repository's class, here builds the factory
    // registered for TvGuideViewModel.
    tvGuideViewModelFactory = new TvGuideRepositoryFactory(tvGuideChannelsUseCase, tvGuideProgramsUseCase,
        tvGuideDaysUseCase, tvGuideNowUseCase, tvGuideFavoritesUseCase, tvGuideFiltersUseCase,
        tvGuideGenresUseCase, tvGuideEpgUseCase, contentRepositoryProvider, errorRepositoryProvider,
        localStorageProvider);
    // ServiceFactory 0, scoped; one live repository is shared by the five live use cases and the
    // two use cases behind LiveSportsViewModel.
    Provider liveRepository = DoubleCheck.provider(new ServiceFactory(appProvider, apiClientProvider,
        authRepositoryProvider, sessionRepositoryProvider, 0));
    // The only live use case kept as a field; the five use cases take SwitchingProvider 0 to 4
    // with no module.
    liveChannelsProvider = new SwitchingProvider(liveRepository, 1);
    SwitchingProvider liveEventsUseCase = new SwitchingProvider(liveRepository, 0);
    SwitchingProvider liveSportsUseCase = new SwitchingProvider(liveRepository, 2);
    SwitchingProvider liveScheduleUseCase = new SwitchingProvider(liveRepository, 4);
    SwitchingProvider livePurchaseUseCase = new SwitchingProvider(liveRepository, 3);
    liveViewModelFactory = new RepositoryFactory(liveChannelsProvider, liveEventsUseCase, liveSportsUseCase,
        liveScheduleUseCase, livePurchaseUseCase, contentRepositoryProvider);
    // RepositoryProvider with liveModule, 1 and 0, over the same live repository;
    // app.di.ServiceProvider 2 combines them into the factory that viewModelFactories registers
    // for LiveSportsViewModel.
    RepositoryProvider liveTvChannelsUseCase = new RepositoryProvider(liveModule, liveRepository, 1);
    RepositoryProvider liveTvProgramsUseCase = new RepositoryProvider(liveModule, liveRepository, 0);
    liveTvViewModelFactory = new app.di.ServiceProvider(liveTvChannelsUseCase, liveTvProgramsUseCase, 2);
    // On-demand use cases, ProviderFactory 11 to 13, read the on-demand repository that the main
    // factory also uses.
    ProviderFactory onDemandPageUseCase = new ProviderFactory(onDemandModule, onDemandRepositoryProvider, 13);
    ProviderFactory onDemandRailsUseCase = new ProviderFactory(onDemandModule, onDemandRepositoryProvider, 11);
    ProviderFactory onDemandCategoriesUseCase = new ProviderFactory(onDemandModule, onDemandRepositoryProvider, 12);
    onDemandViewModelFactory = new ServiceFactory(onDemandPageUseCase, onDemandRailsUseCase,
        onDemandCategoriesUseCase, contentRepositoryProvider);
    // The four-argument ServiceFactory form with no number; its use cases take 18 and 19 with
    // settingsModule and 20 without.
    Provider settingsRepository = DoubleCheck.provider(new ServiceFactory(apiClientProvider,
        authRepositoryProvider, sessionRepositoryProvider, loginRepositoryProvider));
    SwitchingProvider settingsOptionsUseCase = new SwitchingProvider(settingsModule, settingsRepository, 18);
    SwitchingProvider settingsSaveUseCase = new SwitchingProvider(settingsModule, settingsRepository, 19);
    SwitchingProvider settingsLogoutUseCase = new SwitchingProvider(settingsRepository, 20);
    settingsViewModelFactory = new ViewModelFactory(settingsOptionsUseCase, settingsSaveUseCase,
        settingsLogoutUseCase, 3);
    // Subscriptions repository over the API client alone (ServiceProvider 24); purchases 15 and
    // billing 14 take the module, the list and cancel use cases, 23 and 22, do not.
    Provider subscriptionsRepository = DoubleCheck.provider(new ServiceProvider(apiClientProvider, 24));
    UseCaseDependencyProvider purchasesUseCase = new UseCaseDependencyProvider(subscriptionsModule, subscriptionsRepository, 15);
    // The two-argument InstanceBinding form: 5 here, 4 for billing, 3 for rental history and 2 for
    // the screensaver; 1 and 6 went to the configuration sources.
    myPurchasesViewModelFactory = new InstanceBinding(purchasesUseCase, 5);
    UseCaseDependencyProvider subscriptionsListUseCase = new UseCaseDependencyProvider(subscriptionsRepository, 23);
    UseCaseDependencyProvider subscriptionsCancelUseCase = new UseCaseDependencyProvider(subscriptionsRepository, 22);
    subscriptionsViewModelFactory = new ViewModelFactory(subscriptionsListUseCase, subscriptionsCancelUseCase,
        authRepositoryProvider);
    UseCaseDependencyProvider billingHistoryUseCase = new UseCaseDependencyProvider(subscriptionsModule,
        subscriptionsRepository, 14);
    billingHistoryViewModelFactory = new InstanceBinding(billingHistoryUseCase, 4);
    // Scoped repository over six inputs; the rental history, viewing history, rates, account, my
    // list and bookmarks use cases all read it.
    Provider myAccountRepository = DoubleCheck.provider(new RepositoryFactory(appProvider, apiClientProvider,
        channelRepositoryProvider, profileRepositoryProvider, configurationProvider, authRepositoryProvider));
    UseCaseDependencyProvider rentalHistoryUseCase = new UseCaseDependencyProvider(myAccountModule, myAccountRepository, 8);
    rentalHistoryViewModelFactory = new InstanceBinding(rentalHistoryUseCase, 3);
    // Viewing history and rates are built alike: list and remove use cases with the module (5 and
    // 4, 7 and 6), a SwitchingProvider clear (26, 27) and a ViewModelFactory with 5 and 4.
    UseCaseDependencyProvider viewingHistoryUseCase = new UseCaseDependencyProvider(myAccountModule, myAccountRepository, 5);
    UseCaseDependencyProvider viewingHistoryRemoveUseCase = new UseCaseDependencyProvider(myAccountModule,
        myAccountRepository, 4);
    SwitchingProvider viewingHistoryClearUseCase = new SwitchingProvider(myAccountModule, myAccountRepository, 26);
    viewingHistoryViewModelFactory = new ViewModelFactory(viewingHistoryUseCase, viewingHistoryRemoveUseCase,
        viewingHistoryClearUseCase, 5);
    UseCaseDependencyProvider ratesUseCase = new UseCaseDependencyProvider(myAccountModule, myAccountRepository, 7);
    UseCaseDependencyProvider ratesRemoveUseCase = new UseCaseDependencyProvider(myAccountModule, myAccountRepository, 6);
    SwitchingProvider ratesClearUseCase = new SwitchingProvider(myAccountModule, myAccountRepository, 27);
    ratesViewModelFactory = new ViewModelFactory(ratesUseCase, ratesRemoveUseCase, ratesClearUseCase, 4);
    // Account details 29, change email 23 and change password 28 take the module, email pin 10
    // does not; the factory also reads the login repository.
    SwitchingProvider accountDetailsUseCase = new SwitchingProvider(myAccountModule, myAccountRepository, 29);
    SwitchingProvider changeEmailUseCase = new SwitchingProvider(myAccountModule, myAccountRepository, 23);
    SwitchingProvider changePasswordUseCase = new SwitchingProvider(myAccountModule, myAccountRepository, 28);
    UseCaseDependencyProvider emailPinUseCase = new UseCaseDependencyProvider(myAccountRepository, 10);
    myAccountViewModelFactory = new ViewModelProviderFactory(accountDetailsUseCase, changeEmailUseCase,
        changePasswordUseCase, emailPinUseCase, loginRepositoryProvider, 3);
    // My list use cases take 0 to 3 with the module and 11 without; the two bookmarks use cases,
    // 25 and 24, join them in the factory registered for MyListViewModel.
    UseCaseDependencyProvider myListUseCase = new UseCaseDependencyProvider(myAccountModule, myAccountRepository, 3);
    UseCaseDependencyProvider myListsUseCase = new UseCaseDependencyProvider(myAccountRepository, 11);
    UseCaseDependencyProvider myListAddUseCase = new UseCaseDependencyProvider(myAccountModule, myAccountRepository, 2);
    UseCaseDependencyProvider myListRemoveUseCase = new UseCaseDependencyProvider(myAccountModule, myAccountRepository, 1);
    UseCaseDependencyProvider myListClearUseCase = new UseCaseDependencyProvider(myAccountModule, myAccountRepository, 0);
    SwitchingProvider bookmarksUseCase = new SwitchingProvider(myAccountModule, myAccountRepository, 25);
    SwitchingProvider bookmarksRemoveUseCase = new SwitchingProvider(myAccountModule, myAccountRepository, 24);
    myListViewModelFactory = new MyListViewModelFactory(myListUseCase, myListsUseCase, myListAddUseCase,
        myListRemoveUseCase, myListClearUseCase, bookmarksUseCase, bookmarksRemoveUseCase);
    // Reminders read the preferences repository, 11 and 10; app.di.ServiceProvider 4 combines them
    // for MyRemindersViewModel.
    remindersProvider = new AppDependencyProvider(remindersModule, preferencesRepositoryProvider, 11);
    AppDependencyProvider remindersRemoveUseCase = new AppDependencyProvider(remindersModule, preferencesRepositoryProvider, 10);
    remindersViewModelFactory = new app.di.ServiceProvider(remindersProvider, remindersRemoveUseCase, 4);
    // Recordings use cases 6 to 9 share the scoped recordings repository; ServiceFactory with 4
    // combines them.
    AppDependencyProvider recordingsListUseCase = new AppDependencyProvider(recordingsModule, recordingsRepositoryProvider, 9);
    AppDependencyProvider recordingsScheduledUseCase = new AppDependencyProvider(recordingsModule, recordingsRepositoryProvider, 7);
    AppDependencyProvider recordingsDeleteUseCase = new AppDependencyProvider(recordingsModule, recordingsRepositoryProvider, 6);
    AppDependencyProvider recordingsCancelUseCase = new AppDependencyProvider(recordingsModule, recordingsRepositoryProvider, 8);
    recordingsViewModelFactory = new ServiceFactory(recordingsListUseCase, recordingsScheduledUseCase,
        recordingsDeleteUseCase, recordingsCancelUseCase, 4);
    // List 4 and delete 3 take downloadsModule; the state use case takes only the downloads store.
    AppDependencyProvider downloadsListUseCase = new AppDependencyProvider(downloadsModule, downloadsStoreProvider, 4);
    AppDependencyProvider downloadsDeleteUseCase = new AppDependencyProvider(downloadsModule, downloadsStoreProvider, 3);
    AppDependencyProvider downloadsStateUseCase = new AppDependencyProvider(downloadsStoreProvider);
    // Besides the use cases the factory reads the app, the content repository and the downloads
    // store directly.
    downloadsViewModelFactory = new RepositoryFactory(appProvider, downloadsListUseCase, downloadsDeleteUseCase,
        downloadsStateUseCase, contentRepositoryProvider, downloadsStoreProvider);
    // The kids profile login reads the login repository, while the rating, avatar and create use cases
    // read the kids repository over the login repository. The view model factory receives both.
    kidsProfilesProvider = new AppDependencyProvider(kidsModule, loginRepositoryProvider, 12);
    // Kids repository over the API client and login repository (RepositoryFactory 2), scoped; the
    // rating, avatar and create use cases take 24 to 26.
    Provider kidsRepository = DoubleCheck.provider(new RepositoryFactory(apiClientProvider, loginRepositoryProvider, 2));
    UseCaseDependencyProvider kidsRatingUseCase = new UseCaseDependencyProvider(kidsModule, kidsRepository, 24);
    UseCaseDependencyProvider kidsAvatarsUseCase = new UseCaseDependencyProvider(kidsModule, kidsRepository, 25);
    UseCaseDependencyProvider kidsCreateUseCase = new UseCaseDependencyProvider(kidsModule, kidsRepository, 26);
    // ViewModelProviderFactory with 2 also reads the account repository. Registered for
    // KidsViewModel.
    kidsProfilesViewModelFactory = new ViewModelProviderFactory(kidsProfilesProvider, kidsRatingUseCase,
        kidsAvatarsUseCase, kidsCreateUseCase, accountRepositoryProvider, 2);
    // Same module and configuration binding as contentRatingProvider, with 4 instead of 3;
    // InstanceBinding 2 over it is registered for RecommendationsViewModel.
    ServiceProvider screensaverUseCase = new ServiceProvider(contentRatingModule, configurationProvider, 4);
    screensaverViewModelFactory = new InstanceBinding(screensaverUseCase, 2);
    // Unscoped ServiceProvider2 4 over remote config; the factory adds the content and home
    // repositories.
    ServiceProvider2 dynamicDataUseCase = new ServiceProvider2(remoteConfigProvider, 4);
    dynamicDataViewModelFactory = new ViewModelFactory(dynamicDataUseCase, contentRepositoryProvider,
        homeRepositoryProvider);
    // Depends only on the app, so its place at the end is not forced by any other line.
    appStateProvider = DoubleCheck.provider(new dlna.ServiceProvider(appProvider, 0));
  }

  /** Builds the view model factory from the map of view model classes to their providers. */
  public static MultiViewModelFactory viewModelFactories(AppComponent component) {
    // Each call builds a new map and a new MultiViewModelFactory over factory objects the
    // component already holds, so repeated calls share the scoped bindings underneath. The 26 is a
    // sizing hint to Guava's builder, not a limit; twenty-seven entries are added.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(26);
    builder.put(MainViewModel.class, component.mainViewModelFactory);
    builder.put(LoginViewModel.class, component.loginViewModelFactory);
    builder.put(HomeViewModel.class, component.homeViewModelFactory);
    builder.put(DetailsViewModel.class, component.detailsViewModelFactory);
    builder.put(PlayerViewModel.class, component.playerViewModelFactory);
    builder.put(ProfilesViewModel.class, component.profileViewModelFactory);
    builder.put(SearchViewModel.class, component.searchViewModelFactory);
    builder.put(TvGuideViewModel.class, component.tvGuideViewModelFactory);
    builder.put(LiveViewModel.class, component.liveViewModelFactory);
    // LiveSportsViewModel is served by liveTvViewModelFactory, not by liveViewModelFactory above.
    builder.put(LiveSportsViewModel.class, component.liveTvViewModelFactory);
    builder.put(OnDemandViewModel.class, component.onDemandViewModelFactory);
    builder.put(SettingsViewModel.class, component.settingsViewModelFactory);
    builder.put(MyPurchasesViewModel.class, component.myPurchasesViewModelFactory);
    builder.put(SubscriptionsViewModel.class, component.subscriptionsViewModelFactory);
    builder.put(BillingHistoryViewModel.class, component.billingHistoryViewModelFactory);
    builder.put(RentalHistoryViewModel.class, component.rentalHistoryViewModelFactory);
    builder.put(MyViewingHistoryViewModel.class, component.viewingHistoryViewModelFactory);
    builder.put(RatesViewModel.class, component.ratesViewModelFactory);
    builder.put(MyAccountViewModel.class, component.myAccountViewModelFactory);
    builder.put(MyListViewModel.class, component.myListViewModelFactory);
    builder.put(MyRemindersViewModel.class, component.remindersViewModelFactory);
    builder.put(RecordingsViewModel.class, component.recordingsViewModelFactory);
    builder.put(DownloadsViewModel.class, component.downloadsViewModelFactory);
    builder.put(KidsViewModel.class, component.kidsProfilesViewModelFactory);
    // RecommendationsViewModel is served by the screensaver factory.
    builder.put(RecommendationsViewModel.class, component.screensaverViewModelFactory);
    builder.put(DynamicDataViewModel.class, component.dynamicDataViewModelFactory);
    // The screens' shared selection model has no dependencies; WaterfallGridFragment and
    // OnDemandWaterfallFragment ask this factory for it.
    builder.put(PlayableViewModel.class, (Provider) PlayableViewModel::new);
    // buildOrThrow throws IllegalArgumentException when a class was put twice, so each view model
    // class maps to exactly one factory; a duplicate shows up when this method runs, not at
    // compile time.
    ImmutableMap map = builder.buildOrThrow();
    // A new MultiViewModelFactory on every call; callers wanting one shared instance have to keep
    // it themselves.
    return new MultiViewModelFactory(map);
  }

  /** Builds the injector that dispatches fragments and activities to their injector providers. */
  public final DispatchingAndroidInjector<Object> fragmentInjectors() {
    // Sixty-five entries, one per injector field; each call builds a fresh map and
    // DispatchingAndroidInjector around the same provider objects.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(65);
    builder.put(LoginFragment.class, loginFragmentProvider);
    builder.put(SplashFragment.class, splashFragmentProvider);
    builder.put(LoginWithCodeFragment.class, loginWithCodeFragmentProvider);
    builder.put(SubmitLoginCodeFragment.class, submitLoginCodeFragmentProvider);
    builder.put(LandingPageFragment.class, landingPageFragmentProvider);
    builder.put(RegisterFragment.class, registerFragmentProvider);
    builder.put(HomeFragment.class, homeFragmentProvider);
    builder.put(PromotionRowsFragment.class, commonInfoFragmentProvider);
    builder.put(TvMetadataFragment.class, tvMetadataFragmentProvider);
    builder.put(DetailsFragment.class, detailsFragmentProvider);
    builder.put(RecommendationsFragment.class, episodesFragmentProvider);
    builder.put(DetailsMetadataFragment.class, detailsMetadataFragmentProvider);
    builder.put(PlayerFragment.class, playerFragmentProvider);
    builder.put(PlayerParentFragment.class, playerParentFragmentProvider);
    builder.put(MultiviewFragment.class, multiviewFragmentProvider);
    builder.put(ManageProfilesFragment.class, manageProfilesFragmentProvider);
    builder.put(ChannelsFragment.class, channelsFragmentProvider);
    builder.put(AvatarsFragment.class, avatarsFragmentProvider);
    builder.put(EditProfileFragment.class, editProfileFragmentProvider);
    builder.put(HeaderListFragment.class, headerListFragmentProvider);
    builder.put(PinFragment.class, pinFragmentProvider);
    builder.put(RatingFragment.class, ratingFragmentProvider);
    builder.put(NameFragment.class, nameFragmentProvider);
    builder.put(HelpHubFragment.class, helpHubFragmentProvider);
    builder.put(SearchParentFragment.class, searchParentFragmentProvider);
    builder.put(SearchWaterfallFragment.class, searchWaterfallFragmentProvider);
    builder.put(NewSearchParentFragment.class, newSearchParentFragmentProvider);
    builder.put(WaterfallGridFragment.class, newSearchFragmentProvider);
    builder.put(TvGuideFragment.class, tvGuideFragmentProvider);
    builder.put(TvGuideComposableFragment.class, tvGuideComposableFragmentProvider);
    builder.put(LiveFragment.class, liveFragmentProvider);
    builder.put(LiveTvFragment.class, liveTvFragmentProvider);
    builder.put(LiveSportsListFragment.class, liveSportsListFragmentProvider);
    builder.put(BuySportsListFragment.class, buySportsListFragmentProvider);
    builder.put(OnDemandFragment.class, onDemandFragmentProvider);
    builder.put(OnDemandWaterfallFragment.class, onDemandWaterfallFragmentProvider);
    builder.put(OnDemandWaterfallParentFragment.class, onDemandWaterfallParentFragmentProvider);
    builder.put(SettingsFragment.class, settingsFragmentProvider);
    builder.put(AccessibilityFragment.class, accessibilityFragmentProvider);
    builder.put(MyPurchasesFragment.class, myPurchasesFragmentProvider);
    builder.put(SubscriptionsFragment.class, subscriptionsFragmentProvider);
    builder.put(BillingHistoryFragment.class, billingHistoryFragmentProvider);
    builder.put(MyAccountFragment.class, myAccountFragmentProvider);
    builder.put(MyListsFragment.class, myListsFragmentProvider);
    builder.put(MyViewingHistoryFragment.class, myViewingHistoryFragmentProvider);
    builder.put(RatesFragment.class, ratesFragmentProvider);
    builder.put(ChangeEmailFragment.class, changeEmailFragmentProvider);
    builder.put(EmailPinConfirmationFragment.class, emailPinConfirmationFragmentProvider);
    builder.put(ChangePasswordFragment.class, changePasswordFragmentProvider);
    builder.put(MyListFragment.class, myListFragmentProvider);
    builder.put(MyListWaterfallFragment.class, myListItemsFragmentProvider);
    builder.put(BookmarksFragment.class, bookmarksFragmentProvider);
    builder.put(RentalHistoryFragment.class, rentalHistoryFragmentProvider);
    builder.put(MyRemindersFragment.class, myRemindersFragmentProvider);
    builder.put(MyRemindersComposableFragment.class, myRemindersComposableFragmentProvider);
    builder.put(RecordingFragment.class, recordingFragmentProvider);
    builder.put(RecordedFragment.class, recordedFragmentProvider);
    builder.put(RemoteControlFragment.class, remoteControlFragmentProvider);
    builder.put(MyDownloadsFragment.class, myDownloadsFragmentProvider);
    builder.put(KidsProfilesFragment.class, kidsProfilesFragmentProvider);
    builder.put(CreateKidRatingFragment.class, createKidRatingFragmentProvider);
    builder.put(KidsProfilesAvatarsFragment.class, kidsProfilesAvatarsFragmentProvider);
    builder.put(ScreensaverFragment.class, screensaverFragmentProvider);
    builder.put(DynamicDataFragment.class, dynamicDataFragmentProvider);
    builder.put(MainActivity.class, mainActivityProvider);
    // A class key put twice makes buildOrThrow throw IllegalArgumentException, so each fragment or
    // activity class has one injector provider.
    ImmutableMap map = builder.buildOrThrow();
    // The second map holds string-keyed injector factories, which dagger.android merges with the
    // class-keyed map; passing it empty leaves every lookup to the class entries above, and lookup
    // uses the instance's exact class, so a subclass of a listed fragment gets no injector from
    // this map.
    ImmutableMap emptyMap = ImmutableMap.of();
    return DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
  }
}
