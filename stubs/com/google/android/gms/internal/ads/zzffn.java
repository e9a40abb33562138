// Stand-in for Google Mobile Ads' internal event source.
package com.google.android.gms.internal.ads;

public class zzffn {
}
