// Stand-in for Google Mobile Ads' internal gmsg handler: takes the parsed parameters.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

public class zzcow {
    public static int zzb;

    public void c(Map params, List path, String name) {
    }
}
