/*
 * Two-outcome callback that receives either a non-null result or the failure that prevented it.
 */
package com.landevan.locpush;

import androidx.annotation.NonNull;

public interface Callback<T> extends BaseCompletable {
    void onSuccess(@NonNull T data);
    void onFailure(@NonNull Throwable throwable);
}
