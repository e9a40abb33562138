/*
 * Static setters that each put one value into the JSONObject a JsonBundle holds, under the given
 * key, replacing any value already there. org.json's checked JSONException is turned into a false
 * return, so callers need no try block. Arrays and nested objects go in as the JSONArray or
 * JSONObject their wrapper holds. Callers may ignore the result, which leaves the key unset on
 * failure.
 */
package json;

import org.json.JSONException;

import ad.view.JsonBundle;
import util.RowBuilder;

/**
 * Writes values into a JsonBundle; each returns false when JSON refuses the value.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static boolean putString(JsonBundle bundle, String key, String value) {
        try {
            bundle.data.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Unlike the other setters, the value comes first here, before the bundle and key.
     */
    public static boolean putInt(int value, JsonBundle bundle, String key) {
        try {
            bundle.data.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean putBoolean(JsonBundle bundle, String key, boolean value) {
        try {
            bundle.data.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * org.json refuses NaN and infinite doubles with JSONException, so those give false.
     */
    public static boolean putDouble(JsonBundle bundle, String key, double value) {
        try {
            bundle.data.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean putArray(JsonBundle bundle, String key, RowBuilder array) {
        try {
            bundle.data.put(key, array.data);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean putObject(JsonBundle bundle, String key, JsonBundle value) {
        try {
            bundle.data.put(key, value.data);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
