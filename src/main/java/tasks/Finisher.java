/*
 * A Finisher holds a target, a value and a kind, and both proceed and complete end in complete.
 * Only kind 19 does anything, and it needs target to be a MessageContext and value a
 * Specifications. That path makes sure the channel exists, then builds open and dismiss intents
 * keyed by the campaign id. It styles the notification from stored preferences and the campaign's
 * downloaded files, and posts it under the campaign id.
 */
package tasks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.landevan.locpush.DismissService;
import com.landevan.locpush.LocpushActivity;
import com.landevan.locpush.MessageContext;
import com.landevan.locpush.NotificationHelper;
import com.landevan.locpush.Specifications;

import java.io.File;

/**
 * Runs the step that waited for something to finish, chosen by kind. Kind 19: a push message's
 * icon, image and sound are downloaded (or it had none), so its notification is built and posted.
 * Opening the notification starts LocpushActivity, which reads the message and runs its action;
 * swiping it away reports the dismissal through DismissService.
 */
public final class Finisher {
    /**
     * The same id names the created channel and the channel each notification is posted to, so the
     * two must match.
     */
    public static final String CHANNEL_ID = "locpush";

    public final Object target;
    public final Object value;
    public final int kind;

    public Finisher(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    /** Nothing had to be waited for. */
    public void proceed() {
        complete();
    }

    /** What was waited for is done (downloads that failed are only missing from the result). */
    public void complete() {
        // Any other kind is ignored.
        if (kind == 19) {
            showNotification((MessageContext) target, (Specifications) value);
        }
    }

    private static void showNotification(MessageContext messageContext, Specifications specifications) {
        NotificationHelper helper = messageContext.notificationHelper;
        Context context = helper.context;
        int campaignId = specifications.getCampaignId();
        // Channels exist only from Android O. From then on, a notification posted to a channel
        // that has not been created is not shown, so the channel is created once, before the first
        // post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && messageContext.notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            messageContext.notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open = new Intent(context, LocpushActivity.class);
        open.putExtra("specifications", specifications);
        // Starting an activity from a context that is not an activity needs a new task.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The campaign id is the request code, so each campaign gets its own pending intents.
        // UPDATE_CURRENT makes a repeat of the same campaign carry the latest extras, and newer
        // Android versions require one of the mutability flags.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent contentIntent = PendingIntent.getActivity(context, campaignId, open, flags);
        PendingIntent deleteIntent = PendingIntent.getService(context, campaignId,
                DismissService.newIntent(context, specifications), flags);

        // A stored 0 means no icon was set, so the app's own icon is used instead.
        int smallIcon = helper.preferences.prefs.getInt("small_icon", 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon)
                .setContentTitle(specifications.getTitle())
                .setContentText(NotificationHelper.getMessageText(specifications))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(specifications.getBody()))
                .setPriority(priorityOf(specifications.getPriority()))
                .setSound(helper.getSoundUri(specifications))
                .setLights(helper.getLedColor(specifications), 1000, 1000)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .setAutoCancel(true);
        // The stored value is a colour resource id, resolved here, and 0 means none.
        int color = helper.preferences.prefs.getInt("color", 0);
        if (color != 0) {
            builder.setColor(context.getResources().getColor(color));
        }
        if (specifications.isVibration()) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        // The downloaded files are named by the campaign, e.g. "7_icon" + icon name.
        File directory = context.getExternalFilesDir(null);
        // decodeFile returns null when the file is missing or cannot be decoded, which is how a
        // failed download ends up with no icon.
        Bitmap icon = specifications.hasIcon()
                ? BitmapFactory.decodeFile(new File(directory, campaignId + "_icon" + specifications.getIcon()).getPath()) : null;
        int largeIcon = helper.preferences.prefs.getInt("large_icon", 0);
        // The stored large icon resource is only a fallback for a missing downloaded icon.
        if (icon == null && largeIcon != 0) {
            icon = BitmapFactory.decodeResource(context.getResources(), largeIcon);
        }
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        // A picture replaces the big-text style set above, so the expanded view shows the image
        // with the message text as its summary.
        Bitmap image = specifications.hasImage()
                ? BitmapFactory.decodeFile(new File(directory, campaignId + "_image" + specifications.getImage()).getPath()) : null;
        if (image != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image)
                    .setSummaryText(NotificationHelper.getMessageText(specifications)));
        }
        // Posting under the campaign id replaces any earlier notification of the same campaign.
        messageContext.notificationManager.notify(campaignId, builder.build());
    }

    /** "high"/"max" or a number from -2 to 2; anything else (e.g. "Unknown") is the default. */
    private static int priorityOf(String priority) {
        // The match ignores case, and "max" maps to HIGH as well.
        if ("high".equalsIgnoreCase(priority) || "max".equalsIgnoreCase(priority)) {
            return NotificationCompat.PRIORITY_HIGH;
        }
        if ("low".equalsIgnoreCase(priority)) {
            return NotificationCompat.PRIORITY_LOW;
        }
        try {
            // Numbers are clamped to the range -2 to 2. For example, "5" gives min(2, 5) = 2, and
            // "-7" gives -2.
            return Math.max(NotificationCompat.PRIORITY_MIN, Math.min(NotificationCompat.PRIORITY_MAX, Integer.parseInt(priority)));
        } catch (NumberFormatException e) {
            // A null priority also ends here, because parseInt throws NumberFormatException for
            // null.
            return NotificationCompat.PRIORITY_DEFAULT;
        }
    }
}
