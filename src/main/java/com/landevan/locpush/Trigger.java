/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.landevan.locpush;

public interface Trigger {
    void fire();
}
