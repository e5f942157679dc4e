package app.badge;

import android.content.ComponentName;
import android.content.Context;

import com.onesignal.notifications.internal.badges.impl.shortcutbadger.ShortcutBadgeException;

import java.util.List;

/**
 * Contract for setting a launcher icon badge. executeBadge reports failure by throwing
 * ShortcutBadgeException, not by returning a status.
 */
public interface BadgeLauncher {
    /**
     * Inserts or updates the badge count
     * @param context The current context
     * @param componentName The component name to update
     * @param badgeCount The badge count
     * @throws ShortcutBadgeException Throws if badge can't be set
     */
    void executeBadge(final Context context, final ComponentName componentName,
                      final int badgeCount) throws ShortcutBadgeException;

    /**
     * @return all support launchers
     */
    List<String> getSupportLaunchers();
}
