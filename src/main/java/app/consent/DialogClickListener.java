/*
 * Handles two button clicks chosen by kind. Kind 0 closes the consent dialog: it records the
 * dialog as seen, lets it be dismissed, dismisses the Dialog passed as extra, runs GdprManager's
 * queued tasks and then the dialog's own done task. Any other kind builds a fresh GdprDialog from
 * the privacy center, adding a card for each recognized key in the preference map passed as extra,
 * and shows it with a done task built from that map.
 */
package app.consent;

import android.app.Dialog;
import android.view.View;

import tasks.MultiArgTask;

import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.gdprmanager.GdprDialog;
import com.zenrilix.wordstitch.gdprmanager.GdprManager;
import com.zenrilix.wordstitch.gdprmanager.PrivacyCenterActivity;

import java.util.HashMap;

/**
 * Either finishes the consent dialog, or opens a new consent dialog from the privacy center
 * with a card for each known preference.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * A Dialog for kind 0, a preference map keyed by name otherwise.
     */
    public final Object extra;
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                GdprDialog dialog = (GdprDialog) target;
                // Marks the dialog as seen before queued tasks run, so they observe the updated
                // state.
                GdprManager.setHasNotSeenDialog(false);
                dialog.dismissable = true;
                ((Dialog) extra).dismiss();
                GdprManager.runQueuedTasks();
                if (dialog.onDoneTask != null) {
                    dialog.onDoneTask.run();
                }
                break;
            default:
                PrivacyCenterActivity activity = (PrivacyCenterActivity) target;
                GdprDialog gdprDialog = new GdprDialog();

                HashMap<String, ?> prefs = (HashMap<String, ?>) extra;

                // Only "app_analytics" and "personalized_advertising" add cards, in HashMap
                // iteration order; other keys are skipped, and an empty map yields a dialog with
                // no cards.
                for (String key : prefs.keySet()) {
                    switch (key){
                        case "app_analytics":
                            gdprDialog.addCard(activity.getResources().getStringArray(R.array.gdpr_manager_card_analytics));
                            break;
                        case "personalized_advertising":
                            gdprDialog.addCard(activity.getResources().getStringArray(R.array.gdpr_manager_card_advertising));
                            break;
                    }
                }

                gdprDialog.setPrivacyPolicyUrl("https://www.studio.example/privacy");
                // setOnDoneTask returns the dialog, so show is chained onto the same instance.
                gdprDialog.setOnDoneTask(new MultiArgTask(11, activity, prefs)).show(activity.getFragmentManager(), "gdprDialog");
                break;
        }
    }
}
