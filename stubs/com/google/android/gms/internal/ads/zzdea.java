// Stand-in for Google Mobile Ads' internal event target.
package com.google.android.gms.internal.ads;

public class zzdea {
}
