package callbacks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.common.ui.dialogs.DialogEventHandler;
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment;
import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment;

import com.landevan.locpush.Completable;
import com.landevan.locpush.Logger;

/**
 * Result of a locpush registration call, chosen by kind. Kind 9: the event tracker reported the
 * device online when the app came to the foreground; the outcome is only logged, the next
 * foreground reports again. Kinds 11 (MyRemindersComposableFragment) and 12 (MyRemindersFragment)
 * answer the reminders screens' leave-with-a-selection warning: as on the recordings screens,
 * cancel deletes the selected reminders (the list screen, which has no delete of its own, is left
 * instead); an error closes the dialog and leaves the screen; the other answers only close it.
 */
public final class RegistrationCallback implements Completable, DialogEventHandler {
    public final Object target;
    public final int kind;

    public RegistrationCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        Logger.Companion.d("SetDeviceOnline", "OnComplete");
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        Logger.Companion.e("SetDeviceOnline", throwable);
    }

    @Override
    public void onCancel(GeneralDialogFragment dialog) {
        dialog.dismiss();
        if (kind == 11) {
            ((MyRemindersComposableFragment) target).deleteSelectedReminders();
        } else {
            FragmentKt.findNavController((Fragment) target).navigateUp();
        }
    }

    @Override
    public void onConfirm(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onItemSelected(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onError(GeneralDialogFragment dialog) {
        dialog.dismiss();
        FragmentKt.findNavController((Fragment) target).navigateUp();
    }
}
