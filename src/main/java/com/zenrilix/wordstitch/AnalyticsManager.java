/*
 * Turns game analytics calls into task objects and hands each one to GdprManager.addTaskToQueue
 * under the same "app_analytics" key, so no method here sends anything itself. What happens to a
 * queued task is decided by GdprManager and the task classes. Every method is static and returns
 * nothing, and none checks its arguments.
 */
package com.zenrilix.wordstitch;

import tasks.MultiArgTask;

import app.events.EventDispatchTask;
import app.events.UploadAndTimingTask;
import app.tracking.DeferredActionTask;
import app.tracking.LevelEventTask;
import app.tracking.MultiplexTask;
import app.tracking.UserOrScreenTask;

import com.zenrilix.wordstitch.gdprmanager.GdprManager;

public class AnalyticsManager {
	public static void sendEvent(String category, String action, String label) {
        GdprManager.addTaskToQueue("app_analytics", new MultiplexTask(category, action, label, 0));
    }

    /**
     * The level-up, level-start and level-end methods build the same LevelEventTask and differ
     * only in its last argument, 0, 1 or 2. Note that infinite comes first in the constructor,
     * although it is the second parameter here.
     */
    public static void sendLevelUpEvent(int level, boolean infinite) {
        GdprManager.addTaskToQueue("app_analytics", new LevelEventTask(infinite, level, 0));
    }

    public static void sendLevelStartEvent(int level, boolean infinite) {
        GdprManager.addTaskToQueue("app_analytics", new LevelEventTask(infinite, level, 1));
    }

    public static void sendLevelEndEvent(int level, boolean infinite) {
        GdprManager.addTaskToQueue("app_analytics", new LevelEventTask(infinite, level, 2));
    }

    public static void sendScreenView(String screenName) {
        GdprManager.addTaskToQueue("app_analytics", new UserOrScreenTask(screenName, 1));
    }

    public static void sendTiming(String category, String name, String value, int time) {
        // The constructor takes its arguments in a different order from this method: category,
        // time, name, value.
        GdprManager.addTaskToQueue("app_analytics", new UploadAndTimingTask(category, time, name, value));
    }

    public static void sendTutorialBeganEvent() {
        GdprManager.addTaskToQueue("app_analytics", new EventDispatchTask(1));
    }

    public static void sendTutorialCompleteEvent() {
        GdprManager.addTaskToQueue("app_analytics", new EventDispatchTask(2));
    }

    public static void sendSpentCoinsEvent(String item, int count) {
        GdprManager.addTaskToQueue("app_analytics", new DeferredActionTask(count, 0, item));
    }

    public static void setUserProperty(String userProp, String value) {
        GdprManager.addTaskToQueue("app_analytics", new MultiArgTask(6, userProp, value));
    }

    public static void setUserID(String userId) {
        GdprManager.addTaskToQueue("app_analytics", new UserOrScreenTask(userId, 0));
    }
}
