/*
 * Message subclass that keeps only its action; its show() does nothing.
 */
package com.landevan.locpush;

public final class DefaultMessage extends Message {
    
    public DefaultMessage(Action action) {
        super(action);
    }
    
    @Override
    public void show() {
    }
}
