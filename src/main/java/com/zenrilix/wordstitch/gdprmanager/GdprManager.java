/*
 * Keeps per-purpose consent flags in SharedPreferences and an in-memory map, decides from a stored
 * country code whether the user is covered, and gates work on consent. The constructor must run
 * first: it sets the static preferences that the other static methods read, reloads or resets
 * consents after a version check, and detects the country from the SIM or network. When neither
 * gives a country, it hands off to a background task. Code that needs consent goes through
 * addTaskToQueue; tasks are held until runQueuedTasks, then run or dropped according to their
 * permission's stored value.
 */
package com.zenrilix.wordstitch.gdprmanager;

import app.events.EventDispatchTask;

import app.consent.BackgroundWorkTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zenrilix.wordstitch.WordStitchActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GdprManager
{
    /**
     * While this is false, needsToSeeGdpr depends only on the stored flags.
     */
    public static final boolean ALWAYS_SHOW_DIALOG = false;
    /**
     * While this is false, coverage depends only on the stored country.
     */
    public static final boolean ALWAYS_IN_EU = false;

    public static final String PRIVACY_POLICY_URL = "https://www.developer.example/privacy";

    /**
     * Accessed only while holding its own monitor, in addTaskToQueue and runQueuedTasks;
     * queueFlushed is changed only under that lock.
     */
    public final static LinkedList<GdprTask> pendingTasks = new LinkedList<>();
    public static boolean queueFlushed = false;


    /**
     * Mirrors the consent values held in preferences. Its keys are written as
     * ApplicablePermissions so the constructor can reload them.
     */
    public final static HashMap<String, Boolean> consentMap = new HashMap<>();
    public static SharedPreferences preferences;
    /**
     * Includes "Unknown", so a user whose country has not been detected counts as covered.
     */
    public final static List<String> gdprCountries = Arrays.asList("AT","BE","BG","CH","CY","CZ","DE","DK","EE","ES", "FI", "FR", "GB",
        "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV", "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK", "Unknown");

    public final GdprManagerListener listener;
    /**
     * Becomes true once a country is known; it stays false while the background lookup runs.
     */
    public static boolean initialized;
    /**
     * Time of the last consent change; it is epoch 0 when none was stored.
     */
    public static Date lastModified;

    public static boolean isInitialized()
    {
        return initialized;
    }

    public static boolean hasNotSeenDialog()
    {
        // Defaults to true, so a fresh install counts as not having seen the dialog.
        return preferences.getBoolean("HasNotSeenDialog", true);
    }

    public static void setHasNotSeenDialog(boolean hasNotSeenDialog)
    {
        if(preferences == null)
        {
            throw new IllegalStateException("GdprManager must be initialized before being used");
        }
        preferences.edit()
            .putBoolean("HasNotSeenDialog", hasNotSeenDialog)
            .apply();
    }

    public static boolean hasPrivacyPolicyUpdate()
    {
        // Set to true by the constructor when it applies a new version marker; cleared by
        // setPrivacyPolicyUpdateViewed.
        return preferences.getBoolean("privacyPolicyUpdated", false);
    }

    public static void setPrivacyPolicyUpdateViewed()
    {
        preferences.edit()
            .putBoolean("privacyPolicyUpdated", false)
            .apply();
    }

    public static String getUserCountry()
    {
        if(preferences == null)
        {
            throw new IllegalStateException("GdprManager must be initialized before being used");
        }

        // Defaults to "Unknown", which is in gdprCountries.
        return preferences.getString("UserCountry", "Unknown");
    }

    public static void setUserCountry(String country)
    {
        if(preferences == null)
        {
            throw new IllegalStateException("GdprManager must be initialized before being used");
        }

        preferences.edit()
            .putString("UserCountry", country)
            .apply();
    }

    public static boolean hasGivenConsentFor(String key)
    {
        if(preferences == null)
        {
            throw new IllegalStateException("GdprManager must be initialized before being used");
        }

        // Keys that were never stored read as false, so consent is opt-in.
        return preferences.getBoolean(key, false);
    }

    public static void setConsentGiven(String key, boolean value)
    {
        if(preferences == null)
        {
            throw new IllegalStateException("GdprManager must be initialized before being used");
        }
        // The key set written below is the map's whole key set, so every key set here can be
        // reloaded by the constructor.
        consentMap.put(key, value);

        lastModified = Calendar.getInstance().getTime();

        // Three separate asynchronous apply calls write the value, the key list and the timestamp.
        preferences.edit()
            .putBoolean(key, value)
            .apply();

        preferences.edit()
            .putStringSet("ApplicablePermissions", consentMap.keySet())
            .apply();

        preferences.edit()
            .putLong("LastModified", lastModified.getTime())
            .apply();
    }

    public static HashMap<String, Boolean> getSetPermissions()
    {
        return consentMap;
    }

    public static boolean isCoveredUnderGdpr()
    {
        if(ALWAYS_IN_EU)
        {
            return true;
        }

        String country = getUserCountry();

        // Uses an exact, case-sensitive match; the constructor stores codes uppercased, so a SIM
        // code "de" is stored as "DE" and matches.
        for(String code : gdprCountries)
        {
            if(country.equals(code))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean needsToSeeGdpr()
    {
        if(preferences == null)
        {
            throw new IllegalStateException("GdprManager must be initialized before being used");
        }
        // && binds tighter than ||, so this means ALWAYS_SHOW_DIALOG or (not seen and covered).
        // Example: the dialog has been seen and the country is "US", so the result is false.
        return  ALWAYS_SHOW_DIALOG || hasNotSeenDialog() && isCoveredUnderGdpr();
    }

    public GdprManager(SharedPreferences preferences, Context context, @Nullable GdprManagerListener listener)
    {
        // Sets the static preferences that every static accessor reads; this must come before the
        // calls below.
        GdprManager.preferences = preferences;
        this.listener = listener;

        lastModified = new Date(GdprManager.preferences.getLong("LastModified", 0));
        initialized = false;

        Set<String> applicable = GdprManager.preferences.getStringSet("ApplicablePermissions", new HashSet<String>());
        // Compares the stored version marker with the current one; a mismatch, including no stored
        // marker, takes the reset path.
        boolean gdprVersionUpdated = "dec_2019".equals(GdprManager.preferences.getString("currentGDPRVersion", ""));

        if(gdprVersionUpdated)
        {
            for (String key : applicable)
            {
                boolean pref = hasGivenConsentFor(key);
                consentMap.put(key, pref);
            }
        }
        else
        {
            // On the reset path, covered users have each known consent reset to false, which also
            // updates lastModified; other users keep theirs. Coverage uses the stored country, and
            // "Unknown" counts as covered.
            for (String key : applicable)
            {
                if (isCoveredUnderGdpr())
                {
                    setConsentGiven(key, false);
                }
                else
                {
                    boolean pref = hasGivenConsentFor(key);
                    consentMap.put(key, pref);
                }
            }
            // Storing the marker makes this path run only once. The dialog-not-seen and
            // policy-updated flags make the user see the dialog and the policy update again.
            preferences.edit().putString("currentGDPRVersion", "dec_2019").apply();
            preferences.edit().putBoolean("privacyPolicyUpdated", true).apply();
            setHasNotSeenDialog(true);
        }


        if (getUserCountry().equals("Unknown"))
        {
            String simCountry = "Unknown";

            try
            {
                // The SIM country is tried first. The network country is used only when the SIM
                // gives no two-letter code and the phone type is not CDMA. Codes are uppercased
                // with Locale.US so matching does not depend on the device locale.
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String simCountryIso = tm.getSimCountryIso();

                if (simCountryIso != null && simCountryIso.length() == 2)
                {
                    simCountry = simCountryIso.toUpperCase(Locale.US);
                }
                else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
                {
                    String networkCountry = tm.getNetworkCountryIso();
                    if (networkCountry != null && networkCountry.length() == 2)
                    {
                        simCountry = networkCountry.toUpperCase(Locale.US);
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure leaves the country as "Unknown".
                Log.w("GdprManager", e.getMessage());
            }

            Log.v("GdprManager", "Detected country code from sim as " + simCountry.trim());

            if (simCountry.trim().equals("Unknown"))
            {
                // With no country found, the background task gets the listener; initialized stays
                // false and the listener is not called here.
                BackgroundWorkTask backgroundTask = new BackgroundWorkTask();
                backgroundTask.target = listener;
                backgroundTask.execute(new Void[0]);
            }
            else
            {
                // Storing the detected code makes later runs take the else branch below and skip
                // detection.
                setUserCountry(simCountry.trim());
                initialized = true;

                if(listener != null)
                {
                    listener.onInitializationComplete();
                }
            }
        }
        else
        {
            initialized = true;

            if(listener != null)
            {
                listener.onInitializationComplete();
            }
        }

    }

    public static void startPrivacyCenterActivity()
    {
        // Posts the dispatch to the UI thread of the static activity, so it can be called from any
        // thread while that activity is set.
        WordStitchActivity.sActivity.runOnUiThread(new EventDispatchTask(8));
    }

    /**
     * Before runQueuedTasks, tasks are queued. After it, a task runs at once on the caller's
     * thread, or is dropped if consent for permission is missing.
     */
    public static void addTaskToQueue(String permission, Runnable task)
    {
        synchronized (pendingTasks)
        {
            if (queueFlushed) {
                if (hasGivenConsentFor(permission)) {
                    // Runs on the caller's thread while the pendingTasks lock is held.
                    task.run();
                }
            }
            else
            {
                GdprTask pendingTask = new GdprTask();
                pendingTask.action = task;
                pendingTask.permission = permission;
                pendingTasks.add(pendingTask);
            }
        }
    }


    /**
     * Runs each queued task whose permission has consent, in the order queued, then clears the
     * queue and marks it flushed so later tasks take the direct path. Tasks run while the lock is
     * held. A second call only sets the flag again.
     */
    public static void runQueuedTasks()
    {
        synchronized (pendingTasks)
        {
            if (!pendingTasks.isEmpty())
            {
                for (GdprTask task : pendingTasks)
                {
                    if (hasGivenConsentFor(task.permission))
                    {
                        task.action.run();
                    }
                }
                pendingTasks.clear();
            }

            queueFlushed = true;
        }
    }
}
