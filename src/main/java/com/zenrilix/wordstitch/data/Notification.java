/*
 * Mutable data holder for one scheduled notification: its id, reminder time, repeat interval,
 * message, action, sound and whether it recurs. The constructor copies each argument into the
 * matching public field without any checks.
 */
package com.zenrilix.wordstitch.data;

public class Notification
{

    public int notificationId;
    public long reminderDate;
    public long interval;
    public String message;
    public String action;
    public String sound;
    public boolean recurring;

    public Notification(int notificationId, long reminderDate, long interval, String message, String action, String sound, boolean recurring)
    {
        this.notificationId = notificationId;
        this.reminderDate = reminderDate;
        this.interval = interval;
        this.message = message;
        this.action = action;
        this.sound = sound;
        this.recurring = recurring;
    }

}
