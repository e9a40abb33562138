/*
 * Schedules, stores and posts local notifications. schedule saves each notification as a JSON
 * entry in default SharedPreferences under "all_notifications_key", keyed by its id. It also sets
 * an AlarmManager alarm that broadcasts to WordStitchIntentReceiver, with the details as Intent
 * extras. showNotification builds and posts the visible notification and drops non-recurring
 * entries from the saved list. getAllNotifications reads that list back into Notification objects.
 * The notification id serves as the JSON key, the PendingIntent request code and the posted
 * notification id.
 */
package com.zenrilix.wordstitch;

import notifications.NotificationChannelHelper;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zenrilix.wordstitch.data.Notification;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationManager {
	/**
	 * These keys name both the JSON fields written by addNotification and read by
	 * getAllNotifications, and the Intent extras set in schedule. Renaming one stops entries saved
	 * earlier from being read.
	 */
	public static final String NOTIFICATION_ID_KEY = "notification_id_key";
	public static final String NOTIFICATION_TIME_KEY = "notification_time_key";
	public static final String NOTIFICATION_INTERVAL_KEY = "notification_interval_key";
	public static final String NOTIFICATION_MESSAGE_KEY = "notification_message_key";
	public static final String NOTIFICATION_ACTION_KEY = "notification_action_key";
	public static final String NOTIFICATION_SOUND_KEY = "notification_sound_key";
	public static final String NOTIFICATION_RECURRING_KEY = "notification_recurring_key";
	public static final String NOTIFICATION_CHANNEL_ID = "notification_channel_id";

	//Adds a notification to the saved list of notifications, replacing any entry with the same id
	public static void addNotification(Context context, int id, long time, long interval,
										String message, String action, String sound, boolean recurring) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing preference yields an empty JSON object, so the first call starts a fresh map.
		String notificationJson = prefs.getString("all_notifications_key", "{}");
		JSONObject allNotifications;
		JSONObject newNotification;

		try {
			allNotifications = new JSONObject(notificationJson);
			newNotification = new JSONObject();
			newNotification.put(NOTIFICATION_ID_KEY, id);
			newNotification.put(NOTIFICATION_TIME_KEY, time);
			newNotification.put(NOTIFICATION_INTERVAL_KEY, interval);
			newNotification.put(NOTIFICATION_MESSAGE_KEY, message);
			newNotification.put(NOTIFICATION_ACTION_KEY, action);
			newNotification.put(NOTIFICATION_SOUND_KEY, sound);
			newNotification.put(NOTIFICATION_RECURRING_KEY, recurring);
			allNotifications.remove(Integer.toString(id));
			// Entries are keyed by the decimal id, so id 42 is stored under "42", and a second
			// call with 42 replaces the first.
			allNotifications.put(Integer.toString(id), newNotification);

			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putString("all_notifications_key", allNotifications.toString());
			prefsEditor.apply();

		} catch (JSONException e) {
			// On a parse or put failure the exception is printed and the stored list is left
			// unchanged.
			e.printStackTrace();
		}
	}

	public static void dismissNotification(Context context) {
		android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels every notification this app has posted, not one id, and leaves the saved list as
		// it is.
		notificationManager.cancelAll();
	}

	public static List<Notification> getAllNotifications(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String json = prefs.getString("all_notifications_key", "{}");
		List<Notification> allNotifications = new ArrayList<>();

		try {
			JSONObject jsonNotifications = new JSONObject(json);

			for(Iterator<String> iter = jsonNotifications.keys(); iter.hasNext();) {
				String keyString = iter.next();

				// Non-object values are skipped; an object missing any of the seven fields throws,
				// which ends the loop.
				if(jsonNotifications.get(keyString) instanceof JSONObject) {
					JSONObject currentJsonNotification = (JSONObject) jsonNotifications.get(keyString);
					int id = currentJsonNotification.getInt(NOTIFICATION_ID_KEY);
					long time = currentJsonNotification.getLong(NOTIFICATION_TIME_KEY);
					long interval = currentJsonNotification.getLong(NOTIFICATION_INTERVAL_KEY);
					String message = currentJsonNotification.getString(NOTIFICATION_MESSAGE_KEY);
					String action = currentJsonNotification.getString(NOTIFICATION_ACTION_KEY);
					String sound = currentJsonNotification.getString(NOTIFICATION_SOUND_KEY);
					boolean recurring = currentJsonNotification.getBoolean(NOTIFICATION_RECURRING_KEY);

					allNotifications.add(new Notification(id, time, interval, message, action, sound, recurring));
				}
			}

		} catch (JSONException e) {
			// After a failure the list holds only the entries read before it. JSONObject key order
			// is not defined, so which entries those are is not fixed.
			e.printStackTrace();
		}

		return allNotifications;
	}

	public static void removeNotification(Context context, int id) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String notificationJson = prefs.getString("all_notifications_key", "{}");
		JSONObject allNotifications;

		try {
			allNotifications = new JSONObject(notificationJson);
			allNotifications.remove(Integer.toString(id));

			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putString("all_notifications_key", allNotifications.toString());
			prefsEditor.apply();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//Sets up an alarm, repeating if recurring, that triggers our broadcast receiver for notifications
	public static void schedule(Context context, int id, java.util.Date date, long interval,
								 String message, String action, String sound, boolean recurring) {
		// A null date schedules nothing and stores nothing.
		if(date != null) {
			Intent myIntent = new Intent(context, WordStitchIntentReceiver.class);
			// The extras carry id, time, message, action and sound, but not interval or recurring.
			myIntent.putExtra(NOTIFICATION_ID_KEY, id);
			myIntent.putExtra(NOTIFICATION_TIME_KEY, date.getTime());
			myIntent.putExtra(NOTIFICATION_MESSAGE_KEY, message);
			myIntent.putExtra(NOTIFICATION_ACTION_KEY, action);
			myIntent.putExtra(NOTIFICATION_SOUND_KEY, sound);

			removeNotification(context, id);
			addNotification(context, id, date.getTime(), interval, message, action, sound, recurring);

			// FLAG_CANCEL_CURRENT, with the id as request code, means rescheduling an id replaces
			// its earlier pending broadcast. From Android 12 a mutability flag is required, so
			// FLAG_IMMUTABLE is added there.
			int flag = PendingIntent.FLAG_CANCEL_CURRENT;

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
			}

			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, myIntent, flag);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			// Recurring alarms repeat every interval milliseconds from the first time, at moments
			// the system may shift; other alarms fire once.
			if(recurring) {
				alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, date.getTime(), interval, pendingIntent);

			} else {
				alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
			}
		}
	}

	public static void scheduleLocalNotification(int id, long delay, String message, String action, String sound) {
		Calendar calendar = Calendar.getInstance();
		// The millisecond delay is cut to whole seconds, so 90500 becomes 90 seconds after now.
		calendar.add(Calendar.SECOND, (int) (delay / 1000));

		// Notifications scheduled here are one-shot: interval 0 and recurring false.
		NotificationManager.schedule(WordStitchActivity.sActivity, id, calendar.getTime(), 0, message, action, sound, false);
	}

	//Shows a notification through our native Android notification services
	public static void showNotification(Context context, int id, String message, String sound, boolean recurring) {
		//Make sure the message isn't null
		if(message == null) {
			message = "";		
		}

		if(sound == null) {
			sound = "";
		}

		//The sound name shouldn't carry a file extension. If it does, remove it.
		sound = sound.contains(".") ? sound.substring(0, sound.lastIndexOf('.')): sound;

		android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		//Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(context, WordStitchActivity.class);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// A per-id action keeps Intents for different ids distinct, since Intent equality compares
		// the action but ignores extras.
		resultIntent.setAction(String.valueOf(id));
		int flag = PendingIntent.FLAG_CANCEL_CURRENT;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		}

		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, id, resultIntent, flag);
		// The sound is looked up as a raw resource of this package, by its name without extension.
		Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + sound);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On API 26+ the sound comes from the channel, not from the builder's setSound, and
			// this code sets the channel's sound only in the call that creates the channel.
			if (NotificationChannelHelper.getChannel(notificationManager) == null) {
				NotificationChannelHelper.beginChannelSetup();
				NotificationChannel notificationChannel = NotificationChannelHelper.createChannel(context.getString(R.string.notification_channel_name));
				notificationChannel.setDescription(context.getString(R.string.notification_channel_name));
				NotificationChannelHelper.configureChannel(notificationChannel);
				notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setContentType(
						AudioAttributes.CONTENT_TYPE_UNKNOWN).setUsage(
						AudioAttributes.USAGE_NOTIFICATION).build());

				notificationManager.createNotificationChannel(notificationChannel);
			}
		}

		// The custom layout shows the app name and the message, which are also set as the plain
		// title and text.
		RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.expanded_notification_layout);
		expandedView.setTextViewText(R.id.title, context.getString(R.string.app_name));
		expandedView.setTextViewText(R.id.message, message);

		android.app.Notification notification = new NotificationCompat.Builder(context.getApplicationContext(), NOTIFICATION_CHANNEL_ID)
				.setSmallIcon(R.mipmap.notification_icon)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
				.setContentIntent(resultPendingIntent)
				.setSound(soundUri)
				.setWhen(System.currentTimeMillis())
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContent(expandedView)
				.build();

		//Post the notification
		notificationManager.notify(id, notification);

		// Recurring notifications stay in the saved list after posting; the others are removed by
		// id.
		if(!recurring) {
			//remove the notification from our list
			removeNotification(context, id);
		}
	}
}
