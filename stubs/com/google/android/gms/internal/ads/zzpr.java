// Stand-in for Google Mobile Ads' internal load event info.
package com.google.android.gms.internal.ads;

public class zzpr {
}
