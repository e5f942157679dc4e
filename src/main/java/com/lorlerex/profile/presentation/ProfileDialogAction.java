/*
 * Runs one of three profile-dialog confirm actions, chosen by kind. Kind 0 starts a coroutine with
 * the captured list and index state, then closes the dialog. Kind 1 attempts a profile login. Any
 * other kind validates the create-profile inputs into a MutableState. Every branch returns
 * NoResult.INSTANCE.
 */
package com.lorlerex.profile.presentation;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorlerex.common.data.models.ui.ProfileItemUI;
import com.lorlerex.common.ui.composables.appdialog.DialogSwitch;

import java.util.List;

import base.NoResult;
import kotlin.jvm.functions.Function0;
import callbacks.QuadCallback;
import text.StringUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProfileDialogAction implements Function0 {
    public final int kind;
    /**
     * Its meaning depends on kind: an EditProfileFragment, a Function0, or a
     * ManageProfilesFragment.
     */
    public final Object host;
    /**
     * The List for kind 0, the ManageProfilesFragment for kind 1, and the DialogSwitch otherwise.
     */
    public final Object captured;
    /**
     * The MutableIntState for kind 0, the ProfileItemUI for kind 1, and the MutableState that
     * receives the verdict otherwise.
     */
    public final Object extra;

    public ProfileDialogAction(Object host, Object captured, int kind, Object extra) {
        this.kind = kind;
        this.host = host;
        this.captured = captured;
        this.extra = extra;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                final EditProfileFragment frag = (EditProfileFragment) this.host;
                // Launched in the fragment's lifecycle scope, so the coroutine is cancelled when
                // that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(frag), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditProfileFragment$buildChangeLanguageDialog$2$1(
                        frag, (List) captured, (MutableIntState) extra, null));
                // The dialog closes right after the launch, without waiting for the coroutine.
                frag.closeDialog();
                return NoResult.INSTANCE;
            }
            case 1: {
                ((ManageProfilesFragment$buildLoginDialog$2$1) (Function0) host).invoke();
                ManageProfilesFragment frag2 = (ManageProfilesFragment) this.captured;
                // The in-progress flag is set before loginEnabled is checked, and the else branch
                // resets it to false.
                frag2.getViewModel().loginInProgress.setValue(true);
                if ((Boolean) frag2.getViewModel().loginEnabled.getValue()) {
                    QuadCallback login = frag2.getViewModel().login;
                    Object password = frag2.getViewModel().passwordInput.getValue();
                    ProfileItemUI profile = (ProfileItemUI) this.extra;
                    // The handler and callback wrap the same fragment, with kinds 1 and 6, and are
                    // handed to login to receive its outcome.
                    ProfileClickHandler clickHandler = new ProfileClickHandler(frag2, profile, 1);
                    ManageProfilesCallback callback = new ManageProfilesCallback(frag2, 6);
                    ((ProfilesViewModel$_uiState$3) login).invoke(profile, password, clickHandler, callback);
                } else {
                    // When login is not enabled, this branch clears the in-progress flag, closes
                    // the dialog and opens the create-profile dialog instead.
                    frag2.getViewModel().loginInProgress.setValue(false);
                    frag2.closeDialog();
                    frag2.showCreateProfileDialog();
                }
                return NoResult.INSTANCE;
            }

            default: {
                final ManageProfilesFragment frag3 = (ManageProfilesFragment) this.host;
                frag3.getViewModel().inputError.setValue(null);
                // This is the switch's on/off state, not a PIN check.
                final boolean pinValid = (Boolean) ((DialogSwitch) this.captured).isChecked.getValue();

                MutableState state = (MutableState) this.extra;

                // With the switch on, both PIN fields need 5 characters and the name must not be blank.
                boolean valid = false;
                if (pinValid) {
                    String pin = (String) frag3.getViewModel().pinInput.getValue();
                    if (pin != null && pin.length() == 5) {
                        String pinConfirmation = (String) frag3.getViewModel().pinConfirmationInput.getValue();
                        if (pinConfirmation != null && pinConfirmation.length() == 5) {
                            CharSequence name = (CharSequence) frag3.getViewModel().nameInput.getValue();
                            if (name != null && !StringUtils.isBlank(name)) {
                                valid = true;
                            }
                        }
                    }
                    // This branch writes the verdict only after all three checks have run, so any
                    // failed check leaves it false.
                    state.setValue(valid);
                } else {
                    // With the switch off, both PIN fields are emptied, so stale PIN text is not
                    // kept.
                    frag3.getViewModel().pinInput.setValue("");
                    frag3.getViewModel().pinConfirmationInput.setValue("");
                    CharSequence name = (CharSequence) frag3.getViewModel().nameInput.getValue();
                    // valid is still false here, so the value stored is "name is non-null and not
                    // blank". Example: a name of "  " gives isBlank true and stores false.
                    state.setValue(!(name == null || StringUtils.isBlank(name) ? true : valid));
                }
                return NoResult.INSTANCE;
            }
        }
    }
}
