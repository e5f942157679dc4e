/*
 * Hands out a members injector for one fragment type, chosen by the index fixed at construction.
 * create reads that index and checks that the given object is the fragment type paired with it. It
 * then returns a fresh injector bound to the shared AppComponent, without passing the object on,
 * so the injector's inject call still needs it later. Indices 0 to 28 each select one pairing, and
 * every other value, negative ones included, falls to the TvGuideComposableFragment pairing. A
 * factory built with the wrong index for its fragment fails on the first create call.
 */
package app.injection;

import com.lorlerex.dlna.presentation.RemoteControlFragment;
import com.lorlerex.login.presentation.SplashFragment;
import com.lorlerex.login.presentation.SubmitLoginCodeFragment;
import com.lorlerex.ondemand.view.OnDemandFragment;
import com.lorlerex.ondemand.view.OnDemandWaterfallFragment;
import com.lorlerex.ondemand.view.OnDemandWaterfallParentFragment;
import com.lorlerex.player.view.PlayerParentFragment;
import com.lorlerex.profile.presentation.NameFragment;
import com.lorlerex.profile.presentation.PinFragment;
import com.lorlerex.profile.presentation.RatingFragment;
import com.lorlerex.recommendations.presentation.ScreensaverFragment;
import com.lorlerex.search.presentation.NewSearchParentFragment;
import com.lorlerex.search.presentation.SearchParentFragment;
import com.lorlerex.search.presentation.SearchWaterfallFragment;
import com.lorlerex.search.presentation.WaterfallGridFragment;
import com.lorlerex.settings.view.SettingsFragment;
import com.lorlerex.torbevia.recordings.ui.RecordedFragment;
import com.lorlerex.torbevia.recordings.ui.RecordingFragment;
import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment;
import com.lorlerex.torbevia.reminders.ui.MyRemindersFragment;
import com.lorlerex.tvguide.TvGuideComposableFragment;
import com.lorlerex.details.view.RecommendationsFragment;
import com.torbevia.myaccount.presentation.lists.MyListsFragment;
import com.torbevia.myaccount.presentation.mylist.MyListFragment;
import com.torbevia.myaccount.presentation.mylist.MyListWaterfallFragment;
import com.torbevia.myaccount.presentation.rates.RatesFragment;
import com.torbevia.myaccount.presentation.rentalhistory.RentalHistoryFragment;
import com.torbevia.myaccount.presentation.viewinghistory.MyViewingHistoryFragment;
import com.norrifen.subscriptions.presentation.purchases.MyPurchasesFragment;
import com.norrifen.subscriptions.presentation.subscriptions.SubscriptionsFragment;

import dagger.android.AndroidInjector;

public final class FragmentInjectorFactory implements AndroidInjector.Factory {
    /**
     * Selects the switch branch in create and never changes after construction, so every create
     * call on one factory yields the same injector type.
     */
    public final int caseIndex;
    /**
     * Handed to the constructor of each injector this factory creates.
     */
    public final AppComponent component;

    /**
     * No check is made that caseIndex lies in 0 to 28; out-of-range values are accepted here and
     * only route create to the default branch.
     */
    public FragmentInjectorFactory(AppComponent component, int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = component;
    }

