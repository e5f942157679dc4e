package callbacks;

import androidx.annotation.NonNull;

import com.landevan.locpush.Completable;
import com.landevan.locpush.Logger;

/**
 * Result of a locpush registration call, chosen by kind. Kind 9: the event tracker reported the
 * device online when the app came to the foreground; the outcome is only logged, the next
 * foreground reports again.
 */
public final class RegistrationCallback implements Completable {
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
}
