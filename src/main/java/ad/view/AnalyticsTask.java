/*
 * Runs one of two actions on a string, chosen by an integer mode fixed at construction: mode 0
 * packs the string into a message and sends it, and any other mode records it as the analytics
 * user id.
 */
package ad.view;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AnalyticsTask implements Runnable {
    public final int mode;
    public final String value;

    public AnalyticsTask(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only 0 is matched, so mode 1 or -5 both take the default branch.
        switch (this.mode) {
            case 0:
                // Forward the value as an "open_hook" custom message to the controller.
                JsonBundle bundle = new JsonBundle();
                json.JsonHelper.putString(bundle, "type", "open_hook");
                json.JsonHelper.putString(bundle, "message", this.value);
                new AdMessage(0, bundle, "CustomMessage.controller_send").send();
                return;
            default:
                // Store the value as the analytics user id, in memory and in the default preferences.
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        ReentrantReadWriteLock lock = AnalyticsUserIDStore.lock;
                        // Holding the write lock covers both the in-memory assignment and the
                        // queued preference write, and the finally releases it even if the
                        // preferences call throws.
                        lock.writeLock().lock();
                        try {
                            AnalyticsUserIDStore.userID = this.value;
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                                    .edit();
                            editor.putString("com.facebook.appevents.AnalyticsUserIDStore.userID",
                                    AnalyticsUserIDStore.userID);
                            editor.apply();
                        } finally {
                            lock.writeLock().unlock();
                        }
                    } catch (Throwable th) {
                        // A throwable here is passed to the crash shield instead of leaving run.
                        CrashShieldHandler.handleThrowable(th, this);
                    }
                }
                return;
        }
    }
}
