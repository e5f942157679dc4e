/*
 * Base of the message kinds: subclasses define show, while read fires the Action given at
 * construction.
 */
package com.landevan.locpush;

import androidx.annotation.NonNull;

abstract class Message {

  static final int TYPE_NOTIFICATION  = 0;
  static final int TYPE_INBOX         = 1;
  static final int TYPE_BOTH          = 2;
  private final Action mAction;

  public Message(@NonNull Action action) {
    mAction = action;
  }

  public abstract void show();

  public void read() {
    mAction.trigger();
  }
}
