/*
 * Builds the member injector for one screen type, picked by a number fixed at construction. create
 * only checks the passed object against that type and then returns a new injector that shares this
 * factory's component. ComponentProvider, ContextProvider and FactoryProvider create these
 * factories, passing component.self and a target number. Each named case pairs one type with one
 * injector class, so adding a screen means adding a case whose cast and injector agree.
 */
package app.injection;

import com.lorlerex.details.view.DetailsFragment;
import com.lorlerex.details.view.DetailsMetadataFragment;
import com.lorlerex.downloads.view.MyDownloadsFragment;
import com.lorlerex.dynamicdata.view.DynamicDataFragment;
import com.lorlerex.home.view.HomeFragment;
import com.lorlerex.kids.presentation.KidsProfilesFragment;
import com.lorlerex.kids.presentation.create.CreateKidRatingFragment;
import com.lorlerex.kids.presentation.create.KidsProfilesAvatarsFragment;
import com.lorlerex.live.view.BuySportsListFragment;
import com.lorlerex.live.view.LiveFragment;
import com.lorlerex.live.view.LiveSportsListFragment;
import com.lorlerex.live.view.LiveTvFragment;
import com.lorlerex.login.presentation.LandingPageFragment;
import com.lorlerex.login.presentation.LoginFragment;
import com.lorlerex.login.presentation.LoginWithCodeFragment;
import com.lorlerex.player.MultiviewFragment;
import com.lorlerex.profile.presentation.AvatarsFragment;
import com.lorlerex.profile.presentation.ChannelsFragment;
import com.lorlerex.profile.presentation.EditProfileFragment;
import com.lorlerex.profile.presentation.HeaderListFragment;
import com.lorlerex.profile.presentation.HelpHubFragment;
import com.lorlerex.profile.presentation.ManageProfilesFragment;
import com.lorlerex.settings.view.AccessibilityFragment;
import com.lorlerex.torbevia.MainActivity;
import com.torbevia.myaccount.presentation.ChangeEmailFragment;
import com.torbevia.myaccount.presentation.ChangePasswordFragment;
import com.torbevia.myaccount.presentation.EmailPinConfirmationFragment;
import com.torbevia.myaccount.presentation.MyAccountFragment;
import com.torbevia.myaccount.presentation.bookmarks.BookmarksFragment;
import com.norrifen.subscriptions.presentation.billinghistory.BillingHistoryFragment;

public final class FragmentInjectorFactory2 implements dagger.android.AndroidInjector.Factory {
    /**
     * Handed unchanged to every injector built here. Callers pass component.self.
     */
    public final AppComponent component;
    /**
     * Named cases cover 0 to 28. The value 29 and any other value, negatives included, take the
     * MyDownloadsFragment default.
     */
    public final int id;

