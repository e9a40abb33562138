// Stand-in for AndroidX's ActivityChooserModel: the context, history file name and read flag its history writer uses.
package androidx.appcompat.widget;

import android.content.Context;

public class ActivityChooserModel {
    public final Context mContext;
    public final String mHistoryFileName;
    public boolean mCanReadHistoricalData = true;

    public ActivityChooserModel(Context context, String historyFileName) {
        mContext = context.getApplicationContext();
        // Kept as given; AndroidX appends .xml when the name does not end with it.
        mHistoryFileName = historyFileName;
    }
}
