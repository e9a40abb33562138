/*
 * Covers the game's local reminders. Scheduling stores a Notification record and sets an alarm at
 * its reminder date. The receiver shows the notification on the game's channel and removes the
 * record. An unknown id shows nothing, a boot re-arms every stored reminder, and resuming the
 * activity clears shown notifications. Robolectric's alarm and notification shadows are read back
 * to check each step.
 */
package com.zenrilix.wordstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.zenrilix.wordstitch.data.Notification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private android.app.NotificationManager system;

    @Before
    public void setUp() {
        GameCalls.reset();
        // The system notification service, read back through its shadow to see what was shown.
        system = context.getSystemService(android.app.NotificationManager.class);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(context.getSystemService(AlarmManager.class));
    }

    private static Intent alarmIntent(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The alarm's PendingIntent keeps the intent it was created with; replaying it to the
        // receiver acts as the alarm firing.
        return shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void scheduledReminderIsStoredAlarmedAndShownOnce() {
        GameCalls.launch(false, false);
        long before = System.currentTimeMillis();
        // The 90500 delay puts the trigger about 90.5 s after before; the window from 90,000 to
        // 92,000 ms leaves some slack on both sides.
        NotificationManager.scheduleLocalNotification(WordStitchActivity.DAILY_REWARD_NOTIFICATION_ID, 90500, "Your reward is ready", "open", "chime.mp3");

        List<Notification> stored = NotificationManager.getAllNotifications(context);
        assertEquals(1, stored.size());
        assertEquals("Your reward is ready", stored.get(0).message);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(stored.get(0).reminderDate, alarm.getTriggerAtMs());
        assertTrue(alarm.getTriggerAtMs() - before >= 90000 && alarm.getTriggerAtMs() - before < 92000);

        // Replaying the saved intent shows the notification and, as the last assertion checks,
        // deletes the stored record.
        new WordStitchIntentReceiver().onReceive(context, alarmIntent(alarm));
        android.app.Notification shown = shadowOf(system).getNotification(WordStitchActivity.DAILY_REWARD_NOTIFICATION_ID);
        assertNotNull(shown);
        assertEquals(NotificationManager.NOTIFICATION_CHANNEL_ID, shown.getChannelId());
        // The channel name comes from a string resource looked up by its numeric id.
        assertEquals(context.getString(2131755096), system.getNotificationChannel(shown.getChannelId()).getName().toString());
        assertEquals("Your reward is ready", shadowOf(shown).getContentText().toString());
        assertTrue(NotificationManager.getAllNotifications(context).isEmpty());
    }

    @Test
    public void unknownIdIsIgnored() {
        // Id 5 matches no reminder the game defines, so the receiver shows nothing.
        Intent intent = new Intent(context, WordStitchIntentReceiver.class).putExtra(NotificationManager.NOTIFICATION_ID_KEY, 5)
                .putExtra(NotificationManager.NOTIFICATION_MESSAGE_KEY, "stray");
        new WordStitchIntentReceiver().onReceive(context, intent);
        assertTrue(shadowOf(system).getAllNotifications().isEmpty());
    }

    @Test
    public void bootReschedulesAndMovesPastRemindersTenMinutesOn() {
        long now = System.currentTimeMillis();
        // One reminder an hour overdue with id 1002, and one two hours ahead with id 10000.
        NotificationManager.addNotification(context, 1002, now - 3600000, 0, "past", "a", "s", false);
        NotificationManager.addNotification(context, 10000, now + 7200000, 0, "future", "a", "s", false);

        // The boot broadcast re-arms an alarm for each stored reminder.
        new WordStitchIntentReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(2, alarms().getScheduledAlarms().size());
        for (Notification n : NotificationManager.getAllNotifications(context)) {
            // The overdue reminder moves to now plus 600,000 ms (ten minutes); the future one
            // keeps its date; 2000 ms covers the time the test takes.
            long expected = n.notificationId == 1002 ? now + 600000 : now + 7200000;
            assertTrue(n.message, Math.abs(n.reminderDate - expected) < 2000);
        }
    }

    @Test
    public void everyResumeDismissesShownNotifications() {
        ActivityController<WordStitchActivity> game = GameCalls.start(false, false);
        // Shown directly, without an alarm, so only the resume can have cleared it.
        NotificationManager.showNotification(context, 1000, "one", null, false);
        assertEquals(1, shadowOf(system).size());
        // Pause then resume, as when the player returns to the game.
        game.pause().resume();
        assertEquals(0, shadowOf(system).size());
    }
}
