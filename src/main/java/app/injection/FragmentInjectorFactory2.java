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

/**
 * Builds the members injector for one screen type, chosen by id. The ids follow the alphabetical
 * order of the screen class names. Adding a type in the middle shifts every later id, and with it
 * each literal id the providers pass in.
 */
public final class FragmentInjectorFactory2 implements dagger.android.AndroidInjector.Factory {
    public final AppComponent component;
    public final int id;

    /**
     * The id is fixed for the life of the factory, and one instance serves every object of that
     * screen type.
     */
    public FragmentInjectorFactory2(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    // The id selects which screen type this factory creates an injector for.
    @Override
    public final dagger.android.AndroidInjector create(Object obj) {
        // Each branch casts obj first. A ClassCastException means the id does not match the
        // object, and a null obj throws NullPointerException from getClass(). Both happen before
        // any injector is built.
        switch (this.id) {
            case 0:
                ((AccessibilityFragment) obj).getClass();
                // Injectors keep only the component and never obj, so the returned injector can be
                // applied to any instance of the type.
                return new AccessibilityFragmentInjector(this.component);
            case 1:
                ((AvatarsFragment) obj).getClass();
                return new AvatarsFragmentInjector(this.component);
            case 2:
                ((BillingHistoryFragment) obj).getClass();
                return new BillingHistoryFragmentInjector(this.component);
            case 3:
                ((BookmarksFragment) obj).getClass();
                return new BookmarksFragmentInjector(this.component);
            case 4:
                ((BuySportsListFragment) obj).getClass();
                return new BuySportsListFragmentInjector(this.component);
            case 5:
                ((ChangeEmailFragment) obj).getClass();
                return new ChangeEmailFragmentInjector(this.component);
            case 6:
                ((ChangePasswordFragment) obj).getClass();
                return new ChangePasswordFragmentInjector(this.component);
            case 7:
                ((ChannelsFragment) obj).getClass();
                return new ChannelsFragmentInjector(this.component);
            case 8:
                ((CreateKidRatingFragment) obj).getClass();
                return new CreateKidRatingFragmentInjector(this.component);
            case 9:
                ((DetailsFragment) obj).getClass();
                return new DetailsFragmentInjector(this.component);
            case 10:
                ((DetailsMetadataFragment) obj).getClass();
                return new DetailsMetadataFragmentInjector(this.component);
            case 11:
                ((DynamicDataFragment) obj).getClass();
                return new DynamicDataFragmentInjector(this.component);
            case 12:
                ((EditProfileFragment) obj).getClass();
                return new EditProfileFragmentInjector(this.component);
            case 13:
                ((EmailPinConfirmationFragment) obj).getClass();
                return new EmailPinConfirmationFragmentInjector(this.component);
            case 14:
                ((HeaderListFragment) obj).getClass();
                return new HeaderListFragmentInjector(this.component);
            case 15:
                ((HelpHubFragment) obj).getClass();
                return new HelpHubFragmentInjector(this.component);
            case 16:
                ((HomeFragment) obj).getClass();
                return new HomeFragmentInjector(this.component);
            case 17:
                ((KidsProfilesAvatarsFragment) obj).getClass();
                return new KidsProfilesAvatarsFragmentInjector(this.component);
            case 18:
                ((KidsProfilesFragment) obj).getClass();
                return new KidsProfilesFragmentInjector(this.component);
            case 19:
                ((LandingPageFragment) obj).getClass();
                // From here on, the injector classes use the MembersInjector suffix. The name
                // differs but they follow the same contract.
                return new LandingPageFragmentMembersInjector(this.component);
            case 20:
                ((LiveFragment) obj).getClass();
                return new LiveFragmentMembersInjector(this.component);
            case 21:
                ((LiveSportsListFragment) obj).getClass();
                return new LiveSportsListFragmentMembersInjector(this.component);
            case 22:
                ((LiveTvFragment) obj).getClass();
                return new LiveTvFragmentMembersInjector(this.component);
            case 23:
                ((LoginFragment) obj).getClass();
                return new LoginFragmentMembersInjector(this.component);
            case 24:
                ((LoginWithCodeFragment) obj).getClass();
                return new LoginWithCodeFragmentMembersInjector(this.component);
            case 25:
                ((MainActivity) obj).getClass();
                // MainActivity is an activity, not a fragment, but it is still handled through
                // this factory.
                return new MainActivityMembersInjector(this.component);
            case 26:
                ((ManageProfilesFragment) obj).getClass();
                return new ManageProfilesFragmentMembersInjector(this.component);
            case 27:
                ((MultiviewFragment) obj).getClass();
                return new MultiviewFragmentMembersInjector(this.component);
            case 28:
                ((MyAccountFragment) obj).getClass();
                return new MyAccountFragmentMembersInjector(this.component);
            // Catches every id other than 0 to 28, including negatives. FactoryProvider passes 29,
            // which lands here and yields the MyDownloadsFragment injector.
            default:
                ((MyDownloadsFragment) obj).getClass();
                return new MyDownloadsFragmentMembersInjector(this.component);
        }
    }
}
