/*
 * Thin wrapper over a JSONObject. Its getters use the opt reads, so absent keys give defaults
 * instead of throwing, and nested objects are wrapped on demand.
 */
package ad.view;

import org.json.JSONObject;

/**
 * A JSON object carried by bridge messages. Missing keys read as 0, "" or false, and a missing
 * object as null.
 */
public class JsonBundle {
    public final JSONObject data;

    public JsonBundle() {
        this(new JSONObject());
    }

    public JsonBundle(JSONObject data) {
        this.data = data;
    }

    public int getInt(String key) {
        return data.optInt(key);
    }

    public double getDouble(String key) {
        // The explicit 0.0 replaces optDouble's NaN default, matching the other getters' defaults
        // for missing keys.
        return data.optDouble(key, 0.0);
    }

    public String getString(String key) {
        return data.optString(key);
    }

    public boolean getBoolean(String key) {
        return data.optBoolean(key);
    }


    public JsonBundle getBundle(String key) {
        JSONObject object = data.optJSONObject(key);
        return object == null ? null : new JsonBundle(object);
    }

    public Object remove(String key) {
        return data.remove(key);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
