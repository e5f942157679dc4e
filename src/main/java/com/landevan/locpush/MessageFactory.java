/*
 * Builds the Message variant for a Specifications object from its message type and holds the
 * pieces it needs. The three-argument constructor supplies the objects that createMessage casts
 * back to ActionFactory, MessageContext and InboxCenterImpl. The Context constructor instead fills
 * the same three slots with the context and its telephony and connectivity services.
 */
package com.landevan.locpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import app.compat.ModeHandler;

public final class MessageFactory {

  public final Object assets;
  public final Object inboxCenter;
  public final Object actionFactory;

  public MessageFactory(Object assets, Object inboxCenter, Object actionFactory) {
    this.assets = assets;
    this.inboxCenter = inboxCenter;
    this.actionFactory = actionFactory;
  }

  public Message createMessage(Specifications specification) {
    int messageType = specification.getMessageType();
    // One Action is made per call and shared by every message built below, so reading any of them
    // triggers the same action.
    Action action = ((ActionFactory) actionFactory).createAction(specification);
    MessageContext messageContext = (MessageContext) assets;
    InboxCenterImpl inbox = (InboxCenterImpl) inboxCenter;
    // Type 0 gives a NotificationMessage and type 1 an InboxNotifyingMessage. Type 2 gives an
    // InboxMessageAction that wraps both of those, and any other value gives a DefaultMessage.
    return messageType != Message.TYPE_NOTIFICATION ?
            (messageType != Message.TYPE_INBOX ?
                   (messageType != Message.TYPE_BOTH ? new DefaultMessage(new ModeHandler(24)) :
                            new InboxMessageAction(action, specification, new NotificationMessage(action, specification, messageContext, inbox),
                                new InboxNotifyingMessage(action, inbox), inbox))
            : new InboxNotifyingMessage(action, inbox))
          : new NotificationMessage(action, specification, messageContext, inbox);
  }

  /** The system services of the Context constructor, under the names the request factory reads. */
  public Object context;
  public Object telephonyManager;
  public Object connectivityManager;

  public MessageFactory(Context context) {
    assets = context;
    inboxCenter = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    actionFactory = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    this.context = assets;
    telephonyManager = inboxCenter;
    connectivityManager = actionFactory;
  }

  /** The three values under the names the Kotlin callers read: first, second, third. */
  public Object getFirst() { return assets; }

  public Object getSecond() { return inboxCenter; }

  public Object getThird() { return actionFactory; }
}