    public FragmentInjectorFactory2(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    // The id selects which screen type this factory creates an injector for.
    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // Each branch casts instance first. A ClassCastException means the id does not match the
        // object, and a null one throws NullPointerException from getClass(). Both happen before
        // any injector is built.
        switch (this.id) {
            // Requested by FactoryProvider id 1.
            case 0:
                ((AccessibilityFragment) instance).getClass();
                // Injectors keep only the component, never the object, so the returned injector can be
                // applied to any instance of the type.
                return new AccessibilityFragmentInjector(this.component);
            // Reached from ComponentProvider id 8.
            case 1:
                ((AvatarsFragment) instance).getClass();
                return new AvatarsFragmentInjector(this.component);
            // Reached from FactoryProvider id 5.
            case 2:
                ((BillingHistoryFragment) instance).getClass();
                return new BillingHistoryFragmentInjector(this.component);
            // Reached from FactoryProvider id 16.
            case 3:
                ((BookmarksFragment) instance).getClass();
                return new BookmarksFragmentInjector(this.component);
            // Reached from ComponentProvider id 26.
            case 4:
                ((BuySportsListFragment) instance).getClass();
                return new BuySportsListFragmentInjector(this.component);
            // Reached from FactoryProvider id 10.
            case 5:
                ((ChangeEmailFragment) instance).getClass();
                return new ChangeEmailFragmentInjector(this.component);
            // Reached from FactoryProvider id 12.
            case 6:
                ((ChangePasswordFragment) instance).getClass();
                return new ChangePasswordFragmentInjector(this.component);
            // Reached from ComponentProvider id 7.
            case 7:
                ((ChannelsFragment) instance).getClass();
                return new ChannelsFragmentInjector(this.component);
            // Reached from FactoryProvider id 26.
            case 8:
                ((CreateKidRatingFragment) instance).getClass();
                return new CreateKidRatingFragmentInjector(this.component);
            case 9:
                ((DetailsFragment) instance).getClass();
                return new DetailsFragmentInjector(this.component);
            // Reached from ComponentProvider id 2.
            case 10:
                ((DetailsMetadataFragment) instance).getClass();
                return new DetailsMetadataFragmentInjector(this.component);
            // Reached from FactoryProvider's default branch, so any id that provider does not name
            // ends up building this injector.
            case 11:
                ((DynamicDataFragment) instance).getClass();
                return new DynamicDataFragmentInjector(this.component);
            // Reached from ComponentProvider id 9.
            case 12:
                ((EditProfileFragment) instance).getClass();
                return new EditProfileFragmentInjector(this.component);
            // Reached from FactoryProvider id 11.
            case 13:
                ((EmailPinConfirmationFragment) instance).getClass();
                return new EmailPinConfirmationFragmentInjector(this.component);
            // Reached from ComponentProvider id 11, while FragmentInjectorFactory gets the same 14
            // from ComponentProvider id 4.
            case 14:
                ((HeaderListFragment) instance).getClass();
                return new HeaderListFragmentInjector(this.component);
            // Reached from ComponentProvider id 15.
            case 15:
                ((HelpHubFragment) instance).getClass();
                return new HelpHubFragmentInjector(this.component);
            // Reached from ContextProvider id 2, one of only two numbers that ContextProvider
            // passes to this class.
            case 16:
                ((HomeFragment) instance).getClass();
                return new HomeFragmentInjector(this.component);
            // Reached from FactoryProvider id 27.
            case 17:
                ((KidsProfilesAvatarsFragment) instance).getClass();
                return new KidsProfilesAvatarsFragmentInjector(this.component);
            // Reached from FactoryProvider id 25.
            case 18:
                ((KidsProfilesFragment) instance).getClass();
                return new KidsProfilesFragmentInjector(this.component);
            // Reached from FactoryProvider id 24.
            case 19:
                ((LandingPageFragment) instance).getClass();
                return new LandingPageFragmentMembersInjector(this.component);
            // Reached from ComponentProvider id 23.
            case 20:
                ((LiveFragment) instance).getClass();
                return new LiveFragmentMembersInjector(this.component);
            // Reached from ComponentProvider id 25.
            case 21:
                ((LiveSportsListFragment) instance).getClass();
                return new LiveSportsListFragmentMembersInjector(this.component);
            // Reached from ComponentProvider id 24.
            case 22:
                ((LiveTvFragment) instance).getClass();
                return new LiveTvFragmentMembersInjector(this.component);
            // Reached from ComponentProvider id 10.
            case 23:
                ((LoginFragment) instance).getClass();
                return new LoginFragmentMembersInjector(this.component);
            // Reached from FactoryProvider id 2.
            case 24:
                ((LoginWithCodeFragment) instance).getClass();
                return new LoginWithCodeFragmentMembersInjector(this.component);
            // Reached from ContextProvider id 0. The cast here is to MainActivity, not to a
            // fragment type.
            case 25:
                ((MainActivity) instance).getClass();
                return new MainActivityMembersInjector(this.component);
            // Reached from ComponentProvider id 6.
            case 26:
                ((ManageProfilesFragment) instance).getClass();
                return new ManageProfilesFragmentMembersInjector(this.component);
            // Reached from ComponentProvider id 5.
            case 27:
                ((MultiviewFragment) instance).getClass();
                return new MultiviewFragmentMembersInjector(this.component);
            // Reached from FactoryProvider id 6.
            case 28:
                ((MyAccountFragment) instance).getClass();
                return new MyAccountFragmentMembersInjector(this.component);
            // FactoryProvider id 23 passes 29, which lands here because no case names it.
            default:
                ((MyDownloadsFragment) instance).getClass();
                return new MyDownloadsFragmentMembersInjector(this.component);
        }
    }
}
