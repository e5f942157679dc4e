package com.landevan.locpush;

public final class InboxMessage2 extends Message {
    
    public final InboxCenterImpl inboxCenter;
    
    public InboxMessage2(Action action, InboxCenterImpl inboxCenter) {
        super(action);
        this.inboxCenter = inboxCenter;
    }
    
    @Override
    public void show() {
        this.inboxCenter.notifyNewInbox();
    }
}
