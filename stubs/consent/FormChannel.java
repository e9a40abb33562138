// Stand-in for the consent SDK's channel to the form page: the commands sent, kept in order.
package consent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class FormChannel {
    public final List<String> sent = new ArrayList<>();

    public void zza(String command, JSONObject args) {
        sent.add(command + " " + args);
    }
}
