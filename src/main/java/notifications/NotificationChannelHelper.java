/*
 * Wraps the platform NotificationChannel calls under one fixed id, taken from the app's
 * NotificationManager class, so lookup and creation always address the same channel. getChannel
 * takes the system NotificationManager, while the id comes from the app's own class of the same
 * name.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's one notification channel (API 26 and above), under the id the notifications are built
 * with.
 */
public final class NotificationChannelHelper {
    public static final String CHANNEL_ID = com.zenrilix.wordstitch.NotificationManager.NOTIFICATION_CHANNEL_ID;

    /** The app's channel, or null while it has not been created. */
    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel(CHANNEL_ID);
    }

    /** Nothing to prepare before the channel is built on this platform. */
    public static void beginChannelSetup() {
    }

    /**
     * Created at default importance. The channel only exists for the system once the caller passes
     * it to NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** The caller sets the description and sound; nothing else is set on the channel. */
    public static void configureChannel(NotificationChannel channel) {
    }
}
