/*
 * Completable whose completion and error callbacks both do nothing.
 */
package com.landevan.locpush;

public final class EmptyCompletable implements Completable {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
