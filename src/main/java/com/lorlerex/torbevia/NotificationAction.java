/*
 * Runnable that calls handleLocpushAction on the given MainActivity when run.
 */
package com.lorlerex.torbevia;

public final class NotificationAction implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity.handleLocpushAction();
    }

    public NotificationAction(MainActivity activity) {
        this.activity = activity;
    }
}
