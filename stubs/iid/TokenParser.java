// Stand-in for Firebase instance id's token record: a token with its app version and time, as JSON.
package iid;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenParser {
    public static String encode(String token, String appVersion, long timestamp) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
