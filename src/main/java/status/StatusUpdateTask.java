/*
 * Two tasks share one StringBuilder. A kind 1 task runs off the main thread, because the
 * advertising id lookup blocks. It appends the id and then posts a kind 0 copy of itself, with the
 * same fields, to the activity's UI thread. That copy writes the text into the card's
 * content_label view. A failed lookup is logged, and the row shows the text without the id.
 */
package status;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zenrilix.wordstitch.R;

/**
 * Fills in a privacy center row, chosen by kind: 1 (in the background) adds the device's advertising
 * id to the row's text, then 0 (on the UI thread) shows that text on the row's content label.
 */
public final class StatusUpdateTask implements Runnable {
    public final int kind;
    public final Context context;
    public final StringBuilder content;
    public final Activity activity;
    public final View card;

    public StatusUpdateTask(int kind, Context context, StringBuilder content, Activity activity, View card) {
        this.kind = kind;
        this.context = context;
        this.content = content;
        this.activity = activity;
        this.card = card;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                try {
                    // Google Play services refuses this lookup on the main thread, which is why
                    // kind 1 must run in the background.
                    content.append(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
                } catch (Exception e) {
                    // Any failure is only logged, so the UI step below still runs.
                    Log.w("PrivacyCenter", "No advertising id", e);
                }
                // Posted after success or failure alike, so the label is always filled. Views may
                // only be changed on the UI thread.
                activity.runOnUiThread(new StatusUpdateTask(0, context, content, activity, card));
                break;
            // Every kind other than 1 does the UI step.
            default:
                ((TextView) card.findViewById(R.id.content_label)).setText(content.toString());
                break;
        }
    }
}
