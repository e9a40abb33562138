// Stand-in for Play services' app set id store: the id's expiry in shared preferences (a), and its removal (zze).
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

public final class zzl {
    public final Context a;

    public zzl(Context context) {
        this.a = context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    /** The expiry time in millis, or -1 when none is stored. */
    public long zza() {
        return prefs(a).getLong("app_set_id_expiry", -1L);
    }

    public static void zze(Context context) {
        prefs(context).edit().remove("app_set_id").remove("app_set_id_expiry").apply();
    }
}
