// Stand-in for Google Mobile Ads' internal network log: verbose flag and formatted messages.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Locale;

public final class zzahe {
    public static boolean zzb = Log.isLoggable("Volley", Log.VERBOSE);

    public static void zza(String format, Object... args) {
        Log.v("Volley", String.format(Locale.US, format, args));
    }

    public static void zzb(String format, Object... args) {
        Log.e("Volley", String.format(Locale.US, format, args));
    }

    public static void zzd(String format, Object... args) {
        Log.d("Volley", String.format(Locale.US, format, args));
    }
}
