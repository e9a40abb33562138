// Stand-in for AndroidX's ActivityChooserModel.HistoricalRecord: one choice of an activity, with its time and weight.
package androidx.appcompat.widget;

import android.content.ComponentName;

public final class ActivityChooserModel$HistoricalRecord {
    public final ComponentName activity;
    public final long time;
    public final float weight;

    public ActivityChooserModel$HistoricalRecord(ComponentName activity, long time, float weight) {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }
}
