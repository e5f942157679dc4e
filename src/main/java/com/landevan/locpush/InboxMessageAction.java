/*
 * A Message that also lives in the inbox. read() marks it read in InboxCenterImpl by message id
 * and campaign id, then runs the base read. show() presents both the notification and the inbox
 * presenter, while fire() from Trigger shows only the inbox presenter.
 */
package com.landevan.locpush;

public final class InboxMessageAction extends Message implements Trigger {
    public final Specifications specifications;
    public final NotificationMessage displayer;
    public final InboxNotifyingMessage presenter;
    public final InboxCenterImpl inboxCenter;

    public InboxMessageAction(Action action, Specifications specifications, NotificationMessage notificationMessage,
                              InboxNotifyingMessage inboxMessage,
                              InboxCenterImpl inboxCenter) {
        super(action);
        this.specifications = specifications;
        this.displayer = notificationMessage;
        this.presenter = inboxMessage;
        this.inboxCenter = inboxCenter;
    }

    @Override
    public final void read() {
        int id = specifications.getId();
        int campaignId = specifications.getCampaignId();
        inboxCenter.readMessage(id, campaignId);
        // The inbox is updated before the base class runs its own read handling.
        super.read();
    }

    @Override
    public final void show() {
        displayer.show();
        presenter.show();
    }

    @Override
    public final void fire() {
        presenter.show();
    }
}
