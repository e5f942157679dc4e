/*
 * Callback for work with no result, signalling either completion or the error that stopped it.
 */
package com.landevan.locpush;

import androidx.annotation.NonNull;

public interface Completable extends BaseCompletable {
    void onComplete();
    void onError(@NonNull Throwable throwable);
}
