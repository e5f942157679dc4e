/*
 * Showing this message does nothing itself but call the inbox center's notifyNewInbox; the action
 * is passed to the Message base class.
 */
package com.landevan.locpush;

public final class InboxNotifyingMessage extends Message {
    
    public final InboxCenterImpl inboxCenter;
    
    public InboxNotifyingMessage(Action action, InboxCenterImpl inboxCenter) {
        super(action);
        this.inboxCenter = inboxCenter;
    }
    
    @Override
    public void show() {
        this.inboxCenter.notifyNewInbox();
    }
}
