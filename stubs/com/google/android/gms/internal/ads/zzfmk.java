// Stand-in for Google Mobile Ads' internal signal collector: touch events and the query, view and click signals.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface zzfmk {
    void zzd(String id, MotionEvent event) throws zzfoe;

    String zzc(Context context, String id);

    String zzb(Context context, String id, View view, Activity activity);

    String zza(Context context, String id, String clickString, View view, Activity activity);
}
