package com.landevan.locpush;

import androidx.annotation.NonNull;

/**
 * SDK will call this when the value of UUID changes
 */
public interface OnUuidChangeListener {
  void onUuidChanged(@NonNull String uuid);
}
