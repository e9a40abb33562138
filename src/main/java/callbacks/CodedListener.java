/*
 * Implements four SDK listener interfaces in one object, one callback per result. The remote
 * config outcome is logged, and a pending dynamic link with a URI schedules the shop popup. A
 * failed link lookup is logged as a warning, and an earned reward is forwarded to AdManager.
 */
package callbacks;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.zenrilix.wordstitch.DynamicLinkManager;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.advertising.AdManager;

/**
 * One listener for the SDK results, chosen by code: 12 the remote config fetch, 13 a dynamic link
 * found, 14 the dynamic link lookup failed, 15 the rewarded ad's reward earned.
 */
public final class CodedListener implements OnCompleteListener, OnSuccessListener<PendingDynamicLinkData>, OnFailureListener,
        OnUserEarnedRewardListener {
    public final int code;

    public CodedListener(int code) {
        this.code = code;
    }

    @Override
    public final void onComplete(Task task) {
        // 12: the fetched values are activated by fetchAndActivate itself; only the outcome is logged.
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful has returned true, where it does not
            // throw.
            Log.d("WordStitch", "Remote config fetched, activated: " + task.getResult());
        } else {
            // Passing the exception as the third argument adds its stack trace to the log entry.
            Log.w("WordStitch", "Remote config fetch failed", task.getException());
        }
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData data) {
        // 13: a link opens the game's shop, on the GL thread. No link data means no deep link.
        Uri link = data != null ? data.getLink() : null;
        if (link != null) {
            Log.d("WordStitch", "Dynamic link: " + link);
            // The popup runs through runOnGLThread rather than on the thread this callback arrives
            // on.
            WordStitchActivity.sActivity.runOnGLThread(() -> DynamicLinkManager.openShopPopup());
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // 15: the rewarded ad's reward reaches the game
        AdManager.forwardRewardAdResult();
    }

    @Override
    public final void onFailure(Exception e) {
        // 14
        Log.w("WordStitch", "getDynamicLink:onFailure", e);
    }
}
