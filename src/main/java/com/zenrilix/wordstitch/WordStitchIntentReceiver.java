package com.zenrilix.wordstitch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrilix.wordstitch.data.Notification;

import java.util.Date;

/**
 * After boot, reschedules every stored notification. For other intents it shows one of three known
 * notifications.
 */
public class WordStitchIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Boot Complete (action): reschedule all stored notifications.
        if (intent.getAction() != null &&
            intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            for (Notification notification : NotificationManager.getAllNotifications(context)) {
                Date rightNow = new Date();
                Date reminderDate = new Date(notification.reminderDate);
                // A reminder whose time passed is moved to 600,000 ms after the receiver runs,
                // instead of being dropped.
                if (rightNow.after(reminderDate)) {
                    // Past due: schedule 10 minutes (600,000 milliseconds) from now.
                    reminderDate = new Date(rightNow.getTime() + 600000);
                }

                // Every stored field is passed through unchanged except reminderDate.
                NotificationManager.schedule(context,
                        notification.notificationId,
                        reminderDate,
                        notification.interval,
                        notification.message,
                        notification.action,
                        notification.sound,
                        notification.recurring);
            }
        }
        // Application custom actions.
        else {
            // Determine the notification type
            int notificationId = intent.getIntExtra("notification_id_key", 0);

            // Make sure it's one of our custom notifications
            //
            // 1000: daily reward
            // 10000: level help
            // 1002: daily level available
            switch (notificationId) {
                // A missing id extra defaults to 0, matches no case and returns. Any id not listed
                // here is ignored as well.
                case WordStitchActivity.DAILY_REWARD_NOTIFICATION_ID:
                case WordStitchActivity.LEVEL_HELP_NOTIFICATION_ID:
                case WordStitchActivity.DAILY_LEVEL_AVAILABLE_NOTIFICATION:
                    break;
                default:
                    return;
            }

            // Extract the message from the intent
            String message = intent.getStringExtra("notification_message_key");

            // Extract the notification sound
            String sound = intent.getStringExtra("notification_sound_key");

            // message and sound are null if their extras are absent, and they are passed on as
            // they are.
            NotificationManager.showNotification(context,
                    notificationId,
                    message,
                    sound,
                    false);
        }
    }
}