    /**
     * Each branch casts the argument and calls getClass on it. A null argument therefore throws
     * NullPointerException, and an object of another type throws ClassCastException, before any
     * injector is built. A new injector object is returned on every successful call.
     */
    @Override  // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object instance) {
        // Example: a factory built with caseIndex 9 expects a WaterfallGridFragment and returns a
        // SearchResultsViewMembersInjector, while one built with caseIndex 30 expects a
        // TvGuideComposableFragment.
        switch(this.caseIndex) {
            case 0: {
                ((MyListFragment)instance).getClass();
                return new MyListFragmentMembersInjector(this.component);
            }
            case 1: {
                ((MyListWaterfallFragment)instance).getClass();
                // Injector and fragment names differ here: the waterfall fragment is paired with
                // MyListViewMembersInjector, which assigns MyListWaterfallFragment.factory.
                return new MyListViewMembersInjector(this.component);
            }
            case 2: {
                ((MyListsFragment)instance).getClass();
                return new MyListsFragmentMembersInjector(this.component);
            }
            case 3: {
                ((MyPurchasesFragment)instance).getClass();
                return new MyPurchasesFragmentMembersInjector(this.component);
            }
            case 4: {
                ((MyRemindersComposableFragment)instance).getClass();
                return new MyRemindersComposableFragmentMembersInjector(this.component);
            }
            case 5: {
                ((MyRemindersFragment)instance).getClass();
                return new MyRemindersFragmentMembersInjector(this.component);
            }
            case 6: {
                ((MyViewingHistoryFragment)instance).getClass();
                return new MyViewingHistoryFragmentMembersInjector(this.component);
            }
            case 7: {
                ((NameFragment)instance).getClass();
                return new NameFragmentMembersInjector(this.component);
            }
            case 8: {
                ((NewSearchParentFragment)instance).getClass();
                return new NewSearchParentFragmentMembersInjector(this.component);
            }
            case 9: {
                ((WaterfallGridFragment)instance).getClass();
                return new SearchResultsViewMembersInjector(this.component);
            }
            case 10: {
                ((OnDemandFragment)instance).getClass();
                return new OnDemandFragmentMembersInjector(this.component);
            }
            case 11: {
                ((OnDemandWaterfallFragment)instance).getClass();
                // OnDemandListViewMembersInjector is the injector for OnDemandWaterfallFragment
                // and sets that fragment's factory field.
                return new OnDemandListViewMembersInjector(this.component);
            }
            case 12: {
                ((OnDemandWaterfallParentFragment)instance).getClass();
                return new OnDemandWaterfallParentFragmentMembersInjector(this.component);
            }
            case 13: {
                ((PinFragment)instance).getClass();
                return new PinFragmentMembersInjector(this.component);
            }
            case 14: {
                ((PlayerParentFragment)instance).getClass();
                return new PlayerParentFragmentMembersInjector(this.component);
            }
            case 15: {
                ((RatesFragment)instance).getClass();
                return new RatesFragmentInjector(this.component);
            }
            case 16: {
                ((RatingFragment)instance).getClass();
                return new RatingFragmentInjector(this.component);
            }
            case 17: {
                ((RecommendationsFragment)instance).getClass();
                // Index 17 pairs RecommendationsFragment with DetailsViewInjector.
                return new DetailsViewInjector(this.component);
            }
            case 18: {
                ((RecordedFragment)instance).getClass();
                return new RecordedFragmentInjector(this.component);
            }
            case 19: {
                ((RecordingFragment)instance).getClass();
                return new RecordingFragmentInjector(this.component);
            }
            case 20: {
                ((RemoteControlFragment)instance).getClass();
                // Unlike the other branches, this injector takes a second constructor argument, 0,
                // alongside the component.
                return new RemoteAndMetadataInjector(this.component, 0);
            }
            case 21: {
                ((RentalHistoryFragment)instance).getClass();
                return new RentalHistoryFragmentInjector(this.component);
            }
            case 22: {
                ((ScreensaverFragment)instance).getClass();
                return new ScreensaverFragmentInjector(this.component);
            }
            case 23: {
                ((SearchParentFragment)instance).getClass();
                return new SearchParentFragmentInjector(this.component);
            }
            case 24: {
                ((SearchWaterfallFragment)instance).getClass();
                return new SearchWaterfallFragmentInjector(this.component);
            }
            case 25: {
                ((SettingsFragment)instance).getClass();
                return new SettingsFragmentInjector(this.component);
            }
            case 26: {
                ((SplashFragment)instance).getClass();
                return new SplashFragmentInjector(this.component);
            }
            case 27: {
                ((SubmitLoginCodeFragment)instance).getClass();
                return new SubmitLoginCodeFragmentInjector(this.component);
            }
            case 28: {
                ((SubscriptionsFragment)instance).getClass();
                return new SubscriptionsFragmentInjector(this.component);
            }
            // Catch-all branch, reached for index 29 and for any value no case matches, so adding
            // or renumbering cases changes which inputs land here.
            default: {
                ((TvGuideComposableFragment)instance).getClass();
                return new TvGuideComposableFragmentInjector(this.component);
            }
        }
    }
}
